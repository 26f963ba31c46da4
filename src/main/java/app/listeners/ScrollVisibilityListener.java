/*
 * Shows or hides two views and two layouts together as a nested scroll view moves. They are shown
 * at the top, hidden after any scroll away from it and hidden when the end of the content is
 * reached.
 */
package app.listeners;

public final class ScrollVisibilityListener implements android.view.ViewTreeObserver.OnScrollChangedListener {
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.view.View viewA, viewB;
    public final android.widget.LinearLayout layoutA, layoutB;

    public ScrollVisibilityListener(androidx.core.widget.NestedScrollView scrollView, android.view.View viewA, android.view.View viewB, android.widget.LinearLayout layoutA, android.widget.LinearLayout layoutB) {
        this.scrollView = scrollView;
        this.viewA = viewA;
        this.viewB = viewB;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
    }

    @Override
    public final void onScrollChanged() {
        // The last child is taken as the content, and its bottom edge gives the content height.
        android.view.View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        int scroll = scrollView.getScrollY();
        int bottom = view.getBottom();
        int height = scrollView.getHeight();
        // distance left to the bottom of the content
        int diff = (bottom - (height + scrollView.getScrollY()));
        if (scroll > 0) {
            viewA.setVisibility(android.view.View.GONE);
            viewB.setVisibility(android.view.View.GONE);
            layoutA.setVisibility(android.view.View.GONE);
            layoutB.setVisibility(android.view.View.GONE);
        }
        if (scroll == 0) {
            viewA.setVisibility(android.view.View.VISIBLE);
            viewB.setVisibility(android.view.View.VISIBLE);
            layoutA.setVisibility(android.view.View.VISIBLE);
            layoutB.setVisibility(android.view.View.VISIBLE);
        }
        // Checked last, so an exact end wins. If the content bottom equals the view height at
        // scroll 0, the items are first shown and then hidden here.
        if (diff == 0) {
            viewA.setVisibility(android.view.View.GONE);
            viewB.setVisibility(android.view.View.GONE);
            layoutA.setVisibility(android.view.View.GONE);
            layoutB.setVisibility(android.view.View.GONE);
        }
    }
}
