// Replacement for ParseUI's ParseLoginFragmentBase (ParseUI is not served), with the members the app's login
// fragments use: loading shown by the host screen (a ParseOnLoadingListener), toasts, and whether the host
// is gone.
package com.parse.ui.login;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class ParseLoginFragmentBase extends Fragment {
    protected ParseOnLoadingListener onLoadingListener;

    public void showToast(int id) {
        Toast.makeText(getActivity(), id, Toast.LENGTH_LONG).show();
    }

    public void loadingStart(boolean showSpinner) {
        if (onLoadingListener != null) onLoadingListener.onLoadingStart(showSpinner);
    }

    public void loadingFinish() {
        if (onLoadingListener != null) onLoadingListener.onLoadingFinish();
    }

    public boolean isActivityDestroyed() {
        return getActivity() == null || getActivity().isDestroyed();
    }
}
