/*
 * Shows moods as radio buttons and checks the one matching the signed-in user's stored mood. The
 * checked row is tracked in selectedPosition, which binding moves to whichever row's code matches.
 * Each holder's click listener can reach that field through the holder's adapter field.
 */
package app.home.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import common.helpers.ParseUtils;
import app.parse.models.AppUser;
import app.models.MoodItem;

import com.garmelia.dalite.R;

import java.util.List;

public class MoodAdapter extends RecyclerView.Adapter {

    public final List<MoodItem> moods;
    public final Fragment fragment;
    /**
     * -1 means no row is selected, so no button is checked until a bound row's code matches the
     * user's mood.
     */
    public int selectedPosition = -1;


    public MoodAdapter(Fragment fragment, List<MoodItem> moods) {
        this.moods = moods;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return moods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoodViewHolder moodHolder = (MoodViewHolder) holder;
        //get the item
        MoodItem moodItem = moods.get(position);

        // Compared against the current user's mood on every bind. The row's code must be non-null,
        // since equals is called on it.
        if(moodItem.code.equals(AppUser
                .getCurrentUser()
                .getMood()))
            selectedPosition = position;

        //check the current mood and set the name
        moodHolder.moodButton.setChecked(position == selectedPosition);
        moodHolder.moodButton.setText(moodItem.title);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate the layout
        View root = ParseUtils.inflate(parent, R.layout.item_mood, parent, false);
        return new MoodViewHolder(root);
    }

    public class MoodViewHolder extends RecyclerView.ViewHolder {

        public AppCompatRadioButton moodButton;
        /**
         * Gives the click listener, which is handed only the holder, access to the enclosing
         * adapter's selection and list.
         */
        public final MoodAdapter adapter = MoodAdapter.this;

        public MoodViewHolder(View v) {
            super(v);

            LinearLayout radioLyt = (LinearLayout) v.findViewById(R.id.layout);
            moodButton = (AppCompatRadioButton) v.findViewById(R.id.mood_btn);

            moodButton.setOnClickListener(new MoodSelectClickListener(this));


        }

    }


}
