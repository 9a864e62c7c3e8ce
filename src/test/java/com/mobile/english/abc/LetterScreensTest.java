/*
 * Robolectric tests for the English, French and Spanish letter screens, reached as a user would
 * reach them. Each test opens the alphabet in a language, taps a tile and builds the screen from
 * the intent that tap started. The tests check the letter, word and background picture after
 * arrows, background taps and flings. This includes the Z to A wrap and the Spanish LL and Ñ
 * entries. They also check the two-second delayed sound, the word and sound settings, the
 * slideshow interval and menu toggle, and the share, help, settings, home and back actions.
 * Slideshow tests run a real background thread, so they wait in real time and then idle the main
 * looper to run what that thread posted.
 */
package com.mobile.english.abc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LetterScreensTest {
	@Before
	public void setUp() {
		Launcher.playable();
	}

	/** Opens the letter screen that a tap on the tile sends, in the given language. */
	private static <T extends Activity> T openFrom(String language, int tile, Class<T> screen) {
		// The started class is checked before building. A tile routed to the wrong language
		// therefore fails here rather than as a wrong screen later.
		Intent intent = AlphabetTest.tap(AlphabetTest.open(language), tile);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void assertShows(Activity screen, String letter, String word, int picture) {
		assertEquals(letter, ((TextView) screen.findViewById(R.id.txtLetter)).getText().toString());
		assertEquals(word, ((TextView) screen.findViewById(R.id.txtWord)).getText().toString());
		// The picture is identified by the resource id the background drawable was created from,
		// because setBackgroundResource leaves no other trace.
		assertEquals(picture, shadowOf(screen.findViewById(R.id.lyoutBackground).getBackground()).getCreatedFromResId());
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	@Test
	public void englishScreenShowsTheTappedLetterAndWraps() {
		// Starting at Z, Next wraps to A, and two Previous taps go from A to Z and then to Y.
		LetterActivity en = openFrom("en", R.id.imageviewZ, LetterActivity.class);
		assertShows(en, "Z", "Zebra", R.drawable.zebra);
		click(en, R.id.imgNext);
		assertShows(en, "A", "Apple", R.drawable.apple);
		click(en, R.id.imgPrev);
		click(en, R.id.imgPrev);
		assertShows(en, "Y", "Yoyo", R.drawable.yoyo);
	}

	@Test
	public void frenchScreenShowsTheTappedLetterAndWraps() {
		FrLetterActivity fr = openFrom("fr", R.id.imageviewA, FrLetterActivity.class);
		assertShows(fr, "A", "Avion", R.drawable.afr_image);
		click(fr, R.id.imgPrev);
		assertShows(fr, "Z", "Zèbre", R.drawable.zebra);
		click(fr, R.id.imgNext);
		click(fr, R.id.imgNext);
		assertShows(fr, "B", "Ballon", R.drawable.ball);
	}

	@Test
	public void spanishScreenWalksThroughLlAndEnyeAndWraps() {
		EsLetterActivity es = openFrom("es", R.id.ImageView25, EsLetterActivity.class);
		assertShows(es, "L", "Leòn", R.drawable.lion);
		click(es, R.id.imgNext);
		assertShows(es, "LL", "LLave", R.drawable.lles_image);
		// A tap on the background advances like the Next arrow, so the field letter moves from LL
		// to M.
		click(es, R.id.lyoutBackground);
		assertEquals("M", es.letter);
		click(es, R.id.imgNext);
		assertShows(es, "N", "Nave", R.drawable.nes_image);
		click(es, R.id.imgNext);
		assertShows(es, "Ñ", "Ñu", R.drawable.nues_image);
		click(es, R.id.imgNext);
		assertEquals("O", es.letter);
		// Called directly, this only moves the field letter to the one before A, without showing
		// it. The next Next tap therefore wraps back to A.
		es.getPrevChar("A");
		click(es, R.id.imgNext);
		assertShows(es, "A", "Abeja", R.drawable.aes_image);
		click(es, R.id.imgPrev);
		assertShows(es, "Z", "Zanahoria", R.drawable.zes_image);
	}

	@Test
	public void swipeMovesOnlyOnAFastFlatFling() {
		EsLetterActivity es = openFrom("es", R.id.ImageView07, EsLetterActivity.class);
		EsLetterActivity.MyGestureDetector swipe = es.new MyGestureDetector();
		// Trace: x moves 400 to 100, which is 300 px, more than 120. The speed is 1000, more than
		// 200, and the vertical drift is 20, within 250. The result is the next letter, B to C.
		// The reverse fling then goes back to B.
		assertTrue(swipe.onFling(touch(400, 100), touch(100, 120), -1000, 0));
		assertEquals("C", es.letter);
		assertTrue(swipe.onFling(touch(100, 100), touch(400, 100), 1000, 0));
		assertEquals("B", es.letter);
		// These are rejected in turn: the drift is 300 px, more than 250; the speed is 100, below
		// 200; the travel is 50 px, below 120. The letter must stay B.
		assertFalse(swipe.onFling(touch(400, 100), touch(100, 400), -1000, 0));
		assertFalse(swipe.onFling(touch(400, 100), touch(100, 100), -100, 0));
		assertFalse(swipe.onFling(touch(400, 100), touch(350, 100), -1000, 0));
		assertEquals("B", es.letter);
	}

	private static MotionEvent touch(float x, float y) {
		// The time fields and ACTION_MOVE are arbitrary, because onFling only reads x and y.
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0);
	}

	@Test
	public void soundPlaysTwoSecondsLaterUnlessSwitchedOff() {
		Intent intent = AlphabetTest.tap(AlphabetTest.open("es"), R.id.ImageView01);
		// before and after bracket setup, and the delayed play was posted at some instant p
		// between them. The first idle takes the clock to before + 1990, which is earlier than p +
		// 2000, so the sound is still PREPARED. The second takes it to after + 2000, which is at
		// least p + 2000, so it has started. For example, a 0 ms setup gives idles of 1990 and 10.
		long before = SystemClock.uptimeMillis();
		EsLetterActivity es = Robolectric.buildActivity(EsLetterActivity.class, intent).setup().get();
		long after = SystemClock.uptimeMillis();
		ShadowMediaPlayer sound = shadowOf(es.audio);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(before + 1990 - after));
		assertEquals(ShadowMediaPlayer.State.PREPARED, sound.getState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(after - before + 10));
		assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());

		// With the sound setting off, no play is posted, so three seconds later the created player
		// is still only PREPARED.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("sound_on_option", false).commit();
		es = Robolectric.buildActivity(EsLetterActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(es.audio).getState());
	}

	@Test
	public void wordIsHiddenWhenTextIsOff() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("text_on_option", false).commit();
		// The word is hidden as INVISIBLE rather than GONE, and the letter is still shown.
		EsLetterActivity es = openFrom("es", R.id.ImageView01, EsLetterActivity.class);
		assertEquals(View.INVISIBLE, es.findViewById(R.id.txtWord).getVisibility());
		assertEquals("A", ((TextView) es.findViewById(R.id.txtLetter)).getText().toString());
	}

	@Test
	public void slideshowIntervalFollowsTheSetting() {
		// The static interval must be set before the screen is created, because onCreate reads it
		// once. For example, 15 becomes 15000 ms.
		AbcForKidzApplication.slideshowInterval = 15;
		assertEquals(15000, openFrom("es", R.id.ImageView01, EsLetterActivity.class).slideshowDuration);
		AbcForKidzApplication.slideshowInterval = 5;
		assertEquals(5000, openFrom("es", R.id.ImageView01, EsLetterActivity.class).slideshowDuration);
	}

	@Test
	public void slideshowItemTurnsTheSlideshowOnAndOffInEachLanguage() throws Exception {
		toggleSlideshow(openFrom("en", R.id.imageviewA, LetterActivity.class), "Slideshow", "Stop Slideshow");
		toggleSlideshow(openFrom("fr", R.id.imageviewA, FrLetterActivity.class), "Diaporama", "Arrêter Le Diaporama");
		toggleSlideshow(openFrom("es", R.id.ImageView01, EsLetterActivity.class), "Presentación Con Diapositivas",
				"Parar La Presentación");
	}

	private static void toggleSlideshow(Activity screen, String start, String stop) throws Exception {
		Menu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		// show is false at first, so onPrepareOptionsMenu sets the start title. The item at index
		// 3 must be the slideshow item, as the next check asserts.
		screen.onPrepareOptionsMenu(menu);
		MenuItem item = menu.getItem(3);
		assertEquals(R.id.mnSlideShowL, item.getItemId());
		assertEquals(start, item.getTitle());
		screen.onOptionsItemSelected(item);
		assertEquals(stop, item.getTitle());
		// The thread posts its first slide at once, so the screen moves from A to B without
		// waiting an interval.
		awaitFirstSlide(screen);
		assertEquals("B", ((TextView) screen.findViewById(R.id.txtLetter)).getText().toString());
		// While the slideshow runs, preparing the menu again keeps the stop title. After the
		// second selection it keeps the start title, because the title follows show.
		screen.onPrepareOptionsMenu(menu);
		assertEquals(stop, item.getTitle());
		screen.onOptionsItemSelected(item);
		assertEquals(start, item.getTitle());
		screen.onPrepareOptionsMenu(menu);
		assertEquals(start, item.getTitle());
	}

	/** Waits up to 2 s for the slideshow thread's first slide to leave "A". */
	private static void awaitFirstSlide(Activity screen) throws InterruptedException {
		TextView letter = screen.findViewById(R.id.txtLetter);
		// This polls at most 100 times, 20 ms apart, so about 2 s in all. It idles the main looper
		// each time so the posted slide can run. If the letter never leaves A, the loop simply
		// ends and the caller's assertion fails.
		for (int i = 0; i < 100 && letter.getText().toString().equals("A"); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void slideshowStoppedAndRestartedWithinOneIntervalRunsOnce() throws Exception {
		EsLetterActivity es = openFrom("es", R.id.ImageView01, EsLetterActivity.class);
		// This is set after creation, and the slideshow loop reads the field at each sleep, so the
		// new value takes effect.
		es.slideshowDuration = 2000;
		Menu menu = new RoboMenu(es);
		es.onCreateOptionsMenu(menu);
		es.onPrepareOptionsMenu(menu);
		MenuItem item = menu.findItem(R.id.mnSlideShowL);
		es.onOptionsItemSelected(item);
		awaitFirstSlide(es);
		// Stop and start happen within the first thread's 2000 ms sleep. When that thread wakes,
		// it finds a newer thread in slideshow and exits without posting, so it adds no slide
		// after B.
		es.onOptionsItemSelected(item);
		es.onOptionsItemSelected(item);
		// 3000 ms covers one 2000 ms interval of the second thread but not two (4000 ms). Idling
		// then runs the posts for C and D.
		Thread.sleep(3000);
		shadowOf(Looper.getMainLooper()).idle();
		es.onOptionsItemSelected(item);
		// B from the first run, C at once and D an interval later from the second.
		assertEquals("D", es.letter);
	}

	@Test
	public void letterMenuHomeBackAndBanner() {
		EsLetterActivity es = openFrom("es", R.id.ImageView01, EsLetterActivity.class);
		LinearLayout ad = es.findViewById(R.id.lyoutAd);
		assertTrue(ad.getChildAt(0) instanceof AdView);
		// Unlike the home screen, the letter screen sends ACTION_SEND directly, with no chooser,
		// so the link is read straight from the intent.
		Intent share = AlphabetTest.select(es, R.id.mnShareL);
		assertEquals(BaseLetterActivity.getAppStoreLink(), share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(BaseLetterActivity.getAppStoreDeveloperLink(), AlphabetTest.select(es, R.id.mnMoreAppL).getDataString());
		assertEquals(HelpScreen.class.getName(), AlphabetTest.select(es, R.id.mnHelpL).getComponent().getClassName());
		assertEquals(Settings.class.getName(), AlphabetTest.select(es, R.id.mnSettingL).getComponent().getClassName());
		// Back only shows a toast, whereas the Home image clears show, releases the player and
		// finishes.
		es.onBackPressed();
		assertEquals("Press Home", ShadowToast.getTextOfLatestToast());
		assertFalse(es.isFinishing());
		click(es, R.id.imgHome);
		assertTrue(es.isFinishing());

		LetterActivity en = openFrom("en", R.id.imageviewA, LetterActivity.class);
		// The Back menu item finishes the screen, unlike the back key.
		AlphabetTest.select(en, R.id.mnBackL);
		assertTrue(en.isFinishing());
	}
}
