package app.home.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.encounters.callbacks.EncountersFragment;
import app.listeners.AppUtils;
import app.parse.models.AppUser;
import common.helpers.ParseUtils;

import com.garmelia.dalite.R;

import java.util.List;
import java.util.Locale;

/**
 * The cards of the encounters stack, one user each, with the crush and "more" sheets of that user.
 */
public class EncounterCardsAdapter extends RecyclerView.Adapter<EncountersPage> {
    public final List<AppUser> cards;
    public final EncountersFragment fragment;

    public EncounterCardsAdapter(List<AppUser> cards, EncountersFragment fragment) {
        this.cards = cards;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public EncountersPage onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EncountersPage(ParseUtils.inflate(parent, R.layout.item_encounter_card, parent, false), fragment);
    }

    @Override
    public void onBindViewHolder(EncountersPage page, int position) {
        AppUser user = cards.get(position);
        page.nameAndAge.setText(String.format(Locale.US, "%s, %d", user.getName(), user.getInt("age")));
        AppUtils.loadAvatar(user, page.photo);
        page.photo.setOnClickListener(new OpenProfileClickListener(this, user));
        page.crushButton.setOnClickListener(new CrushDialogListener(page, user));
        page.moreButton.setOnClickListener(new ProfileMoreListener(page, user));
    }
}
