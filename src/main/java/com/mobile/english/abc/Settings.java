/*
 * Shows the settings screen and copies each changed preference into static fields of
 * AbcForKidzApplication. onCreate loads one of three preference XML layouts, picked by the stored
 * language choice or, when none is stored, by the device's display language. The change listener
 * is registered in onResume and removed in onPause, so changes are copied only while this screen
 * is in front. The back key opens AlphabetActivity instead of simply closing this screen.
 */
package com.mobile.english.abc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.CheckBox;

import java.util.Locale;

public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	String selectedVal;
	CheckBox chkV,startupSound,bgSound,chkSoundofLetter;
	
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Intent intent = new Intent(Settings.this,AlphabetActivity.class);
			// With CLEAR_TOP, if AlphabetActivity is already in the task, the activities above it
			// (including this one) are closed and it comes to the front rather than being stacked
			// again.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
        	// Returning true consumes the key, so the default back handling never runs.
        	return true;  
        }
        return super.onKeyDown(keyCode, event);
    }
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String setLanguage = sharedPrefs.getString("language_option", "");
        String defLanguage=Locale.getDefault().getDisplayLanguage();
        		
        // The stored choice wins; the device language decides only when none is stored. The
        // display language is matched by both its English and native name.
        if (setLanguage.equals("es")
        		|| (setLanguage.isEmpty() && (defLanguage.equals("Spanish") ||defLanguage.equals("español")))){
        	addPreferencesFromResource(R.xml.espreferences);
        }else if (setLanguage.equals("fr")
        		|| (setLanguage.isEmpty() && (defLanguage.equals("French") ||defLanguage.equals("français")))){
        	addPreferencesFromResource(R.xml.frpreferences);
        } 
        else{
        	addPreferencesFromResource(R.xml.preferences);
        	}

        	
	}
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) 
    {
		// Called when a preference changed 
		if (key.equals("language_option")) {
			// Defaults to "en" when the key is absent, whereas onCreate reads the same key with an
			// empty default.
			AbcForKidzApplication.language = sharedPreferences.getString(key, "en");	
		}
		else if (key.equals("slideshow_interval_option")){
			// The stored string must hold an integer; Integer.parseInt throws
			// NumberFormatException otherwise, including for the empty default.
			AbcForKidzApplication.slideshowInterval = Integer.parseInt(sharedPreferences.getString(key, ""));
		}else if (key.equals("music_on_option")){
			// A missing key counts as on; the current flag and the default flag are always set to
			// the same value.
			if(sharedPreferences.getBoolean(key, true))
				{AbcForKidzApplication.musicOn = true;
				AbcForKidzApplication.defaultMusicSetting = true;
				
				}
			else
				{AbcForKidzApplication.musicOn = false;
				AbcForKidzApplication.defaultMusicSetting = false;
			
				}
		}else if (key.equals("sound_on_option")){
			if(sharedPreferences.getBoolean(key, true))
			{AbcForKidzApplication.soundOn = true;
			AbcForKidzApplication.defaultSoundSetting = true;
			
			}
		else
			{AbcForKidzApplication.soundOn = false;
			AbcForKidzApplication.defaultSoundSetting = false;
		
			}
		}else if (key.equals("text_on_option")){
			if(sharedPreferences.getBoolean(key, true))
			{AbcForKidzApplication.textOn = true;
			
			}
		else
			{AbcForKidzApplication.textOn = false;
			
			}
		}
    }
    @Override
    protected void onResume() {
    	super.onResume();
        // Paired with the unregister in onPause, so values changed while this screen is paused are
        // not copied to the static fields.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}
}
