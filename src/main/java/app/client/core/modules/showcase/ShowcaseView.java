package app.client.core.modules.showcase;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.client.core.modules.showcase.callbacks.ShowcaseActionListener;

import com.garmelia.dalite.R;

/**
 * An onboarding showcase: a dimmed layer over the screen that tells about one view, the target.
 * A tap on the target goes to the target listener; the "got it" button closes it.
 */
public class ShowcaseView extends FrameLayout {
    public final View target;
    private final ShowcaseActionListener targetListener, closeListener;

    public ShowcaseView(Activity activity, View target, String text, ShowcaseActionListener targetListener, ShowcaseActionListener closeListener) {
        super(activity);
        this.target = target;
        this.targetListener = targetListener;
        this.closeListener = closeListener;
        setId(R.id.showcase);
        setBackgroundColor(Color.argb(180, 0, 0, 0));
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        TextView message = new TextView(activity);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setTextSize(18);
        Button close = new Button(activity);
        close.setId(R.id.showcase_close);
        close.setText(R.string.showcase_got_it);
        close.setOnClickListener(view -> close());
        box.addView(message);
        box.addView(close);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the showcase over the activity's screen. */
    public static ShowcaseView show(Activity activity, View target, String text, ShowcaseActionListener targetListener, ShowcaseActionListener closeListener) {
        ShowcaseView showcase = new ShowcaseView(activity, target, text, targetListener, closeListener);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(showcase,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return showcase;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int[] at = new int[2];
            target.getLocationOnScreen(at);
            if (event.getRawX() >= at[0] && event.getRawX() < at[0] + target.getWidth()
                    && event.getRawY() >= at[1] && event.getRawY() < at[1] + target.getHeight()) {
                clickTarget();
            }
        }
        // The layer takes every touch, so the screen below waits until the showcase is gone.
        return true;
    }

    /** The target was tapped: the showcase goes and the target listener is told. */
    public void clickTarget() {
        ((ViewGroup) getParent()).removeView(this);
        if (targetListener != null) targetListener.onShowcaseTargetClicked(target);
    }

    public void close() {
        ((ViewGroup) getParent()).removeView(this);
        if (closeListener != null) closeListener.onShowcaseClosed(target);
    }
}
