/*
 * On a language tap, shows a loading indicator, writes the language code to the current user's
 * profile_language and saves in the background. LocaleSaveCallback hides the loading and handles
 * success or failure.
 */
package app.ui.actions;

import android.view.View;

import app.listeners.AppUtils;
import app.parse.items.LanguageItem;
import app.parse.models.AppUser;

import com.parse.ParseObject;

public final class LanguageClickListener implements View.OnClickListener {

	public final LanguageAdapter adapter;
	public final LanguageItem language;


	public LanguageClickListener(LanguageAdapter adapter, LanguageItem language) {
		this.adapter = adapter;
		this.language = language;
	}


	@Override
	public final void onClick(final View view) {
		AppUtils.showLoading(adapter.activity, false);

		final ParseObject user = AppUser.getUser();
		user.put("profile_language", language.code);


		user.saveInBackground(new LocaleSaveCallback(adapter, language));
	}

}
