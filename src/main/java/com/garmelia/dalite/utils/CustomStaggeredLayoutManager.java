package com.garmelia.dalite.utils;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** The staggered grid the nearby people are laid out in. */
public class CustomStaggeredLayoutManager extends StaggeredGridLayoutManager {

    public CustomStaggeredLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
