/*
 * Attaches the match screen's click listeners when it is constructed. Back gets the activity; say
 * hello, the matched photo and the title get this holder, which keeps the activity for them. The
 * photo and the title both open the profile.
 */
package com.garmelia.dalite.home.encounters;

import app.encounters.callbacks.BackClickListener;
import app.encounters.callbacks.ProfileClickListener;
import app.encounters.callbacks.SayHelloClickListener;

import com.garmelia.dalite.R;

/**
 * The match screen's buttons.
 */
public class MutualAttractionHolder {
    public final MutualAttractionActivity activity;

    public MutualAttractionHolder(MutualAttractionActivity activity) {
        this.activity = activity;
        activity.findViewById(R.id.back).setOnClickListener(new BackClickListener(activity));
        activity.messageView.setOnClickListener(new SayHelloClickListener(this));
        activity.findViewById(R.id.matched_photo).setOnClickListener(new ProfileClickListener(this));
        activity.findViewById(R.id.match_title).setOnClickListener(new ProfileClickListener(this));
    }
}
