/*
 * Click listener that opens a chat with the given user through AppUtils.openChat, passing 0 as the
 * last argument.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import app.parse.models.AppUser;

public final class OpenChatListener implements View.OnClickListener {
    private final AppUser user;
    private final Activity activity;

    public OpenChatListener(final AppUser user, final Activity activity) {
        this.user = user;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final AppUser user = this.user;
        final Activity activity = this.activity;
        // Users without an avatar are skipped, so tapping them does nothing.
        if (user.getAvatar() != null) {
            AppUtils.openChat(activity, user, 0);
        }
    }
}
