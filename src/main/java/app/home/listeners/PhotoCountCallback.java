/*
 * Receives a Parse count result and, when it is below three, builds and shows a cancelable bottom
 * sheet asking for more photos. The sheet's primary button leads to the uploads screen through
 * UploadsNavClickListener.
 */
package app.home.listeners;

import com.garmelia.dalite.R;

public final class PhotoCountCallback implements com.parse.CountCallback {
    public final com.garmelia.dalite.home.HomeActivity activity;
    public PhotoCountCallback(com.garmelia.dalite.home.HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(int count, com.parse.ParseException e) {
        // Fewer than 3 photos (0, 1 or 2) prompts for more uploads; a failed count prompts nothing.
        // This replaces activity.dialog, which the other home listeners then act on.
        if (e == null && count < 3) {
            activity.dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
            activity.dialog.setContentView(R.layout.include_photo_empty);
            // The layout must contain the message view, which is used directly. A missing primary
            // button only skips the click wiring.
            android.widget.TextView message = activity.dialog.findViewById(R.id.message);
            activity.dialog.setCancelable(true);
            activity.dialog.setCanceledOnTouchOutside(true);
            message.setText(activity.getString(R.string.add_more_photos));
            android.widget.Button button = activity.dialog.findViewById(R.id.primary_action);
            if (button != null) {
                // The upload listener reads activity.dialog when clicked, so it acts on this sheet
                // only while the field still holds it.
                button.setOnClickListener(new UploadsNavClickListener(activity));
            }

            if (activity.dialog != null && !activity.dialog.isShowing()) {
                activity.dialog.show();
            }
        }
    }
}
