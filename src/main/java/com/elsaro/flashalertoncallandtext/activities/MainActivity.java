package com.elsaro.flashalertoncallandtext.activities;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings in the default SharedPreferences, the file the preference
 * screen itself writes.
 */
public class MainActivity {

	public static boolean ReadFromSharedPreferencesBoolean(Context context, String key, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
	}

	public static void WriteToSharedPreferencesInt(Context context, String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}
}
