/*
 * Shows a full-screen, title-less screen with the signed-in user's avatar and two buttons.
 * onCreate reads the current Parse user and loads either the avatar image or a flat colour into
 * the avatar view. It then gives the close and agree buttons listener objects that receive this
 * activity. Back and the toolbar's up action both end the activity.
 */
package com.garmelia.dalite.home.live;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.live.list.BackClickListener;
import app.live.list.NoInternetClickListener;
import app.parse.models.AppUser;

import com.bumptech.glide.Glide;
import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;
import com.parse.ParseUser;

public class LiveActivity extends AppCompatActivity {

    public AppUser user;

    public ImageView closeView;
    public ImageView avatarView;
    public AppCompatButton agreeButton;

    /**
     * Calls finish() directly instead of the default back handling, so pressing back always closes
     * this screen.
     */
    @Override public void onBackPressed() {
        finish();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if the order is
        // reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_live);

        // Assumes a signed-in user whose object is an AppUser. getCurrentUser returns null when
        // nobody is signed in, and the avatar check below would then throw.
        this.user = (AppUser) ParseUser.getCurrentUser();

        this.closeView = findViewById(R.id.initial_close);
        this.avatarView  = findViewById(R.id.avatar);
        this.agreeButton = findViewById(R.id.streamerRules_agreeButton);

        // Show the user's avatar, or a plain background colour when none is set
        ColorDrawable placeholder = new ColorDrawable(common.helpers.ParseUtils.getColor(R.color.live_bg_color));
        if (user.getAvatar() != null) {
            common.helpers.ParseUtils.getRequestManager().load(user.getAvatar().getUrl()).into(avatarView);
        } else {
            // Glide is bound to the application context here, so this load follows the
            // application's lifecycle rather than this activity's.
            Glide.with(Application.getInstance().getApplicationContext()).load(placeholder).into(avatarView);
        }
        closeView.setOnClickListener(new BackClickListener(this));
        agreeButton.setOnClickListener(new NoInternetClickListener(this));
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * Routes the toolbar up arrow through the same path as back. Returning true marks the event as
     * handled.
     */
    @Override public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
