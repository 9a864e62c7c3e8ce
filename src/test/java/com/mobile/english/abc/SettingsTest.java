/*
 * Robolectric tests of the Settings screen. Its titles follow the saved language_option, or the
 * device locale when none is saved, and while the screen is resumed each committed preference is
 * copied into AbcForKidzApplication's static fields. Pressing Back returns to AlphabetActivity in
 * the new language. Tests share the default SharedPreferences and those statics, and each starts
 * with Launcher.playable().
 */
package com.mobile.english.abc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private SharedPreferences preferences;

	@Before
	public void setUp() {
		Launcher.playable();
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private Settings open(String language) {
		// commit writes synchronously, so the language is stored before the activity is built and
		// reads it.
		preferences.edit().putString("language_option", language).commit();
		return Robolectric.buildActivity(Settings.class).setup().get();
	}

	@Test
	public void preferenceScreenIsInTheChosenLanguage() {
		assertEquals("Language", open("en").findPreference("language_option").getTitle());
		assertEquals("Idioma", open("es").findPreference("language_option").getTitle());
		Settings fr = open("fr");
		assertEquals("Langue", fr.findPreference("language_option").getTitle());
		// Only titles are translated: in French every other preference is still found under its
		// English key.
		for (String key : new String[] { "slideshow_interval_option", "music_on_option", "sound_on_option",
				"text_on_option", "start_on_option" })
			assertEquals(key, fr.findPreference(key).getKey());
	}

	@Test
	public void savedLanguageWinsOverTheDeviceLanguage() {
		Locale device = Locale.getDefault();
		// The previous default is restored in finally so that a failed assertion does not leave
		// other tests on Spanish.
		Locale.setDefault(new Locale("es", "ES"));
		try {
			// No language is saved in this test, so the Spanish device locale picks the title.
			Settings unset = Robolectric.buildActivity(Settings.class).setup().get();
			assertEquals("Idioma", unset.findPreference("language_option").getTitle());
			assertEquals("es", AlphabetTest.open(null).screen);
			// Once a language is saved, it beats the Spanish device locale.
			assertEquals("Language", open("en").findPreference("language_option").getTitle());
			assertEquals("Langue", open("fr").findPreference("language_option").getTitle());
		} finally {
			Locale.setDefault(device);
		}
	}

	@Test
	public void changesReachTheApplicationAndBackShowsTheNewLanguage() {
		Settings settings = open("en");
		// These commits happen while Settings is resumed. The interval is stored as the string 20
		// and read back as 20f, and turning music or sound off also clears its default setting.
		preferences.edit().putString("language_option", "es").putString("slideshow_interval_option", "20")
				.putBoolean("music_on_option", false).putBoolean("sound_on_option", false)
				.putBoolean("text_on_option", false).commit();
		assertEquals("es", AbcForKidzApplication.language);
		assertEquals(20f, AbcForKidzApplication.slideshowInterval, 0f);
		assertFalse(AbcForKidzApplication.musicOn);
		assertFalse(AbcForKidzApplication.defaultMusicSetting);
		assertFalse(AbcForKidzApplication.soundOn);
		assertFalse(AbcForKidzApplication.defaultSoundSetting);
		assertFalse(AbcForKidzApplication.textOn);
		preferences.edit().putBoolean("music_on_option", true).putBoolean("text_on_option", true).commit();
		assertTrue(AbcForKidzApplication.musicOn);
		assertTrue(AbcForKidzApplication.textOn);

		// Back is consumed and starts AlphabetActivity with FLAG_ACTIVITY_CLEAR_TOP, which then
		// opens in the Spanish just saved.
		assertTrue(settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Intent back = shadowOf(settings).getNextStartedActivity();
		assertEquals(AlphabetActivity.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals("es", Robolectric.buildActivity(AlphabetActivity.class, back).setup().get().screen);
	}

	@Test
	public void changesWhilePausedDoNotReachTheApplication() {
		Robolectric.buildActivity(Settings.class).setup().pause();
		preferences.edit().putBoolean("text_on_option", false).commit();
		// textOn stays true after the commit, which shows that the paused screen no longer copies
		// changes.
		assertTrue(AbcForKidzApplication.textOn);
	}
}
