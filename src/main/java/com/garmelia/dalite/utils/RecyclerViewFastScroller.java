package com.garmelia.dalite.utils;

/** The fast-scroll letters of a list: the list's adapter tells the letter of each position. */
public class RecyclerViewFastScroller {

    public interface SectionTitleProvider {
        String getSectionTitle(int position);
    }
}
