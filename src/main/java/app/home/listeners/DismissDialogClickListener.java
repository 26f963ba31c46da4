package app.home.listeners;

public final class DismissDialogClickListener implements android.view.View.OnClickListener {
    public final com.garmelia.dalite.home.HomeActivity homeActivity;
    public DismissDialogClickListener(com.garmelia.dalite.home.HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        com.garmelia.dalite.home.HomeActivity activity = homeActivity;
        if (activity.featureDialog.isShowing()) activity.featureDialog.dismiss();
    }
}
