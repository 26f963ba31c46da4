/*
 * Drives the optional Facebook link step after a phone sign-in. onCreate attaches the link and
 * skip listeners, which use the public views. onActivityResult forwards results to
 * ParseFacebookUtils so a Facebook login launched from this screen can complete. ImageDownloadTask
 * downloads a picture off the main thread, then either saves it through FacebookAvatarSaveCallback
 * or ends the step through finishLink.
 */
package com.garmelia.dalite.auth;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.listeners.FacebookAvatarSaveCallback;
import app.auth.listeners.FacebookLinkSkipListener;
import app.auth.listeners.FacebookLinkClickListener;
import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.app.DispatchActivity;
import com.parse.ParseFile;
import com.parse.facebook.ParseFacebookUtils;

/**
 * Offers a phone sign-in's account to link to Facebook: its id, location and picture join the
 * profile. Skip, or the end of the link, goes on to DispatchActivity, where the sign-in was going.
 */
public class FacebookLink extends AppCompatActivity {

    /**
     * These views are public so the click listeners, which receive this activity, can reach them.
     */
    public Button linkButton;
    public Button skipButton;
    public View titleView;
    public View progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_link);
        linkButton = findViewById(R.id.linkButton);
        skipButton = findViewById(R.id.skipButton);
        titleView = findViewById(R.id.titleView);
        progressLayout = findViewById(R.id.progressLayout);
        linkButton.setOnClickListener(new FacebookLinkClickListener(this));
        skipButton.setOnClickListener(new FacebookLinkSkipListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);
    }

    public void finishLink() {
        AppUtils.goToActivity(this, DispatchActivity.class);
    }

    /** Uploads the Facebook picture as the avatar (FacebookAvatarSaveCallback). */
    public class ImageDownloadTask extends AsyncTask<Void, Void, ParseFile> {
        private final String url;

        public ImageDownloadTask(String url) {
            this.url = url;
        }

        @Override
        protected ParseFile doInBackground(Void... nothing) {
            // Runs on a background thread, keeping the network download off the UI thread.
            return AppUtils.downloadPicture(url);
        }

        @Override
        protected void onPostExecute(ParseFile picture) {
            // A null result means there is no picture, and the link step ends without saving an
            // avatar.
            if (picture == null) {
                finishLink();
            } else {
                // The file goes to the callback together with the outer activity, so the callback
                // can use both once the save completes.
                picture.saveInBackground(new FacebookAvatarSaveCallback(FacebookLink.this, picture));
            }
        }
    }
}
