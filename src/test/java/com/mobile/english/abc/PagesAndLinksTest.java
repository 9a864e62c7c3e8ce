/*
 * Robolectric tests check three things: the help and about screens show pages from the app's
 * assets in a WebView, the three store links switch from Android Market to Amazon addresses when
 * the static buildForAmazon flag is set, and FlurryHelper's session and event calls reach the log
 * under the tag FlurryAgent. The flag is the one piece of shared state, so tearDown puts it back
 * after each test.
 */
package com.mobile.english.abc;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesAndLinksTest {
	@After
	public void tearDown() {
		// buildForAmazon is static, so without this reset the true value set in the store-link
		// test would carry into later tests.
		AbcForKidzApplication.buildForAmazon = false;
	}

	private static void assertLoadsBundledPage(Class<? extends Activity> screen, String page) throws Exception {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///android_asset/" + page, shadowOf(web).getLastLoadedUrl());
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(page)) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<body>"));
		}
	}

	@Test
	public void helpAndAboutLoadTheirBundledPages() throws Exception {
		assertLoadsBundledPage(HelpScreen.class, "help.html");
		assertLoadsBundledPage(AboutUs.class, "aboutus.html");
	}

	@Test
	public void storeLinksSwitchWithBuildForAmazon() {
		// These first checks rely on buildForAmazon being false at the start, as tearDown leaves
		// it.
		assertTrue(BaseLetterActivity.getAppStoreLink().startsWith("https://market.android.com/"));
		assertTrue(BaseLetterActivity.getAppStoreDeveloperLink().startsWith("market://search"));
		assertTrue(BaseLetterActivity.getAppStoreReviewLink().startsWith("market://details"));
		AbcForKidzApplication.buildForAmazon = true;
		assertTrue(BaseLetterActivity.getAppStoreLink().startsWith("http://www.amazon.com/"));
		assertTrue(BaseLetterActivity.getAppStoreDeveloperLink().startsWith("amzn://apps/android?s="));
		assertTrue(BaseLetterActivity.getAppStoreReviewLink().startsWith("amzn://apps/android?p="));
	}

	@Test
	public void analyticsSessionAndEventsReachTheAgent() {
		FlurryHelper flurry = new FlurryHelper(RuntimeEnvironment.getApplication());
		flurry.sendLog("Letter", "letter", "A");
		flurry.endSession();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FlurryAgent");
		// There are exactly three entries because constructing FlurryHelper starts the session,
		// which puts the event between start and end.
		assertEquals(3, logs.size());
		assertTrue(logs.get(0).msg.startsWith("session start"));
		assertEquals("event: Letter {letter=A}", logs.get(1).msg);
		assertTrue(logs.get(2).msg.startsWith("session end"));
	}
}
