package app.auth.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import com.garmelia.dalite.auth.CountryActivity;

import app.parse.items.Country;
import app.listeners.AppUtils;
import app.ui.actions.CountryAdapter;
import app.ui.actions.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the adapter's country list as the user types and hides the flag while the text changes.
 */
public class CountrySearchWatcher extends SimpleTextWatcher {

  private final CountryActivity activity;
  private final ImageView flagView;

  public CountrySearchWatcher(CountryActivity activity, ImageView flagView) {
    this.activity = activity;
    this.flagView = flagView;
  }

  @Override public void afterTextChanged(Editable s) {
    // Clearing the field hides the flag and reloads the full country list.
    if (s.length() == 0) {
      flagView.setVisibility(View.GONE);
      AppUtils.setupCountryList(activity.getApplicationContext(), activity.countryList, activity.adapter);
    }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    flagView.setVisibility(View.GONE);
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    CountryAdapter searchAdapter = activity.adapter;
    searchAdapter.filter = s.toString();
    searchAdapter.notifyDataSetChanged();
    // Matching is a case-insensitive substring test on the name, e.g. "an" keeps both "France" and
    // "Japan". It runs over the whole list, so a broader query brings back what a narrower one hid.
    String query = s.toString().trim().toLowerCase();
    List<Country> filtered = new ArrayList<>();
    for (Country country : activity.countryList) {
      if (country.name.toLowerCase().contains(query)) {
        filtered.add(country);
      }
    }
    // With no matches the list is left as it was.
    if (filtered.size() != 0) {
      CountryAdapter adapter = activity.adapter;
      // remove the countries that no longer match
      int size = adapter.countries.size();
      // Walking from the end means a removal never shifts an index still to be visited.
      while (--size >= 0) {
        if (!filtered.contains(adapter.countries.get(size))) {
          adapter.countries.remove(size);
          adapter.notifyItemRemoved(size);
        }
      }
      // insert the matching countries that are missing
      int filteredSize = filtered.size();
      for (int i = 0; i < filteredSize; i++) {
        Country country = filtered.get(i);
        if (!adapter.countries.contains(country)) {
          // Inserting at i in ascending order places each missing match at its filtered position.
          adapter.countries.add(i, country);
          adapter.notifyItemInserted(i);
        }
      }
      // move the remaining countries into the filtered order
      int position = filtered.size();
      // Each move is reported with its old and new index so the adapter stays in step with the
      // list.
      while (--position >= 0) {
        Country country = filtered.get(position);
        int indexOf = adapter.countries.indexOf(country);
        if (indexOf >= 0 && indexOf != position) {
          Country moved = adapter.countries.remove(indexOf);
          adapter.countries.add(position, moved);
          adapter.notifyItemMoved(indexOf, position);
        }
      }
      activity.recyclerView.scrollToPosition(0);
    }
    // This runs before afterTextChanged, which hides the flag again when the text is empty.
    flagView.setVisibility(View.VISIBLE);
  }
}
