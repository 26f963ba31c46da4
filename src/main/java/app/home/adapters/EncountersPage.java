package app.home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.encounters.callbacks.EncountersFragment;

import com.garmelia.dalite.R;

/**
 * One card of the encounters stack: the user's photo, name and age, and the card's buttons.
 */
public class EncountersPage extends RecyclerView.ViewHolder {
    public final EncountersFragment fragment;
    public final ImageView photo;
    public final TextView nameAndAge;
    public final View passButton, likeButton, crushButton, moreButton;

    public EncountersPage(View card, EncountersFragment fragment) {
        super(card);
        this.fragment = fragment;
        photo = card.findViewById(R.id.card_photo);
        nameAndAge = card.findViewById(R.id.card_name);
        passButton = card.findViewById(R.id.card_pass);
        likeButton = card.findViewById(R.id.card_like);
        crushButton = card.findViewById(R.id.card_crush);
        moreButton = card.findViewById(R.id.card_more);
        passButton.setOnClickListener(new SwipeLeftListener(this));
        likeButton.setOnClickListener(new SwipeRightListener(this));
    }
}
