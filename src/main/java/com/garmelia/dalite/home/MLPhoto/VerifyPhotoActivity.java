/*
 * Shows the screen before any photo is taken. It sets up a toolbar with an up arrow and no title,
 * and a white status bar with dark icons. It then inflates the "ready" layout into a ViewStub and
 * attaches VerifyStorageClickListener to that layout's action button. Permission handling goes
 * through the Permiso singleton: onResume points it at this activity, and every permission result
 * is forwarded to it.
 */
package com.garmelia.dalite.home.MLPhoto;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.AppUtils;
import app.photo.verify.VerifyStorageClickListener;

import com.garmelia.dalite.R;
import com.greysonparrelli.permiso.Permiso;

import java.util.Objects;

public class VerifyPhotoActivity extends AppCompatActivity {

    public Button actionButton;
    public Toolbar toolbar;
    public ViewStub readyStub;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_photo);
        this.toolbar = findViewById(R.id.toolbar);
        this.readyStub = findViewById(R.id.sending_ready);
        setSupportActionBar(this.toolbar);
        // requireNonNull throws here if there is no action bar. The two calls below rely on that
        // check having passed.
        Objects.requireNonNull(getSupportActionBar()).setElevation(0.0f);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AppUtils.setStatusBarColor(this, R.color.white);
        AppUtils.setLightStatusBar(this);

        // The layout must be set before inflate(). A ViewStub can be inflated only once, because
        // it replaces itself in its parent.
        this.readyStub.setLayoutResource(R.layout.fragment_verify_photo_ready);
        View view = this.readyStub.inflate();
        // The button lives in the inflated layout, so it is looked up from the returned view.
        this.actionButton = view.findViewById(R.id.verifyWithPhoto_action);

        this.actionButton.setOnClickListener(new VerifyStorageClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The superclass is called first, then Permiso gets the same request code, permissions and
        // grant results.
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is reset on each resume, so Permiso refers to the activity that is currently in
        // front.
        Permiso.getInstance().setActivity(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }
}
