/*
 * Click handler for one profile photo tile. It calls AppUtils.openPhotos with the adapter's
 * activity and user, starting from the tile position fixed when the listener was built.
 */
package app.home.adapters;

import android.view.View;

import app.listeners.AppUtils;

public final class PhotoItemClickListener implements View.OnClickListener {

    public final ProfilePhotoAdapter adapter;
    public final int position;

    public PhotoItemClickListener(ProfilePhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ProfilePhotoAdapter profilePhotoAdapter = this.adapter;
        int i = this.position;

        AppUtils.openPhotos(profilePhotoAdapter.activity, profilePhotoAdapter.user, i);
    }
}
