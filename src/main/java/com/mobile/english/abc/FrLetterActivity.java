/*
 * Gives the letter screen French content by overriding four hooks of LetterActivity. For each
 * letter from A to Z it picks a French clip, a picture and a French word. It also supplies French
 * slideshow titles and a French options menu. LetterActivity still does all navigation, the
 * delayed sound, the slideshow thread and the swipe handling. Its prepareLetter releases the
 * previous player, calls showSoundAndPicture and shows the returned word. Its menu code reads the
 * two title methods to set and toggle the slideshow item.
 */
package com.mobile.english.abc;

import android.media.MediaPlayer;
import android.view.Menu;
import android.view.MenuInflater;

/**
 * French alphabet screen. It is the English letter screen with French words, sounds, pictures and
 * menu.
 */
public class FrLetterActivity extends LetterActivity {

	/**
	 * prepareLetter calls this after releasing the old player. Each branch stores a new player in
	 * the shared field audio, which the delayed runnable and the sound button start later.
	 * Matching ignores case, so "a" selects the same branch as "A". Several pictures, such as
	 * ball, cat and zebra, are shared with the English screen, and only the clip and word differ.
	 */
	@Override
	String showSoundAndPicture(String letter) {
		// This is the fallback when no branch matches. getNextChar and getPrevChar only return
		// entries of the A to Z list, so it appears only for an unknown "Letter" extra.
		String word = "Word";
		if (letter.equalsIgnoreCase("A")) {
			audio = MediaPlayer.create(this, R.raw.afr);
			background.setBackgroundResource(R.drawable.afr_image);
			word = "Avion";
		} else if (letter.equalsIgnoreCase("B")) {
			audio = MediaPlayer.create(this, R.raw.bfr);
			background.setBackgroundResource(R.drawable.ball);
			word = "Ballon";
		} else if (letter.equalsIgnoreCase("C")) {
			audio = MediaPlayer.create(this, R.raw.cfr);
			background.setBackgroundResource(R.drawable.cat);
			word = "Chat";
		} else if (letter.equalsIgnoreCase("D")) {
			audio = MediaPlayer.create(this, R.raw.dfr);
			background.setBackgroundResource(R.drawable.dfr_image);
			word = "Dauphin";
		} else if (letter.equalsIgnoreCase("E")) {
			audio = MediaPlayer.create(this, R.raw.efr);
			background.setBackgroundResource(R.drawable.elephant);
			// LetterScreensTest compares the accented words character by character, so the source
			// encoding must keep them intact.
			word = "Éléphant";
		} else if (letter.equalsIgnoreCase("F")) {
			audio = MediaPlayer.create(this, R.raw.ffr);
			background.setBackgroundResource(R.drawable.ffr_image);
			word = "Fraise";
		} else if (letter.equalsIgnoreCase("G")) {
			audio = MediaPlayer.create(this, R.raw.gfr);
			background.setBackgroundResource(R.drawable.gfr_image);
			word = "Girafe";
		} else if (letter.equalsIgnoreCase("H")) {
			audio = MediaPlayer.create(this, R.raw.hfr);
			background.setBackgroundResource(R.drawable.hfr_image);
			word = "Hibou";
		} else if (letter.equalsIgnoreCase("I")) {
			audio = MediaPlayer.create(this, R.raw.ifr);
			background.setBackgroundResource(R.drawable.ies_image);
			word = "Insecte";
		} else if (letter.equalsIgnoreCase("J")) {
			audio = MediaPlayer.create(this, R.raw.jfr);
			background.setBackgroundResource(R.drawable.jfr_image);
			word = "Jardin";
		} else if (letter.equalsIgnoreCase("K")) {
			audio = MediaPlayer.create(this, R.raw.kfr);
			background.setBackgroundResource(R.drawable.kangaroo);
			word = "Kangourou";
		} else if (letter.equalsIgnoreCase("L")) {
			audio = MediaPlayer.create(this, R.raw.lfr);
			background.setBackgroundResource(R.drawable.lion);
			word = "Lion";
		} else if (letter.equalsIgnoreCase("M")) {
			audio = MediaPlayer.create(this, R.raw.mfr);
			background.setBackgroundResource(R.drawable.mfr_image);
			word = "Maison";
		} else if (letter.equalsIgnoreCase("N")) {
			audio = MediaPlayer.create(this, R.raw.nfr);
			background.setBackgroundResource(R.drawable.nose);
			word = "Nez";
		} else if (letter.equalsIgnoreCase("O")) {
			audio = MediaPlayer.create(this, R.raw.ofr);
			background.setBackgroundResource(R.drawable.ofr_image);
			word = "Oiseau";
		} else if (letter.equalsIgnoreCase("P")) {
			audio = MediaPlayer.create(this, R.raw.pfr);
			background.setBackgroundResource(R.drawable.parrot);
			word = "Pomme";
		} else if (letter.equalsIgnoreCase("Q")) {
			audio = MediaPlayer.create(this, R.raw.qfr);
			background.setBackgroundResource(R.drawable.qfr_image);
			word = "Quille";
		} else if (letter.equalsIgnoreCase("R")) {
			audio = MediaPlayer.create(this, R.raw.rfr);
			background.setBackgroundResource(R.drawable.rfr_image);
			word = "Renard";
		} else if (letter.equalsIgnoreCase("S")) {
			audio = MediaPlayer.create(this, R.raw.sfr);
			background.setBackgroundResource(R.drawable.ses_image);
			word = "Soleil";
		} else if (letter.equalsIgnoreCase("T")) {
			audio = MediaPlayer.create(this, R.raw.tfr);
			background.setBackgroundResource(R.drawable.tiger);
			word = "Tigre";
		} else if (letter.equalsIgnoreCase("U")) {
			audio = MediaPlayer.create(this, R.raw.ufr);
			background.setBackgroundResource(R.drawable.ufr_image);
			word = "Usine";
		} else if (letter.equalsIgnoreCase("V")) {
			audio = MediaPlayer.create(this, R.raw.vfr);
			background.setBackgroundResource(R.drawable.vfr_image);
			word = "Vache";
		} else if (letter.equalsIgnoreCase("W")) {
			audio = MediaPlayer.create(this, R.raw.wfr);
			background.setBackgroundResource(R.drawable.wfr_image);
			word = "Wagon";
		} else if (letter.equalsIgnoreCase("X")) {
			audio = MediaPlayer.create(this, R.raw.xfr);
			background.setBackgroundResource(R.drawable.xylophone);
			word = "Xylophone";
		} else if (letter.equalsIgnoreCase("Y")) {
			audio = MediaPlayer.create(this, R.raw.yfr);
			background.setBackgroundResource(R.drawable.yoyo);
			word = "Yoyo";
		} else if (letter.equalsIgnoreCase("Z")) {
			audio = MediaPlayer.create(this, R.raw.zfr);
			background.setBackgroundResource(R.drawable.zebra);
			word = "Zèbre";
		}
		return word;
	}

	/**
	 * onOptionsItemSelected compares the item title with this string, ignoring case, to choose
	 * between start and stop. It must therefore match the title that onPrepareOptionsMenu sets and
	 * differ from stopSlideshowTitle.
	 */
	@Override
	String slideshowTitle() {
		return "Diaporama";
	}

	/**
	 * This is shown while show is true and must differ from slideshowTitle, even ignoring case.
	 * Otherwise the stop branch can never be reached.
	 */
	@Override
	String stopSlideshowTitle() {
		return "Arrêter Le Diaporama";
	}

	/**
	 * This inflates the French menu instead of lettermenu. onPrepareOptionsMenu retitles the item
	 * at index 3, so frlettermenu must keep its slideshow item there. Returning true lets the menu
	 * be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.frlettermenu, menu);
		return true;
	}
}
