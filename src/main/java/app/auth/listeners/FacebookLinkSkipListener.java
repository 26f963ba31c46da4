/*
 * Lets the user skip the Facebook link screen: a click calls finishLink, the same exit
 * FacebookLinkDoneCallback takes when no link was made.
 */
package app.auth.listeners;

import android.view.View;

import com.garmelia.dalite.auth.FacebookLink;

public final class FacebookLinkSkipListener implements View.OnClickListener {
    public final FacebookLink link;

    public FacebookLinkSkipListener(final FacebookLink link) {
        this.link = link;
    }

    public final void onClick(View view) {
        link.finishLink();
    }
}
