package com.mobile.english.abc;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, under Robolectric: the application from the manifest, the
 * launcher's SplashScreen, and, once the splash's timer hands over, the AlphabetActivity that the
 * splash started. Prints what that screen shows. Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() throws Exception {
		playable();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		System.out.println("SplashScreen shown; waiting for its timer");
		splash.splashThread.join();
		Intent next = shadowOf(splash).getNextStartedActivity();
		AlphabetActivity alphabet = Robolectric.buildActivity(AlphabetActivity.class, next).setup().get();
		StringBuilder letters = new StringBuilder();
		collectLetters(alphabet.findViewById(android.R.id.content), letters);
		System.out.println(alphabet.getClass().getSimpleName() + " (language " + alphabet.screen + "):"
				+ letters);
	}

	/** Robolectric's MediaPlayer knows no media until told: every clip is declared playable. */
	static void playable() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	private static void collectLetters(View view, StringBuilder out) {
		if (view instanceof ImageView && view.isClickable())
			out.append(' ').append(view.getContentDescription());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectLetters(((ViewGroup) view).getChildAt(i), out);
	}
}
