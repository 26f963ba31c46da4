package app.home.adapters;

import android.view.View;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

import java.util.Objects;

/**
 * Opens a user's profile from an encounter card (EncounterCardsAdapter). Taps on users without a photo do nothing.
 */
public final class OpenProfileClickListener implements View.OnClickListener {

    public final EncounterCardsAdapter fragment;
    public final AppUser user;

    @Override
    public final void onClick(View view) {
        EncounterCardsAdapter usersAdapter = this.fragment;
        AppUser appUser = this.user;
        // Throws NullPointerException when the listener was built with a null adapter.
        Objects.requireNonNull(usersAdapter);

        // Se pode abrir o perfil
        if (appUser.getAvatar() != null) {
            AppUtils.openPhotos(usersAdapter.fragment.getActivity(), appUser, 0);
        }
    }

    public OpenProfileClickListener(EncounterCardsAdapter usersAdapter, AppUser appUser) {
        this.fragment = usersAdapter;
        this.user = appUser;
    }
}
