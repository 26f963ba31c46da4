package app.chat.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

/**
 * Toggles the emoji popup. The media panel is hidden first so the panel and the popup never show
 * together.
 */
public final class EmojiToggleClickListener implements View.OnClickListener {

    public final ChatActivity chatActivity;

    public EmojiToggleClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(View v) {

        ChatActivity instance = chatActivity;

        instance.mediaLayout.setVisibility(View.GONE);
        instance.mediaButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);

        // Opens the emoji popup with the keyboard, or closes it when already showing
        c.l.a.e_2 emojiPopup = instance.emojiPopup;
        if (!emojiPopup.f.isShowing()) {
            // p stays -1 until the IME options are first captured, so repeated opens keep the
            // first captured value.
            if (c.i.a.a.a1.e(emojiPopup.b, emojiPopup.g) && emojiPopup.p == -1) {
                emojiPopup.p = emojiPopup.g.getImeOptions();
            }
            emojiPopup.g.setFocusableInTouchMode(true);
            emojiPopup.g.requestFocus();
            emojiPopup.h = true;
            InputMethodManager inputMethodManager = (InputMethodManager) emojiPopup.b.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (c.i.a.a.a1.e(emojiPopup.b, emojiPopup.g)) {
                EditText editText = emojiPopup.g;
                // The flag is added before restartInput because the keyboard rereads the IME
                // options only on restart.
                editText.setImeOptions(editText.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                if (inputMethodManager != null) {
                    inputMethodManager.restartInput(emojiPopup.g);
                }
            }
            // getSystemService may return null. Both keyboard calls are then skipped.
            if (inputMethodManager != null) {
                c.l.a.h_2 resultReceiver = emojiPopup.q;
                // The receiver is pointed at this popup before use so the keyboard result reaches
                // it.
                resultReceiver.e = emojiPopup;
                inputMethodManager.showSoftInput(emojiPopup.g, 0, resultReceiver);
            }
        } else {
            emojiPopup.a();
        }
    }
}
