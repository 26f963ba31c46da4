package app.live.list;

import android.view.View;

public final class DismissLoadingClickListener implements View.OnClickListener {

    public final LiveFragment fragment;

    public DismissLoadingClickListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // cancel() is used instead of dismiss(), so any cancel listener on the dialog also runs.
        if (fragment.loadingDialog.isShowing())
            fragment.loadingDialog.cancel();
    }
}
