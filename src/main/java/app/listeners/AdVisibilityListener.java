package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The layout is changed only by f, which hides it, and by l, which shows it on white. The other
 * overrides do nothing.
 */
public class AdVisibilityListener extends c.g.b.c.a.c_2 {
    private final RelativeLayout layout;

    public AdVisibilityListener(final RelativeLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void f(c.g.b.c.a.m error) {
        layout.setVisibility(View.GONE);
    }

    @Override
    public void o() {
    }

    @Override
    public void e() {
    }

    @Override
    public void l() {
        layout.setBackgroundColor(Color.WHITE);
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void C() {
    }
}
