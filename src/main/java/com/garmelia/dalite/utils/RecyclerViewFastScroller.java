package com.garmelia.dalite.utils;

/**
 * The index a long list shows beside it while it is scrolled fast.
 */
public final class RecyclerViewFastScroller {

    private RecyclerViewFastScroller() {
    }

    /** The section letter of a row. */
    public interface SectionTitleProvider {
        String getSectionTitle(int position);
    }
}
