/*
 * Robolectric tests for the alphabet home screen. Each test stores a language in the default
 * preferences and builds AlphabetActivity. It then checks which layout was chosen, which letter
 * screen a tile tap starts and with what "Letter" extra, the background music lifecycle, the back
 * key and the options menu. The static helpers open, tap and select are reused by
 * LetterScreensTest to reach the letter screens as a user would. setUp declares every clip
 * playable so MediaPlayer works under Robolectric. tearDown restores the default locale that one
 * test changes.
 */
package com.mobile.english.abc;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlphabetTest {
	/**
	 * This is captured when the test instance is created, before any test changes the default, so
	 * tearDown can put the JVM back as it was.
	 */
	private final Locale deviceLocale = Locale.getDefault();

	@Before
	public void setUp() {
		Launcher.playable();
	}

	@After
	public void tearDown() {
		Locale.setDefault(deviceLocale);
	}

	/**
	 * A null language writes nothing, which the locale test relies on. commit writes
	 * synchronously, so the value is stored before the activity reads it. setup drives create,
	 * start and resume, so the returned screen is fully laid out.
	 */
	static AlphabetActivity open(String language) {
		if (language != null)
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putString("language_option", language).commit();
		return Robolectric.buildActivity(AlphabetActivity.class).setup().get();
	}

	/** Taps the view and returns the intent that the tap sent. */
	static Intent tap(Activity activity, int id) {
		// performClick runs the tile's listener synchronously. getNextStartedActivity then removes
		// and returns the intent it started, so each call consumes one intent and gives null if
		// none was started.
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Passing a null letter asserts that the intent carries no "Letter" extra, as with the help,
	 * about and settings screens.
	 */
	private static void assertOpens(Intent intent, Class<?> screen, String letter) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(letter, intent.getStringExtra("Letter"));
	}

	@Test
	public void layoutFollowsSavedLanguageAndLettersOpenThatLanguagesScreen() {
		AlphabetActivity en = open("en");
		assertEquals("en", en.screen);
		// Each layout lacks the other's first tile id: English has no ImageView01 and Spanish has
		// no imageviewA. A null lookup therefore shows which layout was inflated.
		assertNull(en.findViewById(R.id.ImageView01));
		assertOpens(tap(en, R.id.imageviewQ), LetterActivity.class, "Q");

		AlphabetActivity es = open("es");
		assertEquals("es", es.screen);
		assertNull(es.findViewById(R.id.imageviewA));
		assertOpens(tap(es, R.id.ImageView01), EsLetterActivity.class, "A");
		// The Spanish digraph and Ñ travel as whole strings in the extra, not as single
		// characters.
		assertOpens(tap(es, R.id.ImageView09), EsLetterActivity.class, "LL");
		assertOpens(tap(es, R.id.ImageView28), EsLetterActivity.class, "Ñ");
		assertOpens(tap(es, R.id.ImageView19), EsLetterActivity.class, "Z");

		AlphabetActivity fr = open("fr");
		assertEquals("fr", fr.screen);
		assertOpens(tap(fr, R.id.imageviewK), FrLetterActivity.class, "K");
	}

	@Test
	public void deviceLanguageDecidesOnlyWithoutSavedChoice() {
		// The locale is set before open so the activity sees it at creation. With no saved
		// language it decides the layout, and the two saved choices that follow override it.
		Locale.setDefault(new Locale("es", "ES"));
		AlphabetActivity es = open(null);
		assertEquals("es", es.screen);
		assertNotNull(es.findViewById(R.id.ImageView28));
		assertEquals("en", open("en").screen);
		assertEquals("fr", open("fr").screen);
	}

	@Test
	public void musicPlaysUntilPauseAndIsOffWhenSwitchedOff() {
		// This is built without open, so it uses whatever language is already stored. audio is the
		// home screen's music player. pause moves it to END, the state of a released player.
		ActivityController<AlphabetActivity> controller = Robolectric.buildActivity(AlphabetActivity.class).setup();
		ShadowMediaPlayer music = shadowOf(controller.get().audio);
		assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, music.getState());

		// With music switched off, no player is created at all, so audio stays null.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("music_on_option", false).commit();
		assertNull(open("en").audio);
	}

	@Test
	public void backShowsPressHome() {
		AlphabetActivity alphabet = open("en");
		// Back does not close the home screen. It only shows a toast.
		alphabet.onBackPressed();
		assertEquals("Press Home", ShadowToast.getTextOfLatestToast());
		assertFalse(alphabet.isFinishing());
	}

	@Test
	public void homeMenuIsInTheScreensLanguage() {
		// A fresh RoboMenu is used for each screen so that items from an earlier inflate do not
		// remain in the menu. The English menu is expected to hold six items.
		Menu menu = new RoboMenu(RuntimeEnvironment.getApplication());
		open("es").onCreateOptionsMenu(menu);
		assertEquals("Ayuda", menu.findItem(R.id.mnHelpH).getTitle());
		menu = new RoboMenu(RuntimeEnvironment.getApplication());
		open("fr").onCreateOptionsMenu(menu);
		assertEquals("Quitter", menu.findItem(R.id.mnQuitH).getTitle());
		menu = new RoboMenu(RuntimeEnvironment.getApplication());
		open("en").onCreateOptionsMenu(menu);
		assertEquals(6, menu.size());
		assertEquals("Settings", menu.findItem(R.id.mnSettingH).getTitle());
	}

	@Test
	public void homeMenuItemsOpenTheirScreensAndLinks() {
		AlphabetActivity alphabet = open("en");
		assertOpens(select(alphabet, R.id.mnHelpH), HelpScreen.class, null);
		assertOpens(select(alphabet, R.id.mnAboutH), AboutUs.class, null);
		assertOpens(select(alphabet, R.id.mnSettingH), Settings.class, null);

		// Share goes through a chooser, so the ACTION_SEND intent is read from the chooser's
		// EXTRA_INTENT.
		Intent chooser = select(alphabet, R.id.mnShareH);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(BaseLetterActivity.getAppStoreLink()));

		Intent more = select(alphabet, R.id.mnMoreAppH);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(BaseLetterActivity.getAppStoreDeveloperLink(), more.getDataString());

		// Quit starts nothing and finishes the screen, which the next assertion checks.
		assertNull(select(alphabet, R.id.mnQuitH));
		assertTrue(alphabet.isFinishing());
	}

	/**
	 * The handler must return true, meaning the item was consumed. The started intent is then
	 * taken as in tap.
	 */
	static Intent select(Activity activity, int itemId) {
		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(itemId)));
		return shadowOf(activity).getNextStartedActivity();
	}
}
