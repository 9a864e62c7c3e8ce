/*
 * Reads the user's settings from the default shared preferences once, when the process starts,
 * into static fields that the activities read and write as global state. The stored music and
 * sound options are kept in the default fields and also copied into musicOn and soundOn. This
 * gives each a stored default and a current on/off value.
 */
package com.mobile.english.abc;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AbcForKidzApplication extends Application {
	public static boolean defaultMusicSetting = true;
	public static boolean defaultSoundSetting = true;
	public static String language = "en";
	public static boolean musicOn = true;
	/**
	 * EsLetterActivity compares this value against 5, 10, 15 and 20 to choose a delay in
	 * milliseconds.
	 */
	public static float slideshowInterval = 5;
	public static boolean slideshowOn = false;
	public static boolean soundOn = true;
	public static boolean textOn = true;
	public static boolean vibratorOn = true;
	public static boolean listScreenActive = false;
	public static int listScreen;
	public static String admobid = "YOUR_ADMOB_ID";
	public static boolean buildForAmazon = false;
	public static FlurryHelper flurry;
	
	@Override
	public void onCreate() {
		super.onCreate();
		SharedPreferences shared = PreferenceManager .getDefaultSharedPreferences(this);
		language = shared.getString("language_option", "en");
		defaultMusicSetting = shared.getBoolean("music_on_option", true);
		// The option is stored as a string and parsed here, so "10" becomes 10.0f. A non-numeric
		// stored value makes parseFloat throw NumberFormatException out of onCreate.
		slideshowInterval = Float.parseFloat(shared.getString("slideshow_interval_option", "5"));
		slideshowOn = shared.getBoolean("slideshow_on_option", true);
		defaultSoundSetting = shared.getBoolean("sound_on_option", true);
		textOn = shared.getBoolean("text_on_option", true);
		vibratorOn = shared.getBoolean("vibrator_on_option", true);
		musicOn = defaultMusicSetting;
		soundOn = defaultSoundSetting;
	}
}
