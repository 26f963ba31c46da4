/*
 * Builds and shows the chat's "more" bottom sheet on each click, with entries for favorites,
 * viewing the profile and block-and-report. A new dialog and view are made per click. The dialog
 * is handed to the favorites and block listeners so they can dismiss it.
 */
package app.chat.listeners;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.listeners.DismissOnClickListener;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MoreMenuClickListener implements View.OnClickListener {

    public final ChatActivity chatActivity;

    public MoreMenuClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(View v) {

        ChatActivity instance = chatActivity;
        AppUser otherUser = instance.otherUser;

        // Inflated with no parent. setContentView attaches it to the dialog's container.
        View sheetView = instance.getLayoutInflater().inflate(R.layout.include_chat_more, null);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(instance, 0);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The container that setContentView wraps the sheet in is made transparent so only the
        // inflated layout's background shows.
        View parent = (View) sheetView.getParent();
        parent.setBackgroundColor(instance.getResources().getColor(R.color.transparent));
        // Opens fully expanded so all three entries are visible without dragging.
        mBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        TextView addToFavorites = mBottomSheetDialog.findViewById(R.id.add_to_favorites);
        TextView viewProfile = mBottomSheetDialog.findViewById(R.id.view_profile);
        TextView blockAndReport = mBottomSheetDialog.findViewById(R.id.block_and_report);

        // The label reflects the static isFavorite value at the moment the sheet opens.
        if (ChatActivity.isFavorite) {
            addToFavorites.setText(instance.getString(R.string.remove_from_favorites));
        } else {
            addToFavorites.setText(instance.getString(R.string.add_to_favorites));
        }

        addToFavorites.setOnClickListener(new FavoriteToggleClickListener(instance, mBottomSheetDialog, otherUser));

        viewProfile.setOnClickListener(new ViewProfileClickListener(instance));

        blockAndReport.setOnClickListener(new DismissOnClickListener(mBottomSheetDialog, instance, otherUser));

        if (!mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.show();
        }
    }
}
