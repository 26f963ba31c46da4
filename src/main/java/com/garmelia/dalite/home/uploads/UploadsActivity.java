/*
 * Lets the signed-in user pick photos in a FaceCheckFragment and shows the picked image paths in a
 * horizontal list above it. The paths live in imagePaths, on which the list adapter is built.
 * refreshPictures redraws the list and sets the upload button's visibility after a change, and the
 * upload and back buttons go to listeners built with this activity.
 */
package com.garmelia.dalite.home.uploads;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.facebook.photos.BackClickListener;
import app.facebook.photos.FaceCheckFragment;
import app.facebook.photos.UploadClickListener;
import app.parse.models.AppUser;
import app.ui.actions.PhotoListAdapter;

import com.garmelia.dalite.R;
import com.greysonparrelli.permiso.Permiso;
import com.parse.ParseException;

import java.util.ArrayList;

/**
 * Adds photos to the current user: the ones picked in the FaceCheckFragment below are listed on top
 * and uploaded together.
 */
public class UploadsActivity extends AppCompatActivity {

    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public int processedCount;
    public ParseException uploadError;
    public AppUser user;
    public PhotoListAdapter picturesAdapter;
    public View uploadButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploads);
        user = AppUser.getCurrentUser();
        RecyclerView pictures = findViewById(R.id.uploads_pictures);
        pictures.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        picturesAdapter = new PhotoListAdapter(imagePaths);
        pictures.setAdapter(picturesAdapter);
        uploadButton = findViewById(R.id.uploads_upload);
        uploadButton.setOnClickListener(new UploadClickListener(this));
        findViewById(R.id.uploads_back).setOnClickListener(new BackClickListener(this));
        // Adds the fragment only on first creation. After a recreation the fragment manager
        // restores the fragment already added, and adding another would stack two pickers.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.uploads_picker, new FaceCheckFragment()).commit();
        }
        // Sets the starting state; with imagePaths still empty, this hides the upload button.
        refreshPictures();
    }

    /** Shows the photos picked so far; the upload button only when there are some. */
    public void refreshPictures() {
        picturesAdapter.notifyDataSetChanged();
        // For example, with no paths the button is GONE, and after two are added it is VISIBLE.
        uploadButton.setVisibility(imagePaths.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permiso is pointed at this activity on every resume, so its permission requests go
        // through the current instance.
        Permiso.getInstance().setActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
