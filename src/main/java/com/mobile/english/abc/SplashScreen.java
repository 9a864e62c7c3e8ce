/*
 * Shows the splash layout, optionally plays a startup sound, and after about five seconds or a
 * first touch opens AlphabetActivity. A background thread polls the volatile _active flag every
 * 100 ms, and onTouchEvent clears that flag on the UI thread. Interrupting the thread during its
 * sleep cancels the navigation, which onStop and the back key rely on. onPause and onStop stop the
 * sound, and onDestroy releases the player. onCreate also stores the device display language and
 * the stored "language" value in static fields.
 */
package com.mobile.english.abc;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Locale;

public class SplashScreen extends Activity {

	/**
	 * Volatile because it is written on the UI thread and read by the splash thread.
	 */
	protected volatile boolean _active = true; 
	/**
	 * With 100 ms steps, 5000 means at most 50 sleeps before navigating.
	 */
	protected int _splashTime = 5000; //time to display the splash screen in ms
	Thread splashThread;
	public static String defLanguage;
	public static String setLanguage;
	SharedPreferences shared;
	MediaPlayer audio;
	boolean playSound;
	static public boolean listScreenActive = false;
	public static int listScreen = 0;
	
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	splashThread.interrupt();
			// Ends the whole process, not only this activity.
			System.exit(0);
        	return true;  
        }
        return super.onKeyDown(keyCode, event);
    }
	protected void onStop() {
		super.onStop();
		stopPlaying();
		// Finishing on stop means the splash is never returned to, so its timer must not open
		// the alphabet screen later either.
		splashThread.interrupt();
		finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		stopPlaying();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		stopPlaying();
		// audio stays null when the startup sound is turned off.
		if(audio != null)
			audio.release();
		finish();
	}
	
	public void stopPlaying(){
		if(audio != null&& audio.isPlaying()){
			audio.stop();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		defLanguage=Locale.getDefault().getDisplayLanguage();
        setLanguage = sharedPrefs.getString("language", "en");
		shared = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);	
		// The startup sound is on unless the preference is explicitly false.
		playSound = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("start_on_option", true);
		AbcForKidzApplication.flurry = new FlurryHelper(this);    
		// Lets the volume keys adjust the music stream that the startup sound plays on.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Any exception from creating or starting the player is printed, and the splash continues
		// without sound.
		try{
			if(playSound){
				audio = MediaPlayer.create(this,R.raw.bgsound);
				audio.start();
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		splashThread = new Thread() { 
			@Override 
			public void run() { 
				// An interrupt during sleep jumps to the empty catch, so AlphabetActivity is not
				// opened.
				try {	
					int waited = 0; 
					while(_active && (waited < _splashTime)) { 
						sleep(100); 
						// After a touch, waited stops growing and the loop ends at its next check,
						// for example after 1.2 s instead of 5 s.
						if (_active) { 
							waited += 100;
						} 
					} 
					// a touch ends the splash early
					if(!_active || waited>= _splashTime)
					{
						splashThread.interrupt();
						Intent i = new Intent(SplashScreen.this,AlphabetActivity.class);
			    		startActivity(i);
					}
				} catch(InterruptedException e)
				{}
			}; 
		};
		splashThread.start();
	}
	@Override 
	public boolean onTouchEvent(MotionEvent evt) { 
		if(evt.getAction() == MotionEvent.ACTION_DOWN) { 
			_active = false;
		}
		// Every touch event is consumed, not only ACTION_DOWN.
		return true; 
	}
}
