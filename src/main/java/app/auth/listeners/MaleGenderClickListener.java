/*
 * Records the male choice on the welcome screen and animates the gender selector away. The choice
 * is stored as gender=male in the private application_preferences file. The gender layout then
 * slides out to the left over 400 ms, and WelcomeAnimationEndListener receives the animation's
 * events.
 */
package app.auth.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.WelcomeActivity;

public final class MaleGenderClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public MaleGenderClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity activity = this.activity;
        SharedPreferences prefs = activity.getSharedPreferences("application_preferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("gender", "male");
        // apply() writes asynchronously, so the click does not wait on disk.
        editor.apply();

        Animation animationExit = AnimationUtils.loadAnimation(activity, R.anim.exit_to_left);
        animationExit.setDuration(400);
        activity.genderLayout.startAnimation(animationExit);

        // This is set in the same click handler as startAnimation, before any frame draws, so the
        // listener still receives the animation's start and end.
        animationExit.setAnimationListener(new WelcomeAnimationEndListener(activity));
    }
}
