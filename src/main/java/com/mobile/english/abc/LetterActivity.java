/*
 * Shows one alphabet letter at a time with a background picture, a caption word and a sound clip,
 * and moves through a 26-entry list. Screen taps, the next and previous arrows, horizontal flings
 * and the slideshow thread all call getNextChar or getPrevChar, which also store the new letter,
 * and pass the result to prepareLetter. prepareLetter releases the old MediaPlayer, gets the new
 * clip, picture and word from showSoundAndPicture, and schedules the clip two seconds later. The
 * fields audio, letter, show and dismissed are shared by these paths and by the lifecycle
 * callbacks: onStop releases the player and ends the slideshow loop, and onRestart rebuilds the
 * current letter. Preferences read in onCreate decide whether the word shows, whether the clip
 * plays by itself and how long each slide lasts.
 */
package com.mobile.english.abc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * English alphabet screen. It shows one letter with its picture, word and sound, and moves through
 * the list by tap, swipe, arrows or slideshow.
 */
public class LetterActivity extends BaseLetterActivity {
	/**
	 * The letter on screen. It is first set from the "Letter" intent extra.
	 */
	String letter;
	TableLayout background;
	TextView txtLetter;
	TextView txtWord;
	SharedPreferences shared;
	/**
	 * Player for the current letter, replaced in showSoundAndPicture. After stopPlaying it still
	 * refers to the released player.
	 */
	MediaPlayer audio;
	/**
	 * Milliseconds between slides. It stays 0 when the application's interval is none of 5, 10, 15
	 * or 20.
	 */
	int slideshowDuration = 0;
	boolean showWord = true;
	/**
	 * Set by onStop so that a delayed start already posted by prepareLetter does not play after
	 * the screen stops. Each prepareLetter clears it.
	 */
	boolean dismissed = false;
	/**
	 * From the default preference "sound_on_option". When it is false, the clip plays only from
	 * the sound button.
	 */
	boolean playLetterSound = true;
	/**
	 * The list order is the navigation order. It wraps between "A" and "Z".
	 */
	List<String> letters = new ArrayList<String>();
	private Handler handler = new Handler();
	/**
	 * Written on the main thread and read in the slideshow thread's loop, so it is volatile for
	 * the change to be seen there.
	 */
	private volatile boolean show = false;
	/** The running slideshow thread; an older one that sees another here ends. */
	private volatile Thread slideshow;
	/**
	 * Fling limits in pixels and pixels per second. A swipe needs over 120 px of horizontal
	 * travel, at most 250 px of vertical drift and over 200 px/s of horizontal speed.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private AdView adView;
    AdRequest ad;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.letters);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// This private file is read here only for the slideshow interval. The view options come
		// from the default preferences below.
		shared = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		SharedPreferences myPreference = PreferenceManager.getDefaultSharedPreferences(this);
		playLetterSound = myPreference.getBoolean("sound_on_option", true);
		// Gesture detection
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};

		letters.add("A");
		letters.add("B");
		letters.add("C");
		letters.add("D");
		letters.add("E");
		letters.add("F");
		letters.add("G");
		letters.add("H");
		letters.add("I");
		letters.add("J");
		letters.add("K");
		letters.add("L");
		letters.add("M");
		letters.add("N");
		letters.add("O");
		letters.add("P");
		letters.add("Q");
		letters.add("R");
		letters.add("S");
		letters.add("T");
		letters.add("U");
		letters.add("V");
		letters.add("W");
		letters.add("X");
		letters.add("Y");
		letters.add("Z");

		// Every branch reads the same key, so a stored value always wins and the branch only picks
		// the default in milliseconds. For example, interval 10 with nothing stored gives 10000.
		if(AbcForKidzApplication.slideshowInterval == 5)
		{
			slideshowDuration = shared.getInt("AbcForKidzApplication.slideshowInterval", 5000);
		}
		else if(AbcForKidzApplication.slideshowInterval == 10)
		{
			slideshowDuration = shared.getInt("AbcForKidzApplication.slideshowInterval", 10000);
		}
		else if(AbcForKidzApplication.slideshowInterval == 15)
		{
			slideshowDuration = shared.getInt("AbcForKidzApplication.slideshowInterval", 15000);
		}
		else if(AbcForKidzApplication.slideshowInterval == 20)
		{
			slideshowDuration = shared.getInt("AbcForKidzApplication.slideshowInterval", 20000);
		}
		showWord = myPreference.getBoolean("text_on_option", true);

		background = (TableLayout) findViewById(R.id.lyoutBackground);
		txtLetter = (TextView) findViewById(R.id.txtLetter);
		txtWord = (TextView) findViewById(R.id.txtWord);

		// INVISIBLE, not GONE, so the word keeps its space in the layout.
		if (!showWord)
			txtWord.setVisibility(TextView.INVISIBLE);

		// The extra must name a letter. If it is null, showSoundAndPicture throws when it calls
		// equalsIgnoreCase on it.
		letter = getIntent().getStringExtra("Letter");
		if (show)
			startSlideShow();
		else
			prepareLetter(letter);

		// A plain tap on the picture advances like the next arrow.
		background.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				prepareLetter(getNextChar(letter));
			}
		});

		background.setOnTouchListener(gestureListener);
		adView = new AdView(this, AdSize.BANNER, AbcForKidzApplication.admobid);
		ad = new AdRequest();
		adView.loadAd(ad);
		LinearLayout layout = (LinearLayout)findViewById(R.id.lyoutAd);
		layout.addView(adView);
		
		// Clearing show makes any slideshow thread leave its loop at its next check. The player is
		// released before the screen finishes.
		ImageView home = (ImageView)findViewById(R.id.imgHome);
		home.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				show = false;
				stopPlaying();
				finish();
			}
		});
		
		ImageView nex = (ImageView)findViewById(R.id.imgNext);
		nex.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				prepareLetter(getNextChar(letter));				
			}
		});
		
		// Replays the current clip only when it is not already playing. MediaPlayer.create can
		// return null, and then the NullPointerException is printed and ignored, as is an
		// exception from a released player.
		ImageView sound = (ImageView)findViewById(R.id.imgSound);
		sound.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				try{
					if(!audio.isPlaying())
						audio.start();
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		});
		
		ImageView prev = (ImageView)findViewById(R.id.imgPrev);
		prev.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				prepareLetter(getPrevChar(letter));
			}
		});
		
	}

	/**
	 * Steps back one place in letters and stores the result in the field letter, so callers need
	 * not assign it. For example, "C" is at index 2, so index 1 gives "B", and "A" wraps to "Z".
	 * The lookup by indexOf is case-sensitive: a value not found gives -1, and -2 then throws
	 * IndexOutOfBoundsException.
	 */
	String getPrevChar(String let) {
		String newlet;
		if (let.equalsIgnoreCase("A"))
			newlet = "Z";
		else
			newlet = letters.get(letters.indexOf(let) - 1);
		letter = newlet;
		return newlet;
	}

