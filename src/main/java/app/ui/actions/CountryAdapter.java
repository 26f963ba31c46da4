/*
 * Lists countries for a picker screen, showing name and dial code per row and highlighting the
 * part of each name that matches the current filter. The countries and filter fields are set from
 * outside and read at bind time. Each row's holder attaches a CountryClickListener, which reads
 * the adapter back through the holder to return the chosen country. getSectionTitle gives the fast
 * scroller a first letter per position.
 */
package app.ui.actions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AppUtils;
import app.parse.items.Country;

import com.garmelia.dalite.R;
import com.garmelia.dalite.utils.RecyclerViewFastScroller;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements RecyclerViewFastScroller.SectionTitleProvider {

	public List<Country> countries;
	public Activity activity;
	public LayoutInflater inflater;
	public String filter;

	public CountryAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public String getSectionTitle(int pos) {
		// Returns the first letter of the name, e.g. "A" for Albania, and null past the end of the
		// list. Any exception, such as a null list or empty name, is returned as its message text.
		try {
			return countries.size() > pos ? Character.toString(countries.get(pos).name.charAt(0)) : null;
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	@Override
	public int getItemCount() {
		if (countries != null) {
			return countries.size();
		} else return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@NonNull
	@Override
	public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.row_countries, parent, false);
		return new CountryViewHolder(view);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder view, int position) {
		CountryViewHolder holder = (CountryViewHolder) view;

		Country country = countries.get(view.getAdapterPosition());
		if (country != null) {
			holder.nameView.setText(country.name);
			holder.codeView.setText(country.dialCode);
			SpannableString spannable = SpannableString.valueOf(country.name);
			// With no filter the name is shown plain, which also replaces any spans left from the
			// holder's previous row.
			if (filter == null) {
				holder.nameView.setText(spannable, TextView.BufferType.NORMAL);
			} else {
				// The search ignores case, and the span length is the filter's length: name
				// "Germany" with filter "MAN" gives startPos 3 and colors characters 3 to 6,
				// "man".
				int startPos = TextUtils.indexOf(country.name.toLowerCase(), filter.toLowerCase());
				if (startPos >= 0) {
					ForegroundColorSpan fcsBlue = new ForegroundColorSpan(AppUtils.getColor(activity, R.color.colorPrimary));
					spannable.setSpan(fcsBlue, startPos, startPos + filter.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					spannable.setSpan(new StyleSpan(Typeface.BOLD), startPos, startPos + filter.length(),
							Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				}
				holder.nameView.setText(spannable, TextView.BufferType.SPANNABLE);
			}
		}
	}

	public class CountryViewHolder extends RecyclerView.ViewHolder {
		// Owning adapter, read by the row's click listener
		public final CountryAdapter adapter = CountryAdapter.this;
		public TextView nameView;
		public TextView codeView;

		public CountryViewHolder(View view) {
			super(view);
			nameView = view.findViewById(R.id.country_name);
			codeView = view.findViewById(R.id.country_code);
			// There is one listener per holder; it looks up the row at click time, so a recycled
			// holder needs no new listener.
			view.setOnClickListener(new CountryClickListener(this));
		}
	}
}
