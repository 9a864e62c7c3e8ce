/*
 * Robolectric tests of start-up. The application copies stored preferences into its static fields,
 * and SplashScreen plays its sound, starts the analytics session and runs splashThread, which
 * hands over to AlphabetActivity after a touch. Leaving the splash ends that thread without the
 * hand-over, turning start_on_option off leaves audio null, and Back exits the process with status
 * 0. Every test begins with Launcher.playable().
 */
package com.mobile.english.abc;

import android.app.Application;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void setUp() {
		Launcher.playable();
	}

	@Test
	public void applicationLoadsStoredSettings() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof AbcForKidzApplication);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language_option", "fr")
				.putBoolean("music_on_option", false).putString("slideshow_interval_option", "15")
				.putBoolean("sound_on_option", false).putBoolean("text_on_option", false).commit();
		// The application was created before these preferences were written, so onCreate is run
		// again to make it read them.
		app.onCreate();
		assertEquals("fr", AbcForKidzApplication.language);
		assertEquals(15f, AbcForKidzApplication.slideshowInterval, 0f);
		assertFalse(AbcForKidzApplication.musicOn);
		assertFalse(AbcForKidzApplication.defaultMusicSetting);
		assertFalse(AbcForKidzApplication.soundOn);
		assertFalse(AbcForKidzApplication.textOn);
	}

	@Test
	public void splashPlaysStartsAnalyticsAndHandsOverOnTouch() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(splash.audio).getState());
		// The first FlurryAgent log entry must be the session start written while the splash was
		// set up.
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").get(0).msg.startsWith("session start"));
		long down = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at (10, 10), with equal down and event times, is the touch that
		// ends the splash wait.
		splash.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// join waits at most one second, and the isAlive check tells a finished thread apart from
		// a timed-out wait.
		splash.splashThread.join(1000);
		assertFalse(splash.splashThread.isAlive());
		assertEquals(AlphabetActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leavingTheSplashCancelsItsHandOver() throws Exception {
		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
		// Pausing then stopping, in lifecycle order, must end the thread and start no activity,
		// which the null next intent shows.
		controller.pause().stop();
		SplashScreen splash = controller.get();
		splash.splashThread.join(1000);
		assertFalse(splash.splashThread.isAlive());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void splashIsSilentWhenStartUpSoundIsOff() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("start_on_option", false).commit();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertNull(splash.audio);
		// The test does not wait for splashThread, so it interrupts it before returning.
		splash.splashThread.interrupt();
	}

	@Test
	public void backOnSplashQuits() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		SecurityManager before = System.getSecurityManager();
		// checkExit throws instead of letting System.exit end the test JVM. The empty
		// checkPermission lets every other check pass, including putting the old manager back in
		// finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// This line is reached only if onKeyDown returned without calling System.exit.
			throw new AssertionError("Back did not quit");
		} catch (SecurityException quit) {
			assertEquals("exit 0", quit.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
	}
}
