/*
 * Shows one Spanish letter at a time with a picture, a word and a spoken sound played after a
 * delay. It steps through the 28-entry letters list, which includes LL and Ñ, by tap, by the next
 * and previous icons, by horizontal flings or by a timed slideshow. Every way of moving first
 * updates the letter field through getNextChar or getPrevChar and then calls prepareLetter, which
 * swaps the player, background and captions. The slideshow thread only sleeps and posts to
 * handler, so view work stays on the main thread. onStop releases the player and onRestart builds
 * it again for the current letter.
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

public class EsLetterActivity extends BaseLetterActivity {
	/**
	 * This is the letter on screen, first taken from the "Letter" intent extra and then rewritten
	 * by getNextChar and getPrevChar. Stepping relies on letters.indexOf, which is case-sensitive,
	 * so the value must match a list entry exactly.
	 */
	String letter;
	TableLayout background;
	TextView txtLetter;
	TextView txtWord;
	SharedPreferences shared;
	MediaPlayer audio;
	/**
	 * Milliseconds the slideshow thread sleeps between slides. It stays 0 when the interval is
	 * none of 5, 10, 15 or 20, and then the thread posts slides without pausing.
	 */
	int slideshowDuration = 0;
	boolean showWord = true;
	/**
	 * Set true by onStop and false by prepareLetter. The delayed sound runnable checks it, so a
	 * sound scheduled before the screen stopped does not play.
	 */
	boolean dismissed = false;
	boolean playLetterSound = true;
	List<String> letters = new ArrayList<String>();
	private Handler handler = new Handler();
	/**
	 * This flag is true while the slideshow should keep running. It is volatile because the worker
	 * thread reads it while the main thread writes it.
	 */
	private volatile boolean show = false;
	/** The running slideshow thread; an older one that sees another here ends. */
	private volatile Thread slideshow;
	/**
	 * Fling limits in pixels and pixels per second. A fling counts only if it moves more than 120
	 * px sideways, strays no more than 250 px vertically and moves faster than 200 px/s
	 * horizontally.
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
		// This is an app-private preferences file named after the app_name string. Here it is read
		// only for a stored slideshow interval in milliseconds.
		shared = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		SharedPreferences myPreference = PreferenceManager.getDefaultSharedPreferences(this);
		playLetterSound = myPreference.getBoolean("sound_on_option", true);
		// Gesture detection
		gestureDetector = new GestureDetector(new MyGestureDetector());
		// Touches on the background are passed to the gesture detector so that MyGestureDetector
		// can turn flings into letter changes.
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};

		// The list order defines navigation: LL comes after L and Ñ after N, and the next and
		// previous steps move by one index.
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
		letters.add("LL");
		letters.add("M");
		letters.add("N");
		letters.add("Ñ");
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

		// The interval picks the default delay. A stored int under the key
		// "AbcForKidzApplication.slideshowInterval" overrides it in every branch. For example,
		// interval 10 with no stored key gives 10000 ms.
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

		if (!showWord)
			txtWord.setVisibility(TextView.INVISIBLE);

		// The caller must supply this extra. prepareLetter calls equalsIgnoreCase on it, which
		// throws NullPointerException on null.
		letter = getIntent().getStringExtra("Letter");
		if (show)
			startSlideShow();
		else
			prepareLetter(letter);

		background.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				prepareLetter(getNextChar(letter));
			}
		});

		background.setOnTouchListener(gestureListener);
		// The banner uses the shared AdMob id. adView is still null during the first prepareLetter
		// call in onCreate, so the first ad request is the one made here.
		adView = new AdView(this, AdSize.BANNER, AbcForKidzApplication.admobid);
		ad = new AdRequest();
		adView.loadAd(ad);
		LinearLayout layout = (LinearLayout)findViewById(R.id.lyoutAd);
		layout.addView(adView);
		
		ImageView home = (ImageView)findViewById(R.id.imgHome);
		home.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Clearing show before finishing lets a running slideshow thread leave its loop
				// after its current sleep.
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
		
		ImageView sound = (ImageView)findViewById(R.id.imgSound);
		sound.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// After stopPlaying has released the player, or when creation returned null, this
				// call throws and the catch swallows it, so the tap does nothing.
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
	 * The step wraps from A to Z and otherwise moves back one index, for example "Ñ" (index 15)
	 * gives "N". It also stores the result in letter, so callers need not assign it.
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
	 * The step wraps from Z to A and otherwise moves forward one index, for example "L" (index 11)
	 * gives "LL". Like getPrevChar, it writes the result into letter.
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
	 * This is the one place that changes what is shown. It requests a new ad, releases the
	 * previous player, picks the sound, background and word through case-insensitive matches,
	 * animates the captions and schedules the sound.
	 */
	private void prepareLetter(String letter) {
		dismissed = false;
		if(adView != null)
			adView.loadAd(new AdRequest());
		// This caption remains only when the letter matches none of the branches below.
		String word = "Word";
		if (audio != null) {
			// Releasing before reassigning keeps at most one native player alive per letter
			// change.
			audio.release();
		}
		if (letter.equalsIgnoreCase("A")) {
			audio = MediaPlayer.create(this, R.raw.aes);
			background.setBackgroundResource(R.drawable.aes_image);
			word = "Abeja";
		} else if (letter.equalsIgnoreCase("b")) {
			audio = MediaPlayer.create(this, R.raw.bes);
			background.setBackgroundResource(R.drawable.bes_image);
			word = "Burro";
		} else if (letter.equalsIgnoreCase("c")) {
			audio = MediaPlayer.create(this, R.raw.ces);
			background.setBackgroundResource(R.drawable.horse);
			word = "Caballo";
		} else if (letter.equalsIgnoreCase("d")) {
			audio = MediaPlayer.create(this, R.raw.des);
			background.setBackgroundResource(R.drawable.des_image);
			word = "Delfìn";
		} else if (letter.equalsIgnoreCase("e")) {
			audio = MediaPlayer.create(this, R.raw.ees);
			background.setBackgroundResource(R.drawable.elephant);
			word = "Elefante";
		} else if (letter.equalsIgnoreCase("f")) {
			audio = MediaPlayer.create(this, R.raw.fes);
			background.setBackgroundResource(R.drawable.fes_image);
			word = "Foca";
		} else if (letter.equalsIgnoreCase("g")) {
			audio = MediaPlayer.create(this, R.raw.ges);
			background.setBackgroundResource(R.drawable.cat);
			word = "Gato";
		} else if (letter.equalsIgnoreCase("h")) {
			audio = MediaPlayer.create(this, R.raw.hes);
			background.setBackgroundResource(R.drawable.queen);
			word = "Hada";
		} else if (letter.equalsIgnoreCase("i")) {
			audio = MediaPlayer.create(this, R.raw.ies);
			background.setBackgroundResource(R.drawable.ies_image);
			word = "Insecto";
		} else if (letter.equalsIgnoreCase("j")) {
			audio = MediaPlayer.create(this, R.raw.jes);
			background.setBackgroundResource(R.drawable.jes_image);
			word = "Jugo";
		} else if (letter.equalsIgnoreCase("k")) {
			audio = MediaPlayer.create(this, R.raw.kes);
			background.setBackgroundResource(R.drawable.kes_image);
			word = "Kiwi";
		} else if (letter.equalsIgnoreCase("l")) {
			audio = MediaPlayer.create(this, R.raw.les);
			background.setBackgroundResource(R.drawable.lion);
			word = "Leòn";
		} else if (letter.equalsIgnoreCase("LL")) {
			audio = MediaPlayer.create(this, R.raw.lles);
			background.setBackgroundResource(R.drawable.lles_image);
			word = "LLave";
		} else if (letter.equalsIgnoreCase("m")) {
			audio = MediaPlayer.create(this, R.raw.mes);
			background.setBackgroundResource(R.drawable.mes_image);
			word = "Mariposa";
		} else if (letter.equalsIgnoreCase("n")) {
			audio = MediaPlayer.create(this, R.raw.nes);
			background.setBackgroundResource(R.drawable.nes_image);
			word = "Nave";
		} else if (letter.equalsIgnoreCase("Ñ")) {
			audio = MediaPlayer.create(this, R.raw.nues);
			background.setBackgroundResource(R.drawable.nues_image);
			word = "Ñu";
		} else if (letter.equalsIgnoreCase("o")) {
			audio = MediaPlayer.create(this, R.raw.oes);
			background.setBackgroundResource(R.drawable.oes_image);
			word = "Ojo";
		} else if (letter.equalsIgnoreCase("p")) {
			audio = MediaPlayer.create(this, R.raw.pes);
			background.setBackgroundResource(R.drawable.pes_image);
			word = "Panda";
		} else if (letter.equalsIgnoreCase("q")) {
			audio = MediaPlayer.create(this, R.raw.qes);
			background.setBackgroundResource(R.drawable.qes_image);
			word = "Queso";
		} else if (letter.equalsIgnoreCase("r")) {
			audio = MediaPlayer.create(this, R.raw.res);
			background.setBackgroundResource(R.drawable.res_image);
			word = "Rosa";
		} else if (letter.equalsIgnoreCase("s")) {
			audio = MediaPlayer.create(this, R.raw.ses);
			background.setBackgroundResource(R.drawable.ses_image);
			word = "Sol";
		} else if (letter.equalsIgnoreCase("t")) {
			audio = MediaPlayer.create(this, R.raw.tes);
			background.setBackgroundResource(R.drawable.tes_image);
			word = "Tienda";
		} else if (letter.equalsIgnoreCase("u")) {
			audio = MediaPlayer.create(this, R.raw.ues);
			background.setBackgroundResource(R.drawable.ues_image);
			word = "Uva";
		} else if (letter.equalsIgnoreCase("v")) {
			audio = MediaPlayer.create(this, R.raw.ves);
			background.setBackgroundResource(R.drawable.ves_image);
			word = "vela";
		} else if (letter.equalsIgnoreCase("w")) {
			audio = MediaPlayer.create(this, R.raw.wes);
			background.setBackgroundResource(R.drawable.wes_image);
			word = "Windsurf";
		} else if (letter.equalsIgnoreCase("x")) {
			audio = MediaPlayer.create(this, R.raw.xes);
			background.setBackgroundResource(R.drawable.xylophone);
			word = "Xìlofono";
		} else if (letter.equalsIgnoreCase("y")) {
			audio = MediaPlayer.create(this, R.raw.yes);
			background.setBackgroundResource(R.drawable.yes_image);
			word = "Yogurt";
		} else if (letter.equalsIgnoreCase("z")) {
			audio = MediaPlayer.create(this, R.raw.zes);
			background.setBackgroundResource(R.drawable.zes_image);
			word = "Zanahoria";
		}
		txtLetter.setText(letter);
		txtLetter.setAnimation(AnimationUtils.loadAnimation(this, R.anim.captionfirstletter));

		if (showWord) {
			txtWord.setText(word);
			txtWord.setAnimation(AnimationUtils.loadAnimation(this, R.anim.caption));
		}

		if (playLetterSound) {
			// The runnable reads audio when it fires, 2000 ms later, not when it is posted. After
			// several quick changes, every pending runnable starts the current letter's player.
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
	 * The player is stopped and released, but the audio reference is kept. Exceptions are caught
	 * so that the finishing paths that call this still complete.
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

	/**
	 * Clearing show ends the slideshow loop and destroying adView frees the banner. The catch
	 * keeps a failure in one step from escaping teardown.
	 */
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
	 * This assumes the slideshow entry is the fourth item, index 3, of eslettermenu. The titles
	 * set here must match the text compared in onOptionsItemSelected, because that comparison
	 * decides between start and stop.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem slideshowItem = menu.getItem(3);
		if (show) {
			slideshowItem.setTitle("Parar La Presentación");
			slideshowItem.setIcon(R.drawable.stopslideshow);
		} else {
			slideshowItem.setTitle("Presentación Con Diapositivas");
			slideshowItem.setIcon(R.drawable.slideshow);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	// Creating Option menu
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.eslettermenu, menu);
		return true;
	}

	// Option menu Click
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.mnShareL:
			// Shares the store link as plain text through whichever app the user picks.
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
			i = new Intent(EsLetterActivity.this, HelpScreen.class);
			startActivity(i);
			break;
		case R.id.mnSettingL:
			i = new Intent(EsLetterActivity.this, Settings.class);
			startActivity(i);
			break;
		case R.id.mnSlideShowL:
			// The current title decides the action: the start title starts the slideshow, and any
			// other title stops it.
			if (item.getTitle().toString().equalsIgnoreCase("Presentación Con Diapositivas")) {
				startSlideShow();
				item.setTitle("Parar La Presentación");
				item.setIcon(R.drawable.stopslideshow);
			} else {
				// Stopping only clears show, so the worker thread ends after its current sleep,
				// and the screen may turn off again.
				show = false;
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				item.setTitle("Presentación Con Diapositivas");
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
		// show is set before the thread exists, so its first loop check passes.
		show = true;
		// The worker thread only sleeps and posts. The view and player work runs on the main
		// thread through handler, which was created with the activity. The first slide changes
		// immediately, and show is checked once per cycle. A stop and restart within one sleep
		// leaves the old thread behind, which ends when it sees the newer one.
		Runnable runnable = new Runnable() {
			public void run() {
				while (show && slideshow == Thread.currentThread()) {
					handler.post(new Runnable() {
						public void run() {
							prepareLetter(getNextChar(letter));
						}
					});

					try {
						Thread.sleep(slideshowDuration);
					} catch (InterruptedException e) {
						// An interrupt is only logged, and the loop then checks show and slideshow
						// again.
						e.printStackTrace();
					}
				}
			}
		};
		// slideshow is assigned before start, so the new thread sees itself as current. Any older
		// thread fails the identity check at its next loop test.
		slideshow = new Thread(runnable);
		slideshow.start();
	}

	/**
	 * Turns horizontal flings into letter changes: right to left moves to the next letter and left
	 * to right to the previous one. For example, a fling from x=400 to x=200 at 900 px/s moves 200
	 * > 120 px and goes forward.
	 */
	class MyGestureDetector extends SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			boolean result = false;
			try {
				// A fling that strays more than 250 px vertically is ignored, whatever its
				// horizontal movement.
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
			return result;
		}
	}
}
