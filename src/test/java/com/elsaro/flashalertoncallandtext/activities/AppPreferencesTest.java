/*
 * Drives the AppPreferences screen in Robolectric the way a user would. The tests tap rows of the
 * preference list, pick list entries or type text in their dialogs, and then check which
 * preferences are enabled and what reached the default SharedPreferences or the ringer. Values are
 * often seeded in storage before open. Calling open a second time shows that a state survives in a
 * fresh activity built from what was stored.
 */
package com.elsaro.flashalertoncallandtext.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.DialogPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.zalritia.flashcallsms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

	private final SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	private final AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
	private AppPreferences activity;
	private PreferenceFragment fragment;

	/**
	 * Builds a new activity up to resume and finds the preference fragment placed in the content
	 * view. Each call replaces both fields, so later helpers act on the newest screen.
	 */
	private void open() {
		activity = Robolectric.buildActivity(AppPreferences.class).setup().get();
		fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	private ListView list() {
		return fragment.getView().findViewById(android.R.id.list);
	}

	private Preference pref(String key) {
		return fragment.findPreference(key);
	}

	/** Clicks the row of the preference, as a user taps it. */
	private void click(String key) {
		// Scans the rows for the preference with the key and clicks it, so a missing key clicks
		// nothing and fails only in later asserts. Idling the main looper runs what the click
		// posted, such as showing a dialog.
		ListView list = list();
		for (int i = 0; i < list.getCount(); i++) {
			if (key.equals(((Preference) list.getItemAtPosition(i)).getKey())) {
				list.performItemClick(null, i, i);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens a list preference and picks the entry at the index. */
	private void pick(String key, int index) {
		// The click opens the list dialog, and the index is a row of that dialog. In the call
		// tests below, index 1 ends up stored as "1".
		click(key);
		((AlertDialog) ((DialogPreference) pref(key)).getDialog()).getListView().performItemClick(null, index, index);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens a text preference, types the text and presses OK. */
	private void enter(String key, String text) {
		click(key);
		EditTextPreference field = (EditTextPreference) pref(key);
		// The text is set in the dialog's field before OK is pressed, so the preference saves it
		// as the dialog closes.
		field.getEditText().setText(text);
		((AlertDialog) field.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean checked(String key) {
		return ((CheckBoxPreference) pref(key)).isChecked();
	}

	private void assertEnabled(boolean enabled, String... keys) {
		for (String key : keys) {
			assertEquals(key, enabled, pref(key).isEnabled());
		}
	}

	@Test
	public void freshInstallShowsEveryPreferenceAndRequestsTheBanner() {
		open();
		// A fresh install shows 15 rows, and the banner view keeps the request it was loaded with
		// as its tag.
		assertEquals(15, list().getCount());
		assertTrue(fragment.getView().findViewById(R.id.adview).getTag() instanceof AdRequest);
	}

	@Test
	public void arabicLocaleLoadsTheSecondScreen() {
		Locale before = Locale.getDefault();
		// The default locale changes before the screen opens and is restored in finally, so later
		// tests see the old locale. The title check expects the Arabic screen's text for
		// flash_alert.
		Locale.setDefault(new Locale("ar"));
		try {
			open();
		} finally {
			Locale.setDefault(before);
		}
		assertEquals("تنبيه الفلاش", pref("flash_alert").getTitle());
	}

	@Test
	public void callModeEnablesItsField() {
		// Seeding mode "2" before open checks the starting state. Mode 0 enables only
		// mode_zero_call, mode 2 enables only mode_two_call, and mode 1 enables neither.
		stored.edit().putString("incomming_call_key_mode", "2").commit();
		open();
		assertEnabled(false, "mode_zero_call");
		assertEnabled(true, "mode_two_call");
		pick("incomming_call_key_mode", 0);
		assertEnabled(true, "mode_zero_call");
		assertEnabled(false, "mode_two_call");
		pick("incomming_call_key_mode", 1);
		assertEnabled(false, "mode_zero_call", "mode_two_call");
		assertEquals("1", stored.getString("incomming_call_key_mode", null));
	}

	@Test
	public void smsModeEnablesItsFields() {
		// For SMS, mode "0" enables the two mode_zero_sms fields, and mode "1" enables
		// mode_two_sms instead.
		stored.edit().putString("incomming_sms_key_mode", "1").commit();
		open();
		assertEnabled(false, "mode_zero_sms_one", "mode_zero_sms_two");
		assertEnabled(true, "mode_two_sms");
		pick("incomming_sms_key_mode", 0);
		assertEnabled(true, "mode_zero_sms_one", "mode_zero_sms_two");
		assertEnabled(false, "mode_two_sms");
		pick("incomming_sms_key_mode", 1);
		assertEnabled(false, "mode_zero_sms_one", "mode_zero_sms_two");
		assertEnabled(true, "mode_two_sms");
	}

	@Test
	public void developedByOpensAbout() {
		open();
		click("dev_by");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void videoOpensTheAddress() {
		open();
		click("video_key");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(activity.getString(R.string.youtube), started.getDataString());
	}

	@Test
	public void turnOffPercentageIsStoredTimesTen() {
		open();
		// Typing 5 stores 50. Typing nothing leaves the stored 50 as it was.
		enter("turn_off_percentage", "5");
		assertEquals(50, stored.getInt("turn_off_percentage", 0));
		enter("turn_off_percentage", "");
		assertEquals(50, stored.getInt("turn_off_percentage", 0));
	}

	@Test
	public void flashSwitchTurnsEveryCallAndSmsControlOffAndOn() {
		open();
		// On a fresh install the flash switch starts on, so one click turns it off and disables
		// every call and SMS control.
		click("flash_alert");
		assertEnabled(false, "incomming_call_key", "incomming_call_key_mode", "mode_zero_call",
				"incomming_sms_key", "incomming_sms_key_mode", "mode_zero_sms_one", "mode_zero_sms_two");
		// After reopening, the controls are still disabled, so that state comes from the stored
		// switch and not only from the click.
		open();
		assertFalse(checked("flash_alert"));
		assertEnabled(false, "incomming_call_key", "incomming_sms_key_mode", "mode_zero_call");
		click("flash_alert");
		assertEnabled(true, "incomming_call_key", "incomming_call_key_mode", "mode_zero_call",
				"incomming_sms_key", "incomming_sms_key_mode", "mode_zero_sms_one", "mode_zero_sms_two");
		assertTrue(stored.getBoolean("flash_alert", false));
	}

	@Test
	public void callSwitchActsOnTheModePickedLast() {
		open();
		// Index 2 makes mode_two_call the field that the call switch enables again when it is
		// turned back on.
		pick("incomming_call_key_mode", 2);
		click("incomming_call_key");
		assertEnabled(false, "incomming_call_key_mode", "mode_two_call");
		open();
		assertFalse(checked("incomming_call_key"));
		assertEnabled(false, "incomming_call_key_mode", "mode_two_call");
		click("incomming_call_key");
		assertEnabled(true, "incomming_call_key_mode", "mode_two_call");
		assertEnabled(false, "mode_zero_call");
	}

	@Test
	public void smsSwitchOffResetsTheSmsMode() {
		stored.edit().putString("incomming_sms_key_mode", "1").commit();
		open();
		// Turning the SMS switch off also writes mode "0". When the switch is turned back on, the
		// mode_zero_sms fields are enabled rather than mode_two_sms.
		click("incomming_sms_key");
		assertEnabled(false, "incomming_sms_key_mode", "mode_two_sms");
		open();
		assertFalse(checked("incomming_sms_key"));
		assertEquals("0", stored.getString("incomming_sms_key_mode", null));
		click("incomming_sms_key");
		assertEnabled(true, "incomming_sms_key_mode", "mode_zero_sms_one", "mode_zero_sms_two");
		assertEnabled(false, "mode_two_sms");
	}

	@Test
	public void silentSwitchSetsTheRinger() {
		// A silent ringer before open makes ring_alert start checked. The first click sets the
		// ringer to normal, and the second sets it back to silent and shows the toast text.
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		open();
		assertTrue(checked("ring_alert"));
		click("ring_alert");
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		click("ring_alert");
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertEquals(activity.getString(R.string.toast), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void vibrateSwitchSetsTheRinger() {
		open();
		// With the ringer not on vibrate, the switch starts unchecked. Its two clicks move the
		// ringer to vibrate and then back to normal.
		assertFalse(checked("vibrate_alert"));
		click("vibrate_alert");
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		click("vibrate_alert");
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
	}
}
