package app.auth.listeners;

import android.view.View;
import android.view.animation.Animation;

import app.listeners.AppUtils;
import com.garmelia.dalite.auth.SignUpActivity;
import com.garmelia.dalite.auth.WelcomeActivity;

public class WelcomeAnimationEndListenerB implements Animation.AnimationListener {
    public final WelcomeActivity welcomeActivity;

    public WelcomeAnimationEndListenerB(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        welcomeActivity.transitionView.setVisibility(View.INVISIBLE);
        AppUtils.openActivity(welcomeActivity, SignUpActivity.class);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
