/*
 * Wraps FlurryAgent. The constructor starts an analytics session for the given context with SDK
 * log output off and event logging on, sendLog records one event with a single key/value
 * parameter, and endSession closes the session.
 */
package com.mobile.english.abc;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class FlurryHelper {
	
	Context context;
	
	public FlurryHelper(Context con)
	{
		context=con;
		FlurryAgent.onStartSession(context, "YOUR_FLURRY_API_KEY");
      
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.setLogEvents(true);
	}
	
	public void endSession()
	{
		FlurryAgent.onEndSession(context);
	}
	
	public void sendLog(String eventName,String key,String value)
	{
	    HashMap<String,String> eventParams = new HashMap<String, String>();
	    eventParams.put(key, value);
	    FlurryAgent.logEvent(eventName, eventParams);
	}
}
