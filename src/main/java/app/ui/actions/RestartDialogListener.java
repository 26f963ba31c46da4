/*
 * Handles the restart dialog's button after a language change by going to SplashScreen through
 * AppUtils.goToActivity, so the app starts again from the splash screen.
 */
package app.ui.actions;

import android.content.DialogInterface;

import app.listeners.AppUtils;

import com.garmelia.dalite.app.SplashScreen;

public final class RestartDialogListener implements DialogInterface.OnClickListener {

	public final LanguageAdapter adapter;


	public RestartDialogListener(LanguageAdapter adapter) {
		this.adapter = adapter;
	}


	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppUtils.goToActivity(adapter.activity, SplashScreen.class);
	}

}
