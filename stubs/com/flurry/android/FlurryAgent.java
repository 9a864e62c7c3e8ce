/*
 * Stand-in for the Flurry analytics SDK, which no registry serves with these members. It sends
 * nothing: while event logging is on it writes the session's start and end and each event, with
 * its parameters, to the Android log under the tag "FlurryAgent".
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";
	private static boolean logEvents = true;

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		write("session start: " + context.getClass().getName());
	}

	public static void onEndSession(Context context) {
		write("session end: " + context.getClass().getName());
	}

	/** Flurry's own diagnostic output; this stand-in has none. */
	public static void setLogEnabled(boolean enabled) {
	}

	public static void setLogEvents(boolean enabled) {
		logEvents = enabled;
	}

	public static void logEvent(String eventName, Map<String, String> parameters) {
		write("event: " + eventName + " " + parameters);
	}

	private static void write(String message) {
		if (logEvents)
			Log.i(TAG, message);
	}
}
