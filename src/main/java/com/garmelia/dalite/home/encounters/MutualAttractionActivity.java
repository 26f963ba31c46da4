package com.garmelia.dalite.home.encounters;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;

/**
 * The match screen, opened when a like is returned (MatchCreateCallback, extra "user_object"):
 * both users' photos and a "say hello" that sends the first message.
 */
public class MutualAttractionActivity extends AppCompatActivity {
    public AppUser currentUser;
    public AppUser matchedUser;
    /** Hidden once the hello has been sent. */
    public View messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutual_attraction);
        currentUser = AppUser.getCurrentUser();
        matchedUser = getIntent().getParcelableExtra("user_object");
        messageView = findViewById(R.id.say_hello);
        ((TextView) findViewById(R.id.match_title)).setText(getString(R.string.match_title, matchedUser.getName()));
        AppUtils.loadAvatar(currentUser, (ImageView) findViewById(R.id.my_photo));
        AppUtils.loadAvatar(matchedUser, (ImageView) findViewById(R.id.matched_photo));
        new MutualAttractionHolder(this);
    }
}
