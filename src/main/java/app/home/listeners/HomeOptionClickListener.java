/*
 * Opens the filter sheet or edit screen that matches the tab this listener was built for. For the
 * nearby, encounters and streaming tabs it creates a new fragment only to hold a bottom-sheet
 * dialog and inflates the matching filter layout. It then seeds the controls from the activity's
 * current user and attaches listeners that receive that same user and the fragment. The profile
 * tab instead opens the edit-profile screen. The type string is fixed at construction and compared
 * on every click, and a value matching no branch does nothing.
 */
package app.home.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.parse.models.AppUser;
import app.encounters.callbacks.EncountersAgeRangeListener;
import app.encounters.callbacks.EncountersApplyClickListener;
import app.encounters.callbacks.EncountersDeclineClickListener;
import app.encounters.callbacks.EncountersDistanceRangeListener;
import app.encounters.callbacks.EncountersFragment;
import app.encounters.callbacks.EncountersGenderListener;
import app.live.list.LiveDeclineClickListener;
import app.live.list.GenderPrefListener;
import app.live.list.LiveFragment;
import app.live.list.LiveApplyClickListener;
import app.nearby.AgeRangeListener;
import app.nearby.DistanceRangeListener;
import app.nearby.NearbyApplyClickListener;
import app.nearby.NearbyDeclineClickListener;
import app.nearby.NearbyFilterListener;
import app.nearby.NearbyFragment;
import app.nearby.NearbyLocationClickListener;
import app.profile.listeners.MyProfileFragment;
import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;
import com.garmelia.dalite.home.HomeActivity;
import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.garmelia.dalite.modules.rangeBarView.RangeSeekBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Locale;

public final class HomeOptionClickListener implements View.OnClickListener {
  /**
   * Gives the context for the dialogs and the current user whose stored preferences seed every
   * sheet.
   */
  private final HomeActivity activity;
  /**
   * Compared exactly, and case-sensitively, against NEAR_BY, ENCOUNTERS, MY_PROFILE and STREAMING
   * to choose the branch in onClick.
   */
  private final String filterType;

