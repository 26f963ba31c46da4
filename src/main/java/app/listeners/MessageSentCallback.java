/*
 * Handles the result of saving a Message. On either outcome it hides the given view on the UI
 * thread and hides loading. Success shows a sent notice and sends a MESSAGES notification between
 * the message's users; failure shows an error notice.
 */
package app.listeners;

import com.garmelia.dalite.R;

public final class MessageSentCallback implements com.parse.SaveCallback {
    public final android.app.Activity activity;
    public final android.view.View view;
    public final app.parse.models.Message conversation;

    public MessageSentCallback(android.view.View view, android.app.Activity activity, app.parse.models.Message conversation) {
        this.view = view;
        this.activity = activity;
        this.conversation = conversation;
    }

    @Override
    public final void done(com.parse.ParseException e) {
        final android.app.Activity activity = this.activity;
        final android.view.View view = this.view;
        final HideViewRunnable runnable = new HideViewRunnable(view);
        if (e == null) {
            // runOnUiThread runs the hide at once when already on the UI thread, and posts it
            // otherwise.
            activity.runOnUiThread(runnable);

            AppUtils.hideLoading(activity);
            String info = activity.getString(R.string.message_sent);
            AppUtils.showMessage(activity, info, false);
            // Sent only after a successful save, using the saved message's own from and to users.
            app.notifications.NotificationSender.sendNotification(conversation.getFromUser(), conversation.getToUser(), "MESSAGES", null);
        } else {
            activity.runOnUiThread(runnable);

            AppUtils.hideLoading(activity);
            String info = activity.getString(R.string.error_ocurred);
            AppUtils.showMessage(activity, info, true);
        }
    }
}
