/*
 * Opens the system camera for the face-check screen, pointing its output at a random ten-character
 * .jpg in external storage. The file Uri is stored on FaceCheckFragment before launch so its
 * result handler for CAPTURE_IMAGE can read the photo. The adapter's fragment must be a
 * FaceCheckFragment.
 */
package app.ui.actions;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;

import app.facebook.photos.FaceCheckFragment;
import app.listeners.AppUtils;

import java.io.File;

public final class ImageCaptureListener implements View.OnClickListener {

	public final PhotoGridAdapter adapter;


	public ImageCaptureListener(PhotoGridAdapter adapter) {
		this.adapter = adapter;
	}


	@Override
	public final void onClick(View view) {
		FaceCheckFragment faceCheckFragment = (FaceCheckFragment) adapter.fragment;

		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());

		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File photo = new File(Environment.getExternalStorageDirectory(), AppUtils.randomString(10) + ".jpg");
		faceCheckFragment.photoUri = Uri.fromFile(photo);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, faceCheckFragment.photoUri);

		faceCheckFragment.startActivityForResult(cameraIntent, FaceCheckFragment.CAPTURE_IMAGE);
	}

}
