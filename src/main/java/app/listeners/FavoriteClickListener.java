/*
 * Toggles a favorite from a profile sheet using shared state in DialogUtils. When isFavorite is
 * set, the stored favorite interaction is deleted and that state is cleared. Otherwise a
 * ChatConversation of type FAVORITE from fromUser to toUser is saved in the background, and
 * FavoriteSaveCallback receives the result.
 */
package app.listeners;

public final class FavoriteClickListener implements android.view.View.OnClickListener {
    public final app.parse.models.AppUser fromUser, toUser;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public FavoriteClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, app.parse.models.AppUser fromUser, app.parse.models.AppUser toUser) {
        this.dialog = dialog;
        this.fromUser = fromUser;
        this.toUser = toUser;
    }

    @Override
    public final void onClick(android.view.View view) {
        // on favorite button click
        if (dialog.isShowing()) {
            dialog.dismiss();
            if (DialogUtils.isFavorite) {
                DialogUtils.favoriteInteraction.deleteEventually();
                // Clearing both shared fields right after queuing the delete puts the next click
                // on the create path.
                DialogUtils.favoriteInteraction = null;
                DialogUtils.isFavorite = false;
            } else {
                final app.parse.models.ChatConversation conversation = new app.parse.models.ChatConversation();
                conversation.put("fromUser", fromUser);
                conversation.put("toUser", toUser);
                conversation.put("type", "FAVORITE");

                final FavoriteSaveCallback callback = new FavoriteSaveCallback(conversation, fromUser, toUser);
                conversation.saveInBackground(callback);
            }
        }
    }
}
