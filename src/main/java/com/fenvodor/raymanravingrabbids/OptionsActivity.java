package com.fenvodor.raymanravingrabbids;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Game options over the "GamePref" file, under the keys PreferencesStore reads.
 */
public class OptionsActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The name must be set before the preferences are added, so they read and write "GamePref"
		// instead of the default file.
		getPreferenceManager().setSharedPreferencesName(PreferencesStore.cGamePref);
		addPreferencesFromResource(R.xml.pref);
		// MainActivity reloads the options only for a result that carries an intent.
		setResult(RESULT_OK, new Intent());
	}
}
