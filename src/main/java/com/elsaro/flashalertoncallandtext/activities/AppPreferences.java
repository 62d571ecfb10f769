/*
 * Settings screen whose fragment loads one of two preference resources, chosen by the device
 * language, and links the controls to each other. The call and sms mode lists, the flash checkbox
 * and the call and sms checkboxes turn the mode text fields on or off. Enabled states are first
 * set from stored values in onCreate. After that, the listeners keep them up to date, reading the
 * current mode each time they fire. The silent and vibrate boxes change the system ringer mode
 * directly. Other entries open the about screen or a video link, or save ten times the typed
 * turn-off number through a MainActivity helper.
 */
package com.elsaro.flashalertoncallandtext.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zalritia.flashcallsms.R;

import java.util.Locale;

/**
 * Silences the lint warning for inflating with a null parent in onCreateView.
 */
@SuppressLint("InflateParams")
public class AppPreferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Puts the settings fragment in the activity's content root, and a new fragment is made on
		// each onCreate.
		getFragmentManager().beginTransaction()
		.replace(android.R.id.content, new MyPreferenceFragment()).commit();
	}

	public static class MyPreferenceFragment extends PreferenceFragment {
		
		CharSequence text = "Hello toast!";
		/**
		 * Duration used by the toast that appears when the silent box is checked.
		 */
		int duration = Toast.LENGTH_SHORT;

		/**
		 * Set in onCreate and shared by the silent and vibrate listeners.
		 */
		AudioManager audio;
		/**
		 * Call mode "0" uses the mode-zero field, "2" the mode-two field, and "1" neither.
		 */
		EditTextPreference modeZeroCallPreference;
		EditTextPreference modeTwoCallPreference;

		EditTextPreference modeZeroSmsOnePreference;
		EditTextPreference modeZeroSmsTwoPreference;
		EditTextPreference modeTwoSmsPreference;

		EditTextPreference turnOffEditTextPreference;
		CheckBoxPreference vibrateChekBoxPreference;
		CheckBoxPreference ringChekBoxPreference;

		ListPreference callModes;
		ListPreference smsModes;

		@Override
		public void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);	
			// The display name comes from the device's default locale when the fragment is
			// created.
			String language=Locale.getDefault().getDisplayLanguage();
			Log.i("languge",""+language);
			// Only an exact match on this name loads preferences2. Either resource needs every key
			// looked up below, because each result is used without a null check.
			if (language.equals("العربية")) 		    
			    addPreferencesFromResource(R.xml.preferences2);

			else 
				addPreferencesFromResource(R.xml.preferences);


			//Modes for incoming call 
			callModes = (ListPreference) getPreferenceManager().findPreference(
					"incomming_call_key_mode");
			// The mode is read here to set the fields on open. The flash and call checkbox listeners
			// below read it again when clicked, so they follow any mode picked later.
			final String mode = callModes.getValue();
			modeZeroCallPreference = (EditTextPreference) getPreferenceManager()
					.findPreference("mode_zero_call");
			modeTwoCallPreference = (EditTextPreference) getPreferenceManager()
					.findPreference("mode_two_call");

			// Disabling the edittext's
			if (mode.equals("0")) {
				
				modeTwoCallPreference.setEnabled(false);
				


			} else if (mode.equals("1")) {
				modeTwoCallPreference.setEnabled(false);
				modeZeroCallPreference.setEnabled(false);

			} else if (mode.equals("2")) {
				
				modeZeroCallPreference.setEnabled(false);

			}
			
			// The listener runs before the new value is saved, so it works from newValue.
			// Returning true lets the list keep the choice.
			callModes
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

						@Override
						public boolean onPreferenceChange(Preference preference,
								Object newValue) {
							// Unlike the open-time branch, each case here sets both fields, so
							// switching from "2" to "0" turns the mode-zero field back on.
							String mode = (String) newValue;

							if (mode.equals("0")) {
								modeTwoCallPreference.setEnabled(false);
								modeZeroCallPreference.setEnabled(true);

							} else if (mode.equals("1")) {
								modeTwoCallPreference.setEnabled(false);
								modeZeroCallPreference.setEnabled(false);

							} else if (mode.equals("2")) {
								modeTwoCallPreference.setEnabled(true);
								modeZeroCallPreference.setEnabled(false);

							}

							return true;
						}
					});


			
			
			//Modes for incoming sms 
			smsModes = (ListPreference) getPreferenceManager().findPreference(
					"incomming_sms_key_mode");
			// This is read like the call mode, and the sms checkbox listeners read it again too.
			// Mode "0" uses both mode-zero fields, and "1" uses the mode-two field.
			final String smsMode = smsModes.getValue();
			modeZeroSmsOnePreference = (EditTextPreference) getPreferenceManager()
					.findPreference("mode_zero_sms_one");
			modeZeroSmsTwoPreference = (EditTextPreference) getPreferenceManager()
					.findPreference("mode_zero_sms_two");
			modeTwoSmsPreference = (EditTextPreference) getPreferenceManager()
					.findPreference("mode_two_sms");

			// Disabling the edittext's
			if (smsMode.equals("0")) {
				
				modeTwoSmsPreference.setEnabled(false);
				

			} else if (smsMode.equals("1")) {
				modeZeroSmsOnePreference.setEnabled(false);
				modeZeroSmsTwoPreference.setEnabled(false);
				
				

			}
			
			smsModes
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

						@Override
						public boolean onPreferenceChange(Preference preference,
								Object newValue) {
							String mode = (String) newValue;

							// Any sms mode other than "0" or "1" changes nothing.
							if (mode.equals("0")) {
								modeTwoSmsPreference.setEnabled(false);
								modeZeroSmsOnePreference.setEnabled(true);
								modeZeroSmsTwoPreference.setEnabled(true);

							} else if (mode.equals("1")) {
								modeZeroSmsOnePreference.setEnabled(false);
								modeZeroSmsTwoPreference.setEnabled(false);
								modeTwoSmsPreference.setEnabled(true);

							} 

							return true;
						}
					});


			
			
			
			// Check boxes : flash,incomming call and sms
			final CheckBoxPreference flashChekBoxPreference = (CheckBoxPreference) getPreferenceManager()
					.findPreference("flash_alert");

			// Shows the value read through MainActivity's helper, which defaults to true when
			// nothing is stored.
			flashChekBoxPreference
					.setChecked(MainActivity.ReadFromSharedPreferencesBoolean(
							getActivity(), "flash_alert", true));

			// With flash off, all four call and sms controls and all five text fields are turned
			// off, whatever the modes are.
			if (flashChekBoxPreference.isChecked() == false) {
				findPreference("incomming_call_key")
				.setEnabled(false);
				findPreference("incomming_call_key_mode")
				.setEnabled(false);
				findPreference("incomming_sms_key")
				.setEnabled(false);
				findPreference("incomming_sms_key_mode")
				.setEnabled(false);

				modeZeroCallPreference.setEnabled(false);
				modeTwoCallPreference.setEnabled(false);
				modeZeroSmsOnePreference.setEnabled(false);
				modeZeroSmsTwoPreference.setEnabled(false);
				modeTwoSmsPreference.setEnabled(false);

			}

			// Turning flash on again restores only the fields that match each current mode; call
			// mode "1" has no field to restore.
			flashChekBoxPreference
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

						@Override
						public boolean onPreferenceChange(Preference preference,
								Object newValue) {
							// The values are read when the listener fires rather than from the
							// captured finals, so a mode picked after opening is used.
							String mode = callModes.getValue();
							String smsMode = smsModes.getValue();

							// The checkbox sends its new state as a Boolean. Unboxing it and
							// comparing it with true picks the branch.
							if ((Boolean) newValue == true) {
								findPreference("incomming_call_key")
								.setEnabled(true);
								findPreference("incomming_call_key_mode")
								.setEnabled(true);
								findPreference("incomming_sms_key")
								.setEnabled(true);
								findPreference("incomming_sms_key_mode")
								.setEnabled(true);

								if (mode.equals("0")) {
										modeZeroCallPreference.setEnabled(true);

								} else if (mode.equals("1")) {

								} else if (mode.equals("2")) {
										modeTwoCallPreference.setEnabled(true);
								}

								if (smsMode.equals("0")) {
									modeZeroSmsOnePreference.setEnabled(true);
									modeZeroSmsTwoPreference.setEnabled(true);

								} else if (smsMode.equals("1")) {
									modeTwoSmsPreference.setEnabled(true);
								}
							} else {
								findPreference("incomming_call_key")
								.setEnabled(false);
								findPreference("incomming_call_key_mode")
								.setEnabled(false);
								findPreference("incomming_sms_key")
								.setEnabled(false);
								findPreference("incomming_sms_key_mode")
								.setEnabled(false);

								if (mode.equals("0")) {
									modeZeroCallPreference.setEnabled(false);

								} else if (mode.equals("1")) {

								} else if (mode.equals("2")) {
									modeTwoCallPreference.setEnabled(false);

															}

								if (smsMode.equals("0")) {
									modeZeroSmsOnePreference.setEnabled(false);
									modeZeroSmsTwoPreference.setEnabled(false);

								} else if (smsMode.equals("1")) {
									modeTwoSmsPreference.setEnabled(false);
								}

							}

							return true;
						}
					});

			

			final CheckBoxPreference incommingCallChekBoxPreference = (CheckBoxPreference) getPreferenceManager()
					.findPreference("incomming_call_key");
			// Same default-true read as the flash box, under the call key.
			incommingCallChekBoxPreference
					.setChecked(MainActivity.ReadFromSharedPreferencesBoolean(
							getActivity(), "incomming_call_key", true));
			// Turns off only the call controls; the flash box and sms controls are not touched.
			if (incommingCallChekBoxPreference.isChecked() == false) {
				findPreference("incomming_call_key_mode")
				.setEnabled(false);

				modeZeroCallPreference.setEnabled(false);
				modeTwoCallPreference.setEnabled(false);

			}

			// The same per-mode steps as the flash listener, limited to the call mode list and the
			// two call fields.
			incommingCallChekBoxPreference
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

						@Override
						public boolean onPreferenceChange(Preference preference,
								Object newValue) {
							String mode = callModes.getValue();

							if ((Boolean) newValue == true) {
								findPreference("incomming_call_key_mode")
								.setEnabled(true);

								if (mode.equals("0")) {
									modeZeroCallPreference.setEnabled(true);

								} else if (mode.equals("1")) {

								} else if (mode.equals("2")) {
									modeTwoCallPreference.setEnabled(true);

								}
							} else {
								findPreference("incomming_call_key_mode")
								.setEnabled(false);

								if (mode.equals("0")) {
									modeZeroCallPreference.setEnabled(false);

								} else if (mode.equals("1")) {

								} else if (mode.equals("2")) {
									modeTwoCallPreference.setEnabled(false);

								}

							}

							return true;
						}
					});


			final CheckBoxPreference incommingSmsChekBoxPreference = (CheckBoxPreference) getPreferenceManager()
					.findPreference("incomming_sms_key");
			incommingSmsChekBoxPreference
					.setChecked(MainActivity.ReadFromSharedPreferencesBoolean(
							getActivity(), "incomming_sms_key", true));

			// This disables the sms controls and also resets the sms mode to its first entry. The
			// reset is persisted, and the sms checkbox listener reads the mode after it.
			if (incommingSmsChekBoxPreference.isChecked() == false) {
				findPreference("incomming_sms_key_mode")
				.setEnabled(false);

				modeZeroSmsOnePreference.setEnabled(false);
				modeZeroSmsTwoPreference.setEnabled(false);
				modeTwoSmsPreference.setEnabled(false);
				// setValueIndex(0) picks the list's first entry, which a later check of this box
				// then sees as smsMode.
				smsModes.setValueIndex(0);}

			// Restores or turns off only the sms fields that match the mode read when the listener
			// fires.
			incommingSmsChekBoxPreference
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

						@Override
						public boolean onPreferenceChange(Preference preference,
								Object newValue) {
							String smsMode = smsModes.getValue();
							if ((Boolean) newValue == true) {
								findPreference("incomming_sms_key_mode")
								.setEnabled(true);
								if (smsMode.equals("0")) {
									modeZeroSmsOnePreference.setEnabled(true);
									modeZeroSmsTwoPreference.setEnabled(true);

								} else if (smsMode.equals("1")) {
									modeTwoSmsPreference.setEnabled(true);
								}
							} else {
								findPreference("incomming_sms_key_mode")
								.setEnabled(false);
								if (smsMode.equals("0")) {
									modeZeroSmsOnePreference.setEnabled(false);
									modeZeroSmsTwoPreference.setEnabled(false);

								} else if (smsMode.equals("1")) {
									modeTwoSmsPreference.setEnabled(false);
								}
							}
							return true;
						}
					});


			// Silent attribute for all alerts
			ringChekBoxPreference = (CheckBoxPreference) getPreferenceManager()
					.findPreference("ring_alert");
			// The system audio service, used both to read and to set the ringer mode.
			audio = (AudioManager) getActivity().getSystemService(
					Context.AUDIO_SERVICE);
			// The checked state mirrors the ringer mode at open time rather than a stored value.
			// Silent and vibrate therefore can't both start checked.
			ringChekBoxPreference
			.setChecked(audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT);

			ringChekBoxPreference
			.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

				@Override
				public boolean onPreferenceChange(Preference preference,
						Object newValue) {
					// Unchecking returns the ringer to normal, even if vibrate had been set from
					// the other box.
					if ((Boolean) newValue == false) {
						audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
					} else {
						audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
						// The message comes from a string resource and is shown for the short
						// duration held in the field.
						Toast toast = Toast.makeText(getActivity(), R.string.toast, duration);
						toast.show();
					}

					return true;
				}
			});


			// Vibrate attribut for all alerts
			vibrateChekBoxPreference = (CheckBoxPreference) getPreferenceManager()
					.findPreference("vibrate_alert");
			// Checked only when the system ringer is already set to vibrate.
			vibrateChekBoxPreference
			.setChecked(audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE);

			vibrateChekBoxPreference
			.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

				@Override
				public boolean onPreferenceChange(Preference preference,
						Object newValue) {
					// Checking sets vibrate, and unchecking sets normal. The silent box is not
					// updated to match.
					if ((Boolean) newValue == false) {
						audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
					} else {
						audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
					}

					return true;
				}
			});


			Preference aboutPrefernce = getPreferenceManager()
					.findPreference("dev_by");
			aboutPrefernce
					.setOnPreferenceClickListener(new OnPreferenceClickListener() {

						@Override
						public boolean onPreferenceClick(Preference preference) {							
							// Starts the about screen from the host activity.
							Intent intent = new Intent(getActivity(),AboutActivity.class);
							getActivity().startActivity(intent);

							return true;
						}
					});

			
			Preference videoPreference= getPreferenceManager()
					.findPreference("video_key");
			videoPreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
				
				@Override
				public boolean onPreferenceClick(Preference preference) {
					// The address comes from a string resource and is opened by any app that
					// handles ACTION_VIEW.
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.youtube)));
					startActivity(i);				
					return true;
				}
			});
			
			
			turnOffEditTextPreference = (EditTextPreference) getPreferenceManager()
					.findPreference("turn_off_percentage");

			turnOffEditTextPreference
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

						@Override
						public boolean onPreferenceChange(Preference preference,
								Object newValue) {

							// The edit field sends its text as a String.
							String newTurnOffPercentage = (String) newValue;

							int turnOffPercentage;
							try {
								// The typed number is multiplied by ten before it is stored. For
								// example, "5" is written as the int 50, and returning true then
								// lets the field keep "5" as its text.
								turnOffPercentage = Integer
										.parseInt(newTurnOffPercentage) * 10;
							} catch (NumberFormatException e) {
								// An empty entry is refused, and the stored value stays.
								return false;
							}

							MainActivity.WriteToSharedPreferencesInt(
									getActivity(), "turn_off_percentage",
									turnOffPercentage);

							return true;
						}
					});

			
		}

		
		
		private AdView adView;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
			// The custom layout needs a ListView with Android's list id, or the preference
			// fragment has nowhere to show its entries.
			View view=inflater.inflate(R.layout.preferences_layout, null);
			adView=view.findViewById(R.id.adview);
			AdRequest adBannerRequest=new AdRequest.Builder().build();
			// A new banner request is made each time the fragment's view is created.
			adView.loadAd(adBannerRequest);
			return view;
		}


	}
}
