/*
 * Starts the system image picker from the chat screen's photo picker, launching it through the
 * camera helper's activity so the result returns there.
 */
package app.ui.actions;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import app.camera.ChatCameraHelper;

import com.garmelia.dalite.home.connections.ChatActivity;

public final class GalleryClickListener implements View.OnClickListener {

	public final PhotoPickerAdapter adapter;

	public GalleryClickListener(PhotoPickerAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Opens the gallery to pick one image; the activity result comes back with request code 65.
	 */
	@Override
	public final void onClick(View view) {
		// The adapter's activity is cast to ChatActivity, so this listener works only when the
		// adapter belongs to a ChatActivity; any other activity throws ClassCastException.
		ChatCameraHelper cameraHelper = ((ChatActivity) adapter.activity).cameraHelper;
		Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		cameraHelper.activity.startActivityForResult(galleryIntent, 65);
	}

}
