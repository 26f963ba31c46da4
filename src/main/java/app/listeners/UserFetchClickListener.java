/*
 * On click, shows loading and fetches the user with objectId in the background. It hands the
 * result and type to ProfileFetchCallback, which hides loading and routes by type.
 */
package app.listeners;

public final class UserFetchClickListener implements android.view.View.OnClickListener {
    public final android.app.Activity activity;
    public final String objectId, type;

    public UserFetchClickListener(android.app.Activity activity, String objectId, String type) {
        this.activity = activity;
        this.objectId = objectId;
        this.type = type;
    }

    @Override
    public final void onClick(android.view.View view) {
        AppUtils.showLoading(activity, true);
        app.parse.models.AppUser.getUserQuery().getInBackground(objectId, new ProfileFetchCallback(activity, type));
    }
}