	/**
	 * Steps forward one place and stores the result in letter. For example, "Y" at index 24 gives
	 * index 25, "Z", and "Z" wraps to "A". A value not in the list gives indexOf -1, so index 0
	 * returns "A".
	 */
	String getNextChar(String let) {
		String newLet;
		if (let.equalsIgnoreCase("Z"))
			newLet = "A";
		else
			newLet = letters.get(letters.indexOf(let) + 1);
		letter = newLet;
		return newLet;
	}

	/**
	 * The parameter shadows the field letter; only getNextChar and getPrevChar update the field.
	 * The previous player is released before the new one is created.
	 */
	private void prepareLetter(String letter) {
		// Clearing dismissed lets this letter's delayed clip play again after an onStop.
		dismissed = false;
		// A new ad request is made on every letter change.
		if(adView != null)
			adView.loadAd(new AdRequest());
		if (audio != null) {
			audio.release();
		}
		// This call also sets the background picture and replaces audio.
		String word = showSoundAndPicture(letter);
		txtLetter.setText(letter);
		txtLetter.setAnimation(AnimationUtils.loadAnimation(this, R.anim.captionfirstletter));

		// With the word hidden, its text is left unchanged.
		if (showWord) {
			txtWord.setText(word);
			txtWord.setAnimation(AnimationUtils.loadAnimation(this, R.anim.caption));
		}

		if (playLetterSound) {
			// Runs on the main thread 2000 ms later and reads audio when it runs, not when it is
			// posted. After quick navigation it therefore starts the newest player. A released
			// player makes start throw IllegalStateException, which is printed.
			handler.postDelayed(new Runnable() {
				public void run() {
					if (audio != null && !dismissed) {
						try {
							audio.start();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
					}
				}
			}, 2000);
		}
	}

	/**
	 * Sets the letter's sound and picture and returns its word; FrLetterActivity gives its own. If
	 * no branch matches, audio still refers to the released player and the word stays "Word".
	 */
	String showSoundAndPicture(String letter) {
		// Returned unchanged when the letter matches no branch.
		String word = "Word";
		if (letter.equalsIgnoreCase("A")) {
			// MediaPlayer.create returns a player that is already prepared, so start can be called
			// on it directly. It returns null if creation fails.
			audio = MediaPlayer.create(this, R.raw.a);
			background.setBackgroundResource(R.drawable.apple);
			word = "Apple";
		} else if (letter.equalsIgnoreCase("B")) {
			audio = MediaPlayer.create(this, R.raw.b);
			background.setBackgroundResource(R.drawable.ball);
			word = "Ball";
		} else if (letter.equalsIgnoreCase("C")) {
			audio = MediaPlayer.create(this, R.raw.c1);
			background.setBackgroundResource(R.drawable.cat);
			word = "Cat";
		} else if (letter.equalsIgnoreCase("D")) {
			audio = MediaPlayer.create(this, R.raw.d4);
			background.setBackgroundResource(R.drawable.dog);
			word = "Dog";
		} else if (letter.equalsIgnoreCase("E")) {
			audio = MediaPlayer.create(this, R.raw.e4);
			background.setBackgroundResource(R.drawable.elephant);
			word = "Elephant";
		} else if (letter.equalsIgnoreCase("F")) {
			audio = MediaPlayer.create(this, R.raw.f3);
			background.setBackgroundResource(R.drawable.frog);
			word = "Frog";
		} else if (letter.equalsIgnoreCase("G")) {
			audio = MediaPlayer.create(this, R.raw.g1);
			background.setBackgroundResource(R.drawable.goat);
			word = "Goat";
		} else if (letter.equalsIgnoreCase("H")) {
			audio = MediaPlayer.create(this, R.raw.h1);
			background.setBackgroundResource(R.drawable.horse);
			word = "Horse";
		} else if (letter.equalsIgnoreCase("I")) {
			audio = MediaPlayer.create(this, R.raw.i3);
			background.setBackgroundResource(R.drawable.icecream);
			word = "Ice cream";
		} else if (letter.equalsIgnoreCase("J")) {
			audio = MediaPlayer.create(this, R.raw.j1);
			background.setBackgroundResource(R.drawable.jug);
			word = "Jug";
		} else if (letter.equalsIgnoreCase("K")) {
			audio = MediaPlayer.create(this, R.raw.k1);
			background.setBackgroundResource(R.drawable.kangaroo);
			word = "Kangaroo";
		} else if (letter.equalsIgnoreCase("L")) {
			audio = MediaPlayer.create(this, R.raw.l1);
			background.setBackgroundResource(R.drawable.lion);
			word = "Lion";
		} else if (letter.equalsIgnoreCase("M")) {
			audio = MediaPlayer.create(this, R.raw.m3);
			background.setBackgroundResource(R.drawable.monkey);
			word = "Monkey";
		} else if (letter.equalsIgnoreCase("N")) {
			audio = MediaPlayer.create(this, R.raw.n4);
			background.setBackgroundResource(R.drawable.nose);
			word = "Nose";
		} else if (letter.equalsIgnoreCase("O")) {
			audio = MediaPlayer.create(this, R.raw.o1);
			background.setBackgroundResource(R.drawable.orange);
			word = "Orange";
		} else if (letter.equalsIgnoreCase("P")) {
			audio = MediaPlayer.create(this, R.raw.p);
			background.setBackgroundResource(R.drawable.parrot);
			word = "Parrot";
		} else if (letter.equalsIgnoreCase("Q")) {
			audio = MediaPlayer.create(this, R.raw.q);
			background.setBackgroundResource(R.drawable.queen);
			word = "Queen";
		} else if (letter.equalsIgnoreCase("R")) {
			audio = MediaPlayer.create(this, R.raw.r);
			background.setBackgroundResource(R.drawable.rabbit);
			word = "Rabbit";
		} else if (letter.equalsIgnoreCase("S")) {
			audio = MediaPlayer.create(this, R.raw.s);
			background.setBackgroundResource(R.drawable.squirrel);
			word = "Squirrel";
		} else if (letter.equalsIgnoreCase("T")) {
			audio = MediaPlayer.create(this, R.raw.t);
			background.setBackgroundResource(R.drawable.tiger);
			word = "Tiger";
		} else if (letter.equalsIgnoreCase("U")) {
			audio = MediaPlayer.create(this, R.raw.u);
			background.setBackgroundResource(R.drawable.umbrella);
			word = "Umbrella";
		} else if (letter.equalsIgnoreCase("V")) {
			audio = MediaPlayer.create(this, R.raw.v);
			background.setBackgroundResource(R.drawable.van);
			word = "Van";
		} else if (letter.equalsIgnoreCase("W")) {
			audio = MediaPlayer.create(this, R.raw.w);
			background.setBackgroundResource(R.drawable.watch);
			word = "Watch";
		} else if (letter.equalsIgnoreCase("X")) {
			audio = MediaPlayer.create(this, R.raw.x);
			background.setBackgroundResource(R.drawable.xylophone);
			word = "Xylophone";
		} else if (letter.equalsIgnoreCase("Y")) {
			audio = MediaPlayer.create(this, R.raw.y1);
			background.setBackgroundResource(R.drawable.yoyo);
			word = "Yoyo";
		} else if (letter.equalsIgnoreCase("Z")) {
			audio = MediaPlayer.create(this, R.raw.z1);
			background.setBackgroundResource(R.drawable.zebra);
			word = "Zebra";
		}
		return word;
	}

	/**
	 * Stops and then releases the player. Any exception, such as one from a player already
	 * released by an earlier call, is printed and ignored.
	 */
	public void stopPlaying() {

		try {
			System.gc();
			if (audio != null) {
				audio.stop();
				audio.release();
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		try{
		super.onDestroy();
		show = false;
		finish();
		stopPlaying();
		adView.destroy();
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		// Releases the player and stops the slideshow, so onRestart must build a new player.
		// Clearing the keep-screen-on flag lets the display sleep again, and dismissed blocks any
		// delayed start still pending.
		super.onStop();
		stopPlaying();
		show = false;
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		dismissed = true;
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// onStop released the player, so the letter is prepared again with a new one.
		prepareLetter(letter);
	}

	/**
	 * Runs each time the menu opens, so the item's title and icon follow show even after the home
	 * button or onStop cleared it.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Index 3 must be the slideshow item in lettermenu and frlettermenu. Reordering either menu
		// changes which item gets retitled here.
		MenuItem slideshowItem = menu.getItem(3);
		if (show) {
			slideshowItem.setTitle(stopSlideshowTitle());
			slideshowItem.setIcon(R.drawable.stopslideshow);
		} else {
			slideshowItem.setTitle(slideshowTitle());
			slideshowItem.setIcon(R.drawable.slideshow);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/** The slideshow item's titles; FrLetterActivity gives them in French. */
	String slideshowTitle() {
		return "Slideshow";
	}

	String stopSlideshowTitle() {
		return "Stop Slideshow";
	}

	// Creating Option menu
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		// Subclasses use frlettermenu instead. The slideshow item must stay at index 3 in both
		// menus.
		menuInflater.inflate(R.menu.lettermenu, menu);
		return true;
	}

	// Option menu Click
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.mnShareL:
			// Shares the text from getAppStoreLink through any app that accepts plain text.
			Intent i = new Intent(Intent.ACTION_SEND).setType("text/plain");
			i.putExtra(Intent.EXTRA_TEXT, getAppStoreLink());
			startActivity(i);
			break;
		case R.id.mnMoreAppL:
			i = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(getAppStoreDeveloperLink());
			i.setData(uri);
			startActivity(i);
			break;
		case R.id.mnHelpL:
			i = new Intent(LetterActivity.this, HelpScreen.class);
			startActivity(i);
			break;
		case R.id.mnSettingL:
			i = new Intent(LetterActivity.this, Settings.class);
			startActivity(i);
			break;
		case R.id.mnSlideShowL:
			// The item's current title picks the action, so it must equal slideshowTitle exactly,
			// ignoring case, as set by onPrepareOptionsMenu or the lines below.
			if (item.getTitle().toString().equalsIgnoreCase(slideshowTitle())) {
				startSlideShow();
				item.setTitle(stopSlideshowTitle());
				item.setIcon(R.drawable.stopslideshow);
			} else {
				// Only show is cleared. The thread notices after its current sleep, up to
				// slideshowDuration later, and ends without posting again.
				show = false;
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				item.setTitle(slideshowTitle());
				item.setIcon(R.drawable.slideshow);
			}
			break;
		case R.id.mnBackL:
			System.gc();
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	private void startSlideShow() {
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		show = true;
		// The worker thread only sleeps and posts. The view and player work runs on the main
		// thread through handler, which was created with the activity. The first slide changes
		// immediately, and show is checked once per cycle. A stop and restart within one sleep
		// leaves the old thread behind, which ends when it sees the newer one.
		Runnable runnable = new Runnable() {
			public void run() {
				// Ends when show is false, or when a newer thread has replaced slideshow after a
				// stop and a restart.
				while (show && slideshow == Thread.currentThread()) {
					// Posted to the main thread because prepareLetter touches views and the
					// player.
					handler.post(new Runnable() {
						public void run() {
							prepareLetter(getNextChar(letter));
						}
					});

					try {
						// If the thread is interrupted, the exception is printed and the loop goes
						// on to its next check.
						Thread.sleep(slideshowDuration);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		slideshow = new Thread(runnable);
		slideshow.start();
	}

	/**
	 * Turns horizontal flings on the background into navigation: right to left shows the next
	 * letter and left to right the previous one. For example, a fling from x=400 to x=250 has 150
	 * px of travel, over 120, and if its speed is -900 px/s (over 200 in size), the next letter
	 * shows. Any exception is swallowed and false is returned.
	 */
	class MyGestureDetector extends SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			boolean result = false;
			try {
				// A fling that drifts more than 250 px up or down is not handled, whatever its
				// horizontal travel.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					prepareLetter(getNextChar(letter));
					result = true;
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					prepareLetter(getPrevChar(letter));
					result = true;
				}
			} catch (Exception e) {
			}
			// True only when a letter changed, which tells the detector the fling was handled.
			return result;
		}
	}
}
