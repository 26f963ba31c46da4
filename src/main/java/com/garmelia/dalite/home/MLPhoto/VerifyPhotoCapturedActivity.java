/*
 * Shows a captured photo for review. The photo's Uri comes from the "PHOTO_URI" intent extra and
 * is decoded into a Bitmap. It reuses the activity_verify_photo layout but inflates the "sending"
 * layout into the stub, giving an image view plus send and retake buttons. Send passes the decoded
 * bitmap to FaceDetectClickListener, and retake uses BackPressClickListener. If decoding yields no
 * bitmap, an error message is shown and the screen goes back.
 */
package com.garmelia.dalite.home.MLPhoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.AppUtils;
import app.photo.verify.BackPressClickListener;
import app.photo.verify.FaceDetectClickListener;

import com.garmelia.dalite.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class VerifyPhotoCapturedActivity extends AppCompatActivity {

    public Button sendButton;
    public Button retakeButton;
    public Toolbar toolbar;
    public Uri photoUri;
    public ViewStub readyStub;
    public ImageView userImage;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_photo);
        photoUri = getIntent().getParcelableExtra("PHOTO_URI");

        toolbar = findViewById(R.id.toolbar);
        readyStub = findViewById(R.id.sending_ready);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setElevation(0.0f);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AppUtils.setStatusBarColor(this, R.color.white);
        AppUtils.setLightStatusBar(this);

        readyStub.setLayoutResource(R.layout.fragment_verify_photo_sending);
        View view = readyStub.inflate();
        userImage = view.findViewById(R.id.verifyWithPhoto_userImage);
        sendButton = view.findViewById(R.id.verifyWithPhoto_send);
        retakeButton = view.findViewById(R.id.verifyWithPhoto_retake);
        retakeButton.setOnClickListener(new BackPressClickListener(this));

        // If opening the stream throws, the exception is only printed and in stays null.
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(photoUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A null stream, or data that cannot be decoded, makes decodeStream return null. That null
        // is what the error branch below checks for.
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        try {
            // The whole image has been read into the bitmap, so the stream can be closed before
            // the bitmap is used.
            if (in != null) in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The listener captures whatever bitmap was decoded above, before the null check runs.
        sendButton.setOnClickListener(
                new FaceDetectClickListener(this, bitmap));
        if (bitmap != null)
            userImage.setImageBitmap(bitmap);
        else {
            // This is the decode-failure path. The message is shown, then onBackPressed leaves the
            // screen instead of showing an empty image.
            AppUtils.showMessage(this, getString(R.string.error_ocurred), true);
            onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }
}
