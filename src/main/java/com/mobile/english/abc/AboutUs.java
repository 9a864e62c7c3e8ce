/*
 * Shows the bundled aboutus.html asset in a full-screen WebView, with the hardware volume keys set
 * to adjust the music stream.
 */
package com.mobile.english.abc;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.webkit.WebView;

public class AboutUs extends Activity {
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		WebView webview = new WebView(this);
		setContentView(webview);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		try {
			webview.loadUrl("file:///android_asset/aboutus.html");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
