/*
 * Click handler for the favorites entry of the chat's bottom sheet. It dismisses the sheet, then
 * either deletes the stored favorite or saves a new FAVORITE conversation. Favorite state lives in
 * static ChatActivity fields, so it is shared by every chat screen.
 */
package app.chat.listeners;

import android.view.View;

import app.parse.models.AppUser;
import app.parse.models.ChatConversation;

import com.garmelia.dalite.home.connections.ChatActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FavoriteToggleClickListener implements View.OnClickListener {

    public final ChatActivity chatActivity;

    public final BottomSheetDialog dialog;

    public final AppUser user;

    public FavoriteToggleClickListener(ChatActivity chatActivity, BottomSheetDialog dialog, AppUser user) {
        this.chatActivity = chatActivity;
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {

        ChatActivity instance = chatActivity;
        BottomSheetDialog mBottomSheetDialog = dialog;
        AppUser otherUser = user;

        // Acts only while the sheet is showing, so a click after dismissal changes nothing.
        if (mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.dismiss();
            if (ChatActivity.isFavorite) {
                // deleteEventually queues the delete. The static state is cleared at once, without
                // waiting for the server.
                ChatActivity.favorite.deleteEventually();
                ChatActivity.favorite = null;
                ChatActivity.isFavorite = false;
            } else {
                // A favorite is a ChatConversation of type FAVORITE from the current user to the
                // other user. FavoriteToggleSaveCallback handles the save result.
                ChatConversation conversation = new ChatConversation();
                conversation.setFromUser(instance.currentUser);
                conversation.put("toUser", otherUser);
                conversation.put("type", "FAVORITE");
                conversation.saveInBackground(new FavoriteToggleSaveCallback(instance, conversation, otherUser));
            }
        }
    }
}
