/*
 * Builds a bottom sheet that lists eleven moods and stores the dialog, its RecyclerView and its
 * layout manager on the given MyProfileFragment. Each MoodItem pairs a string-resource title with
 * a short code, and the last item has an empty code. The adapter is created over an empty list.
 * The moods are then added to that same list and announced with notifyDataSetChanged before the
 * dialog is shown.
 */
package app.profile.listeners;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.adapters.MoodAdapter;
import app.models.MoodItem;
import com.garmelia.dalite.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public final class MoodClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public MoodClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // This list goes to the adapter while empty and is filled further down. New items must be
        // added to it, because pointing this variable at another list would not reach the adapter.
        ArrayList<MoodItem> moodItems = new ArrayList<>();
        RecyclerView.Adapter<MoodAdapter.MoodViewHolder> adapter = new MoodAdapter(fragment, moodItems);

        fragment.dialog = new BottomSheetDialog(fragment.getActivity(), R.style.AppBottomSheetDialogTheme);
        fragment.dialog.setContentView(R.layout.include_profile_share_your_mood);
        fragment.dialog.setCancelable(true);
        fragment.dialog.setCanceledOnTouchOutside(true);
        fragment.dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // mood_rv is looked up in the sheet's content view, so this lookup has to follow
        // setContentView.
        fragment.recyclerView = fragment.dialog.findViewById(R.id.mood_rv);

        fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.layoutManager.setOrientation(RecyclerView.VERTICAL);
        fragment.recyclerView.setAdapter(adapter);
        // Keeps up to 12 off-screen item views cached, which is more than the eleven moods added
        // below.
        fragment.recyclerView.setItemViewCacheSize(12);
        // setHasFixedSize tells RecyclerView that adapter changes do not change its own size, so
        // it can skip relayout of itself on those changes.
        fragment.recyclerView.setHasFixedSize(true);
        fragment.recyclerView.setNestedScrollingEnabled(true);
        // The background is set twice, from the white color resource and then to Color.WHITE. The
        // later call is the one in effect.
        fragment.recyclerView.setBackgroundResource(R.color.white);
        fragment.recyclerView.setBackgroundColor(Color.WHITE);
        fragment.recyclerView.setLayoutManager(fragment.layoutManager);

        moodItems.clear();

        MoodItem mood1 = new MoodItem();
        // Titles are resolved by resource id through common.helpers.ParseUtils.getString, and each
        // code is the value paired with that title.
        mood1.title = common.helpers.ParseUtils.getString(R.string.mood_rc);
        mood1.code = "RC";

        MoodItem mood2 = new MoodItem();
        mood2.title = common.helpers.ParseUtils.getString(R.string.mood_lmu);
        mood2.code = "LMU";

        MoodItem mood3 = new MoodItem();
        mood3.title = common.helpers.ParseUtils.getString(R.string.mood_hle);
        mood3.code = "HLE";

        MoodItem mood4 = new MoodItem();
        mood4.title = common.helpers.ParseUtils.getString(R.string.mood_bmm);
        mood4.code = "BMM";

        MoodItem mood5 = new MoodItem();
        mood5.title = common.helpers.ParseUtils.getString(R.string.mood_cc);
        mood5.code = "CC";

        MoodItem mood6 = new MoodItem();
        mood6.title = common.helpers.ParseUtils.getString(R.string.mood_rfd);
        mood6.code = "RFD";

        MoodItem mood7 = new MoodItem();
        mood7.title = common.helpers.ParseUtils.getString(R.string.mood_icud);
        mood7.code = "ICUD";

        MoodItem mood8 = new MoodItem();
        mood8.title = common.helpers.ParseUtils.getString(R.string.mood_jpt);
        mood8.code = "JPT";

        MoodItem mood9 = new MoodItem();
        mood9.title = common.helpers.ParseUtils.getString(R.string.mood_mml);
        mood9.code = "MML";

        MoodItem mood10 = new MoodItem();
        mood10.title = common.helpers.ParseUtils.getString(R.string.mood_sm);
        mood10.code = "SM";

        MoodItem mood11 = new MoodItem();
        mood11.title = common.helpers.ParseUtils.getString(R.string.mood_none);
        // The none option carries an empty code, as the no_answer choices in the radio listeners
        // of this package do.
        mood11.code = "";

        // The order of the add calls is the display order, with none last.
        ArrayList<MoodItem> moods = new ArrayList<MoodItem>();
        moods.add(mood1);
        moods.add(mood2);
        moods.add(mood3);
        moods.add(mood4);
        moods.add(mood5);
        moods.add(mood6);
        moods.add(mood7);
        moods.add(mood8);
        moods.add(mood9);
        moods.add(mood10);
        moods.add(mood11);

        moodItems.addAll(moods);
        adapter.notifyDataSetChanged();

        // The dialog was just created, so it is not yet showing. show() displays it already
        // expanded.
        if (!fragment.dialog.isShowing()) {
            fragment.dialog.show();
        }
    }
}
