/*
 * Starts the system camera from the chat screen and writes the photo to a random ten-character
 * .jpg in external storage. The file Uri is stored on the ChatActivity's ChatCameraHelper, so the
 * result handler for request code 64 can find the file.
 */
package app.ui.actions;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;

import app.camera.ChatCameraHelper;
import app.listeners.AppUtils;

import com.garmelia.dalite.home.connections.ChatActivity;

import java.io.File;

public final class CameraCaptureListener implements View.OnClickListener {

	public final PhotoPickerAdapter adapter;

	public CameraCaptureListener(PhotoPickerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		// Let's open the camera and take a photo
		ChatCameraHelper cameraHelper = ((ChatActivity) adapter.activity).cameraHelper;

		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());

		if (cameraHelper.activity != null) {

			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File photo = new File(Environment.getExternalStorageDirectory(), AppUtils.randomString(10) + ".jpg");
			cameraHelper.photoUri = Uri.fromFile(photo);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraHelper.photoUri);

			cameraHelper.activity.startActivityForResult(cameraIntent, 64);

		} else {
			cameraHelper.reportError("Activity not assigned");
		}
	}

}
