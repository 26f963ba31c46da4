/*
 * Records "female" as the chosen gender in the shared "application_preferences" file. It then
 * slides the gender layout out to the left and hands the end of the animation to
 * WelcomeAnimationEndListener.
 */
package app.auth.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.WelcomeActivity;

public final class FemaleGenderClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public FemaleGenderClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WelcomeActivity context = this.activity;
        // SplashRunnable reads the same preferences file for its language key, so both write to
        // one store.
        SharedPreferences sp = context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("gender", "female");
        // apply writes asynchronously, so the value is in memory at once even if the disk write is
        // still pending.
        editor.apply();
        Animation anim = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.exit_to_left);
        // The duration is fixed at 400 ms, overriding whatever the animation resource sets.
        // WelcomeAnimationEndListener receives the activity to act when the animation ends.
        anim.setDuration(400);
        context.genderLayout.startAnimation(anim);
        anim.setAnimationListener(new WelcomeAnimationEndListener(context));
    }
}
