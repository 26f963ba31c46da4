/*
 * Sends the typed text from sender to recipient through DialogUtils.sendMessage, passing the
 * anchor view along. A null or empty field instead shows the say-hello prompt as an error message.
 */
package app.listeners;

import com.garmelia.dalite.R;

public final class SendMessageClickListener implements android.view.View.OnClickListener {
    public final android.app.Activity activity;
    public final android.view.View anchorView;
    public final app.parse.models.AppUser sender, recipient;
    public final androidx.appcompat.widget.AppCompatEditText messageField;

    public SendMessageClickListener(androidx.appcompat.widget.AppCompatEditText messageField, android.app.Activity activity, android.view.View anchorView, app.parse.models.AppUser sender, app.parse.models.AppUser recipient) {
        this.messageField = messageField;
        this.activity = activity;
        this.anchorView = anchorView;
        this.sender = sender;
        this.recipient = recipient;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Any non-empty text is sent, including whitespace only, since it is not trimmed.
        if (messageField.getText() != null && messageField.getText().length() > 0)
            DialogUtils.sendMessage(activity, anchorView, sender, recipient, messageField.getText().toString());
        else AppUtils.showMessage(activity, activity.getString(R.string.say_hello), true);
    }
}
