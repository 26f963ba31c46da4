/*
 * Shows the selectable app languages, marking the current user's language with a primary-colored
 * row and white text. Each bind attaches a fresh LanguageClickListener carrying that row's item,
 * which saves the choice to the user and hands off to LocaleSaveCallback and
 * RestartDialogListener. items must be non-null, since getItemCount reads its size.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AppUtils;
import app.parse.items.LanguageItem;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter {

	public List<LanguageItem> items;
	public Activity activity;


	public static class LanguageViewHolder extends RecyclerView.ViewHolder {
		public LinearLayout rowLayout;
		public TextView nameView;

		public LanguageViewHolder(View view) {
			super(view);
			rowLayout = view.findViewById(R.id.layout);
			nameView = view.findViewById(R.id.language_name);
		}
	}


	public LanguageAdapter(Activity activity, List<LanguageItem> items) {
		this.items = items;
		this.activity = activity;
	}


	@Override
	public int getItemCount() {
		return items.size();
	}


	@Override
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
		LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
		LanguageItem item = items.get(position);

		// item.code is compared exactly with the user's stored language. Both branches set
		// background and text color so a recycled row never keeps an old highlight.
		if (item.code.equals(AppUser.getUser().getLanguage())) {
			viewHolder.rowLayout.setBackgroundColor(AppUtils.getColor(Application.getInstance().getApplicationContext(), R.color.colorPrimary));
			viewHolder.nameView.setTextColor(AppUtils.getColor(Application.getInstance().getApplicationContext(), R.color.white));
		} else {
			viewHolder.rowLayout.setBackgroundColor(AppUtils.getColor(Application.getInstance().getApplicationContext(), R.color.white));
			viewHolder.nameView.setTextColor(AppUtils.getColor(Application.getInstance().getApplicationContext(), R.color.black));
		}
		viewHolder.nameView.setText(item.name);
		// The listener is rebuilt on every bind because it holds the item, and holders are reused
		// for other rows.
		viewHolder.rowLayout.setOnClickListener(new LanguageClickListener(this, item));
	}


	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
		return new LanguageViewHolder(view);
	}


}
