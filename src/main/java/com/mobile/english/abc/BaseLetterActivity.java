/*
 * Base class for letter screens. It replaces the back key with a "Press Home" toast and builds the
 * share, developer and review store links. Each link switches to its Amazon form when
 * AbcForKidzApplication.buildForAmazon is true.
 */
package com.mobile.english.abc;

import android.app.Activity;
import android.widget.Toast;

public class BaseLetterActivity extends Activity{

	@Override
	public void onBackPressed() {
		Toast.makeText(getBaseContext(),"Press Home", Toast.LENGTH_SHORT).show();
	}
	
	public static String getAppStoreLink()
	{
		String link = "https://market.android.com/details?id=com.mobile.english.abc";
		if(AbcForKidzApplication.buildForAmazon)
			link = "http://www.amazon.com/s/url=search-alias%3Daps&field-keywords=com.mobile.english.abc";
		return link;
	}
	
	public static String getAppStoreDeveloperLink()
	{
		String link = "market://search?q=Sample+Developer&so=1&c=apps";
		if(AbcForKidzApplication.buildForAmazon)
			link = "amzn://apps/android?s=sampledeveloper&showAll=1";
		return link;
	}
	
	public static String getAppStoreReviewLink()
	{
		String link = "market://details?id=com.mobile.english.abc";
     	if(AbcForKidzApplication.buildForAmazon)
     		link = "amzn://apps/android?p=com.mobile.english.abc";
     	return link;
	}
}