  @Override
  public final void onClick(View option) {
    if (filterType.equals("NEAR_BY")) {
      // A new fragment is made on each click. Here it only carries filterDialog, which the
      // decline, apply and range listeners reach through it.
      NearbyFragment nearby = new NearbyFragment();
      // The controls are seeded from this user object, and the same instance is handed to every
      // listener below.
      AppUser user = activity.currentUser;

      //inflate filter bottom sheet
      nearby.filterDialog = new BottomSheetDialog(activity);
      // setContentView must run before the findViewById calls below, because they search the
      // inflated layout. The expanded state opens the sheet at full height.
      nearby.filterDialog.setContentView(R.layout.layout_nearby_filter);
      nearby.filterDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
      nearby.filterDialog.setCancelable(true);
      // This sheet, like the streaming one, can be closed by back or an outside touch, unlike the
      // encounters sheet.
      nearby.filterDialog.show();
      nearby.filterDialog.setCanceledOnTouchOutside(true);

      //retrieve UI elements from inflated layout
      ProgressBar loadingBar = nearby.filterDialog.findViewById(R.id.loading);
      LinearLayout content = nearby.filterDialog.findViewById(R.id.content);
      FrameLayout locationInput = nearby.filterDialog.findViewById(R.id.locationInput);
      TextView cityLabel = nearby.filterDialog.findViewById(R.id.cityLabel);
      TextView rangeLabel = nearby.filterDialog.findViewById(R.id.rangeBarLabel);
      RadioGroup genderGroup = nearby.filterDialog.findViewById(R.id.gender_radio_group);
      RadioGroup filterGroup = nearby.filterDialog.findViewById(R.id.filter_radio_group);
      ImageView decline = nearby.filterDialog.findViewById(R.id.filter_decline);
      ImageView confirm = nearby.filterDialog.findViewById(R.id.filter_confirm);
      RangeSeekBar ageRangeBar = nearby.filterDialog.findViewById(R.id.rangeBar);
      TextView distanceLabel = nearby.filterDialog.findViewById(R.id.rangeBarDistanceLabel);
      RangeSeekBar distanceRangeBar = nearby.filterDialog.findViewById(R.id.rangeBar_distance);
      RadioButton male = nearby.filterDialog.findViewById(R.id.radio_male);
      RadioButton female = nearby.filterDialog.findViewById(R.id.radio_female);
      RadioButton both = nearby.filterDialog.findViewById(R.id.radio_both);
      RadioButton filterAll = nearby.filterDialog.findViewById(R.id.radio_filter_all);
      RadioButton filterOnline = nearby.filterDialog.findViewById(R.id.radio_filter_online);
      RadioButton filterRecent = nearby.filterDialog.findViewById(R.id.radio_filter_new);

      //hide content, show inner loading state
      content.setVisibility(View.INVISIBLE);
      loadingBar.setVisibility(View.VISIBLE);

      //show city or the default label
      if (user.isLocationHidden() || user.getCity().isEmpty()) {
        // A hidden location takes precedence over a stored city, so even a known city is replaced
        // by the generic label.
        cityLabel.setText(Application.getInstance().getBaseContext().getString(R.string.people_nearby));
      } else {
        cityLabel.setText(user.getCity());
      }

      //initialize age range seek bar
      if (ageRangeBar != null) {
        ageRangeBar.setSeekBarMode(2);
        // The age bar spans 18 to 80, and both thumbs are placed from the stored minimum and
        // maximum; for example, 25 and 40 put the thumbs at those ages.
        ageRangeBar.setRange(18, 80);
        ageRangeBar.setProgress(user.getMinAge(), user.getMaxAge());
        ageRangeBar.setTickMarkMode(0);
        ageRangeBar.setTickMarkGravity(1);
      }

      //initialize distance range seek bar
      if (distanceRangeBar != null) {
        distanceRangeBar.setSeekBarMode(1);
        //distance range from 20 up to 160
        distanceRangeBar.setRange(20, 160);
        // Only a maximum distance is stored, so a single value is set. For example, 50 puts the
        // thumb at 50 within the 20 to 160 span.
        distanceRangeBar.setValue(user.getMaxDistance());
        distanceRangeBar.setTickMarkMode(0);
        distanceRangeBar.setTickMarkGravity(1);
      }

      //show selected age range
      if (rangeLabel != null) {
        // Locale.US keeps the digits ASCII whatever the device locale is; minimum 25 and maximum
        // 40 render as "25 - 40".
        rangeLabel.setText(String.format(Locale.US, "%d - %d", user.getMinAge(), user.getMaxAge()));
      }

      //show selected distance range
      if (distanceLabel != null) {
        // The format pattern comes from a string resource and takes the maximum distance as its
        // only argument.
        distanceLabel.setText(String.format(Locale.US,
            common.helpers.ParseUtils.getString(R.string.distance_range_filter), user.getMaxDistance()));
      }

      // The fetch is asynchronous, so the reads that follow use the values already held locally,
      // not the refreshed ones.
      user.fetchInBackground();

      //get user selected sex preferences
      switch (user.getPreferredGender()) {
        // A stored value other than these three leaves all gender buttons unchecked, and a null
        // value would throw from the string switch.
        case "female":
          female.setChecked(true);
          break;
        case "both":
          both.setChecked(true);
          break;
        case "male":
          male.setChecked(true);
          break;
      }

      //get current filter status
      String filter;
      // A missing prefStatus field falls back to "all", so users who never chose a filter see the
      // all button checked.
      if (user.getString("prefStatus") != null) {
        filter = user.getString("prefStatus");
      } else {
        filter = "all";
      }

      //get user selected filter
      switch (filter) {
        // Stored values other than these three leave every filter button unchecked.
        case "online":
          filterOnline.setChecked(true);
          break;
        case "all":
          filterAll.setChecked(true);
          break;
        case "new":
          filterRecent.setChecked(true);
          break;
      }

      //show content, hide inner loading state
      content.setVisibility(View.VISIBLE);
      loadingBar.setVisibility(View.GONE);

      //handle user options
      if (genderGroup != null) {
        // The listeners are attached only after the buttons were pre-checked, so seeding the
        // initial selection does not fire them. This nearby sheet reuses the encounters gender
        // listener.
        genderGroup.setOnCheckedChangeListener(new EncountersGenderListener(user));
      }

      if (filterGroup != null) {
        filterGroup.setOnCheckedChangeListener(new NearbyFilterListener(user));
      }

      // Each range listener is handed the fragment, the label that matches its bar and the user.
      // Calling it here unguarded assumes the layout contains both bars.
      ageRangeBar.setOnRangeChangedListener(
          new AgeRangeListener(nearby, rangeLabel, user));
      distanceRangeBar.setOnRangeChangedListener(
          new DistanceRangeListener(nearby, distanceLabel, user));

      if (decline != null) {
        //hide filter
        decline.setOnClickListener(new NearbyDeclineClickListener(nearby));
      }

      if (confirm != null) {
        //apply filter
        confirm.setOnClickListener(new NearbyApplyClickListener(nearby, user, activity));
      }

      if (locationInput != null) {
        // The location row hands the fragment and the activity to its own click listener.
        locationInput.setOnClickListener(new NearbyLocationClickListener(nearby, activity));
      }

    } else if (filterType.equals("ENCOUNTERS")) {
      // This follows the same seeding flow as the nearby branch, but with its own layout, an apply
      // and clear button pair, no city row and no status filter.
      EncountersFragment encounters = new EncountersFragment();
      AppUser user = activity.currentUser;

      //inflate filter bottom sheet
      encounters.filterDialog = new BottomSheetDialog(activity);
      encounters.filterDialog.setContentView(R.layout.layout_encounters_filter);
      encounters.filterDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
      // Back and outside touches are disabled here, so closing this sheet is left to its own
      // controls.
      encounters.filterDialog.setCancelable(false);
      encounters.filterDialog.setCanceledOnTouchOutside(false);
      encounters.filterDialog.show();

      //retrieve UI elements from inflated layout
      ProgressBar loadingBar = encounters.filterDialog.findViewById(R.id.loading);
      LinearLayout content = encounters.filterDialog.findViewById(R.id.content);
      TextView rangeLabel = encounters.filterDialog.findViewById(R.id.rangeBarLabel);
      RadioGroup genderGroup = encounters.filterDialog.findViewById(R.id.gender_radio_group);
      ImageView decline = encounters.filterDialog.findViewById(R.id.filter_decline);
      AppCompatButton confirm = encounters.filterDialog.findViewById(R.id.apply);
      AppCompatButton clear = encounters.filterDialog.findViewById(R.id.clear);
      RangeSeekBar ageRangeBar = encounters.filterDialog.findViewById(R.id.rangeBar);
      TextView distanceLabel = encounters.filterDialog.findViewById(R.id.rangeBarDistanceLabel);
      RangeSeekBar distanceRangeBar = encounters.filterDialog.findViewById(R.id.rangeBar_distance);
      RadioButton male = encounters.filterDialog.findViewById(R.id.radio_male);
      RadioButton female = encounters.filterDialog.findViewById(R.id.radio_female);
      RadioButton both = encounters.filterDialog.findViewById(R.id.radio_both);

      //hide content, show inner loading state
      content.setVisibility(View.INVISIBLE);
      loadingBar.setVisibility(View.VISIBLE);
      // The clear button starts disabled while the sheet is seeded.
      clear.setEnabled(false);

      //initialize age range seek bar
      if (ageRangeBar != null) {
        ageRangeBar.setSeekBarMode(2);
        ageRangeBar.setRange(18, 80);
        ageRangeBar.setProgress(user.getMinAge(), user.getMaxAge());
        ageRangeBar.setTickMarkMode(0);
        ageRangeBar.setTickMarkGravity(1);
      }

      //initialize distance range seek bar
      if (distanceRangeBar != null) {
        distanceRangeBar.setSeekBarMode(1);
        //distance range from 20 up to 160
        distanceRangeBar.setRange(20, 160);
        distanceRangeBar.setValue(user.getMaxDistance());
        distanceRangeBar.setTickMarkMode(0);
        distanceRangeBar.setTickMarkGravity(1);
      }

      //show selected age range
      if (rangeLabel != null) {
        rangeLabel.setText(String.format(Locale.US, "%d - %d", user.getMinAge(), user.getMaxAge()));
      }

      //show selected distance range
      if (distanceLabel != null) {

        int distance = user.getMaxDistance();

        // A stored distance above the bar's upper bound of 160 shows the country-wide text instead
        // of a number. For example, 200 gives that text, while 100 is formatted into the distance
        // pattern.
        if (distance > 160) {
          distanceLabel.setText(Application.getInstance().getBaseContext()
              .getString(R.string.distance_range_filter_country));
        } else {
          distanceLabel.setText(String.format(Locale.US,
              common.helpers.ParseUtils.getString(R.string.distance_range_filter), user.getMaxDistance()));
        }
      }

      // As in the nearby branch, this background fetch does not change the values read just after
      // it.
      user.fetchInBackground();

      //get user selected sex preferences
      switch (user.getPreferredGender()) {
        case "male": {
          male.setChecked(true);
          break;
        }
        case "female": {
          female.setChecked(true);
          break;
        }
        case "both": {
          both.setChecked(true);
          break;
        }
      }

      //show content, hide inner loading state
      content.setVisibility(View.VISIBLE);
      loadingBar.setVisibility(View.GONE);

      //handle user options
      if (genderGroup != null) {
        // Attached after pre-checking, so the initial selection does not reach the listener.
        genderGroup.setOnCheckedChangeListener(new EncountersGenderListener(user));
      }

      // The encounters-specific range listeners take the same three arguments as the nearby ones.
      ageRangeBar.setOnRangeChangedListener(
          new EncountersAgeRangeListener(encounters, rangeLabel, user));
      distanceRangeBar.setOnRangeChangedListener(
          new EncountersDistanceRangeListener(encounters, distanceLabel, user));

      if (decline != null) {
        //hide filter
        decline.setOnClickListener(new EncountersDeclineClickListener(encounters));
      }

      if (confirm != null) {
        //apply filter
        confirm.setOnClickListener(new EncountersApplyClickListener(encounters, user, activity));
      }

    } else if (filterType.equals("MY_PROFILE")) {
      new MyProfileFragment();

      //open edit page
      AppUtils.openActivity(activity, EditProfileActivity.class);

    } else if (filterType.equals("STREAMING")) {
      // The streaming sheet has no seek bars or status filter. Only the gender preference is
      // seeded, and the content is revealed at once.
      LiveFragment live = new LiveFragment();
      AppUser user = activity.currentUser;

      //inflate filter bottom sheet
      live.filterDialog = new BottomSheetDialog(activity);
      live.filterDialog.setContentView(R.layout.layout_live_filter);
      live.filterDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
      live.filterDialog.setCancelable(true);
      live.filterDialog.show();
      live.filterDialog.setCanceledOnTouchOutside(true);

      //retrieve UI elements from inflated layout
      ProgressBar loadingBar = live.filterDialog.findViewById(R.id.loading);
      LinearLayout content = live.filterDialog.findViewById(R.id.content);
      RadioGroup genderGroup = live.filterDialog.findViewById(R.id.gender_radio_group);
      ImageView decline = live.filterDialog.findViewById(R.id.filter_decline);
      ImageView confirm = live.filterDialog.findViewById(R.id.filter_confirm);
      RadioButton male = live.filterDialog.findViewById(R.id.radio_male);
      RadioButton female = live.filterDialog.findViewById(R.id.radio_female);
      RadioButton both = live.filterDialog.findViewById(R.id.radio_both);

      //show content, hide inner loading state
      content.setVisibility(View.VISIBLE);
      loadingBar.setVisibility(View.GONE);

      // The reads below again use the locally held values rather than the result of this fetch.
      user.fetchInBackground();

      //get user selected sex preferences
      switch (user.getPreferredGender()) {
        case "female":
          female.setChecked(true);
          break;
        case "both":
          both.setChecked(true);
          break;
        case "male":
          male.setChecked(true);
          break;
      }


      //handle user options
      if (genderGroup != null) {
        // Streaming uses its own gender preference listener rather than the encounters one that
        // the other two sheets share.
        genderGroup.setOnCheckedChangeListener(new GenderPrefListener(user));
      }

      if (decline != null) {
        //hide filter
        decline.setOnClickListener(new LiveDeclineClickListener(live));
      }

      if (confirm != null) {
        //apply filter
        confirm.setOnClickListener(new LiveApplyClickListener(live, user, activity));
      }
    }
  }

  /**
   * Both arguments are stored as given; a null filterType would make onClick throw at its first
   * equals call.
   */
  public HomeOptionClickListener(HomeActivity activity, String filterType) {
    this.activity = activity;
    this.filterType = filterType;
  }
}
