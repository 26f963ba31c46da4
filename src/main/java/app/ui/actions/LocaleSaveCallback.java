/*
 * Finishes a language change once the user save returns. On success it hides loading, makes the
 * chosen code the default Locale, pushes it into the activity's resources, and shows a
 * non-cancelable dialog whose only button goes through RestartDialogListener. On failure it
 * reverts profile_language and shows an error.
 */
package app.ui.actions;

import android.content.res.Configuration;

import androidx.appcompat.app.AlertDialog;

import app.listeners.AppUtils;
import app.parse.items.LanguageItem;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;
import com.parse.ParseException;
import com.parse.SaveCallback;

import java.util.Locale;

public final class LocaleSaveCallback implements SaveCallback {

	public final LanguageAdapter adapter;
	public final LanguageItem language;


	public LocaleSaveCallback(LanguageAdapter adapter, LanguageItem language) {
		this.adapter = adapter;
		this.language = language;
	}


	@Override
	public final void done(ParseException e) {

		if (e == null) {
			AppUtils.hideLoading();

			// Change the locale
			Locale locale = new Locale(language.code);
			Locale.setDefault(locale);
			// A fresh Configuration carrying only the locale is applied to the activity's
			// resources, using their current display metrics.
			Configuration config = new Configuration();
			config.locale = locale;
			adapter.activity.getResources().updateConfiguration(config,
					adapter.activity.getResources().getDisplayMetrics());

			new AlertDialog.Builder(adapter.activity)
					.setMessage(R.string.you_need_to_restart_the_application)
					.setPositiveButton(R.string.ok, new RestartDialogListener(adapter))
					.setCancelable(false).show();

		} else {
			// The unsaved language is dropped, so the user keeps the one that is stored and shown.
			AppUser.getUser().revert("profile_language");
			AppUtils.hideLoading();
			AppUtils.showMessage(adapter.activity, adapter.activity.getString(R.string.error_ocurred), true);
		}

	}
}
