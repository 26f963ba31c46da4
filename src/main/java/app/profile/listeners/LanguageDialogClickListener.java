/*
 * Opens a bottom sheet listing languages the user can pick, backed by a fresh list and a
 * LanguageAdapter stored on the activity. Each click replaces the list, the adapter and the shared
 * editSheet, and sets up a vertical RecyclerView. It then fills the list and notifies the adapter
 * before showing the sheet expanded. Only an English entry with code "en" is added, so the list
 * always holds exactly one item.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.helpers.ParseUtils;
import app.parse.items.LanguageItem;
import app.ui.actions.LanguageAdapter;
import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;
import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public final class LanguageDialogClickListener implements View.OnClickListener {
   public final EditProfileActivity activity;

   public LanguageDialogClickListener(EditProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      EditProfileActivity activity = this.activity;
      // The languages list is replaced and becomes the adapter's backing list, so later additions
      // must go into this same instance.
      activity.languages = new ArrayList();
      activity.languageAdapter = new LanguageAdapter(activity, activity.languages);
      activity.editSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
      activity.editSheet.setContentView(R.layout.include_langauges);
      activity.editSheet.setCancelable(true);
      activity.editSheet.setCanceledOnTouchOutside(true);
      activity.editSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
      RecyclerView languageList = (RecyclerView)activity.editSheet.findViewById(R.id.lang_rv);
      // Vertical orientation is given in the constructor and set again on the next line; both
      // agree, so the list scrolls top to bottom.
      LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
      manager.setOrientation(LinearLayoutManager.VERTICAL);
      languageList.setAdapter(activity.languageAdapter);
      languageList.setItemViewCacheSize(12);
      // Declares that adapter changes do not resize the RecyclerView itself, so updates skip
      // re-measuring it.
      languageList.setHasFixedSize(true);
      languageList.setNestedScrollingEnabled(true);
      languageList.setBackgroundResource(R.color.white);
      languageList.setBackgroundColor(Color.WHITE);
      languageList.setLayoutManager(manager);
      // The list is new and empty at this point; the local alias below refers to the same instance
      // the adapter reads, so adding to it fills the sheet.
      activity.languages.clear();
      ArrayList languages = activity.languages;
      // The other language names are resolved, but only English is listed.
      Application.getContext().getString(R.string.lang_ar);
      Application.getContext().getString(R.string.lang_de);
      Application.getContext().getString(R.string.lang_fr);
      Application.getContext().getString(R.string.lang_hi);
      Application.getContext().getString(R.string.lang_in);
      Application.getContext().getString(R.string.lang_it);
      Application.getContext().getString(R.string.lang_ja);
      Application.getContext().getString(R.string.lang_ko);
      Application.getContext().getString(R.string.lang_pt);
      Application.getContext().getString(R.string.lang_tr);
      Application.getContext().getString(R.string.lang_ur);
      Application.getContext().getString(R.string.lang_zh);
      LanguageItem english = new LanguageItem();
      english.name = ParseUtils.getString(R.string.lang_en);
      english.code = "en";
      // English is wrapped in a one-item list and appended with addAll.
      ArrayList items = new ArrayList();
      items.add(english);
      languages.addAll(items);
      // Needed because the item was added after the adapter was attached; without it the sheet
      // could open with no rows.
      activity.languageAdapter.notifyDataSetChanged();
      Dialog dialog = activity.editSheet;
      if (dialog != null && !dialog.isShowing()) {
         activity.editSheet.show();
      }

   }
}
