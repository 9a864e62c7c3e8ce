/*
 * Shows an alphabet screen in Spanish, French or English and, when a letter image is tapped, opens
 * the matching letter screen with that letter in the "Letter" extra. onCreate resolves the
 * language into screen, from the saved language_option preference or, when none is saved, from the
 * device language name. It then loads the layout, binds the views and attaches listeners for that
 * language alone. The same screen value later picks the options menu, whose items open help,
 * about, settings, an email share or a developer link, or finish the activity. Background music
 * lives in the audio field: onCreate creates it when the music preference is on, onPause, onStop
 * and onDestroy release it through stopPlaying, and onResume makes a fresh one.
 */
package com.mobile.english.abc;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Locale;

/**
 * This activity displays the alphabet letters and opens the letter screen for the tapped letter.
 *
 */
public class AlphabetActivity extends Activity{
    /**
     * English letter views, bound in onCreate to the ids imageviewA to imageviewZ. They get
     * listeners only when screen resolves to "en"; on a layout without those ids the lookups
     * return null, and nothing outside the English branch dereferences these fields.
     */
    ImageView imgA;
    ImageView imgB;
    ImageView imgC;
    ImageView imgD;
    ImageView imgE;
    ImageView imgF;
    ImageView imgG;
    ImageView imgH;
    ImageView imgI;
    ImageView imgJ;
    ImageView imgK;
    ImageView imgL;
    ImageView imgM;
    ImageView imgN;
    ImageView imgO;
    ImageView imgP;
    ImageView imgQ;
    ImageView imgR;
    ImageView imgS;
    ImageView imgT;
    ImageView imgU;
    ImageView imgV;
    ImageView imgW;
    ImageView imgX;
    ImageView imgY;
    ImageView imgZ;
    /**
     * Spanish letter views, declared out of alphabetical order but bound by id in onCreate.
     * Besides A to Z the set holds LL and Ñ, 28 views in all, and each gets a listener only when
     * screen is "es".
     */
    ImageView imgZes;
    ImageView imgAes;
    ImageView imgBes;
    ImageView imgCes;
    ImageView imgDes;
    ImageView imgEes;
    ImageView imgFes;
    ImageView imgGes;
    ImageView imgHes;
    ImageView imgIes;
    ImageView imgJes;
    ImageView imgKes;
    ImageView imgLles;
    ImageView imgNues;
    ImageView imgLes;
    ImageView imgMes;
    ImageView imgNes;
    ImageView imgOes;
    ImageView imgPes;
    ImageView imgQes;
    ImageView imgRes;
    ImageView imgSes;
    ImageView imgTes;
    ImageView imgUes;
    ImageView imgVes;
    ImageView imgWes;
    ImageView imgXes;
    ImageView imgYes;

    /**
     * French letter views. They are looked up by the same imageview ids as the English fields, so
     * on a layout that has those ids imgAfr and imgA refer to one and the same view; only the
     * French branch sets listeners on these.
     */
    ImageView imgAfr;
    ImageView imgBfr;
    ImageView imgCfr;
    ImageView imgDfr;
    ImageView imgEfr;
    ImageView imgFfr;
    ImageView imgGfr;
    ImageView imgHfr;
    ImageView imgIfr;
    ImageView imgJfr;
    ImageView imgKfr;
    ImageView imgLfr;
    ImageView imgMfr;
    ImageView imgNfr;
    ImageView imgOfr;
    ImageView imgPfr;
    ImageView imgQfr;
    ImageView imgRfr;
    ImageView imgSfr;
    ImageView imgTfr;
    ImageView imgUfr;
    ImageView imgVfr;
    ImageView imgWfr;
    ImageView imgXfr;
    ImageView imgYfr;
    ImageView imgZfr;

    /**
     * Background music player. It is created in onCreate and again in onResume after a release,
     * only when the music preference is on, so it may stay null.
     */
    MediaPlayer audio;
    /**
     * Kept apart from the default preferences: the language and music options are read from the
     * default file in onCreate, not from this one.
     */
    SharedPreferences shared;
    /**
     * Music flag from the music_on_option preference. It is read only in onCreate, so onResume
     * keeps using the value loaded at creation, even if the preference changes while this activity
     * sits in the background.
     */
    boolean playSound=true;
    /**
     * Active language code, always "es", "fr" or "en" once onCreate has run. It selects the
     * layout, which views get listeners, which letter activity they start and which options menu
     * is inflated, so onCreateOptionsMenu depends on it being set first.
     */
    String  screen;
    /**
     * Display name of the device's default language, rewritten on every onCreate. Being static, it
     * is shared by all instances and can be read from other classes without a reference to this
     * activity.
     */
    public static String  defLanguage;

    /**
     * Steps run in a fixed order: the language is resolved before the layout is set, the layout is
     * set before any findViewById call, and the listener branch runs last because it reads both
     * screen and the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the language_option and the music_on_option keys come from this default preferences
        // file.
        SharedPreferences myPreference = PreferenceManager.getDefaultSharedPreferences(this);

        // System.out output goes to the Android log, so these prints show the detected language
        // name while debugging.
        System.out.println("On Create" );
        // getDisplayLanguage gives a readable name rather than a code, so the checks below compare
        // whole names such as "French" or "français", not "fr"; matching both the English and the
        // native form covers the name being given in either language.
        defLanguage = Locale.getDefault().getDisplayLanguage();
        System.out.println("defLanguage: " + defLanguage);
        // "" is used when the preference has never been saved.
        screen =  myPreference.getString("language_option","");
        // The saved choice wins; the device language decides only when nothing is saved. The
        // startsWith test also accepts regional codes, so "es-MX" or "ES_es" becomes "es".
        if (screen.equals("es") || (screen.isEmpty() && (defLanguage.equals("Spanish")
                || defLanguage.equals("español"))) || screen.toLowerCase().startsWith("es")) {

            // Trace: with nothing saved on a device whose language name is "español", the isEmpty
            // test holds and this branch runs. With "fr" saved on that same device, none of the
            // three tests holds, so the saved choice wins and the French branch below takes it.
            screen = "es";

        } else if (screen.equals("fr") || (screen.isEmpty() && (defLanguage.equals("French")
                || defLanguage.equals("français"))) || screen.toLowerCase().startsWith("fr")){

             // Reached when the saved value starts with "fr" in any letter case, for example
             // "FR_ca", or when nothing is saved and the device language name is French in either
             // form.
             screen = "fr";

        } else {
            // Any other value, including unknown codes and no saved choice on another device
            // language, falls back to English.
            screen = "en";
        }

        // The French layout has to provide the imageviewA to imageviewZ ids, because the French
        // fields are looked up by those; the Spanish layout has to provide the numbered ImageView
        // ids.
        if (screen.equals("es")) {
            setContentView(R.layout.es_abcd_screen);
        } else if (screen.equals("fr")) {
            // Reached only for "fr", since the block above leaves screen as one of exactly three
            // codes.
            setContentView(R.layout.fr_abcd_screen);
        } else {
            setContentView(R.layout.abcd_screen);
        }


        // Ties the hardware volume keys to the music stream while this activity is in front, so
        // they adjust the background sound instead of the default stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The file name is the app_name string, so renaming the app points this at a different
        // preferences file.
        shared = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);


        // Defaults to true, so music plays when the preference has never been saved.
        playSound =  myPreference.getBoolean("music_on_option",true);
        if (playSound){
            try {
                // Only IllegalStateException is caught here. The player made now is the one that
                // onResume finds non-null right after creation, so the first resume does not start
                // a second player on top of it.
                audio = MediaPlayer.create(this, R.raw.bgsound);
                audio.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // findViewById searches only the layout set above; an id that layout lacks gives null,
        // which matters only for the views that the active language branch below dereferences.
        imgA = (ImageView) findViewById(R.id.imageviewA);
        imgB = (ImageView) findViewById(R.id.imageviewB);
        imgC = (ImageView) findViewById(R.id.imageviewC);
        imgD = (ImageView) findViewById(R.id.imageviewD);

        imgE = (ImageView) findViewById(R.id.imageviewE);
        imgF = (ImageView) findViewById(R.id.imageviewF);
        imgG = (ImageView) findViewById(R.id.imageviewG);
        imgH = (ImageView) findViewById(R.id.imageviewH);

        imgI = (ImageView) findViewById(R.id.imageviewI);
        imgJ = (ImageView) findViewById(R.id.imageviewJ);
        imgK = (ImageView) findViewById(R.id.imageviewK);
        imgL = (ImageView) findViewById(R.id.imageviewL);

        imgM = (ImageView) findViewById(R.id.imageviewM);
        imgN = (ImageView) findViewById(R.id.imageviewN);
        imgO = (ImageView) findViewById(R.id.imageviewO);
        imgP = (ImageView) findViewById(R.id.imageviewP);


        imgQ = (ImageView) findViewById(R.id.imageviewQ);
        imgR = (ImageView) findViewById(R.id.imageviewR);
        imgS = (ImageView) findViewById(R.id.imageviewS);
        imgT = (ImageView) findViewById(R.id.imageviewT);

        imgU = (ImageView) findViewById(R.id.imageviewU);
        imgV = (ImageView) findViewById(R.id.imageviewV);
        imgW = (ImageView) findViewById(R.id.imageviewW);
        imgX = (ImageView) findViewById(R.id.imageviewX);

        imgY = (ImageView) findViewById(R.id.imageviewY);
        imgZ = (ImageView) findViewById(R.id.imageviewZ);

        //Binding for spanish alphabets
        imgAes = (ImageView) findViewById(R.id.ImageView01);
        // The numbered ids do not follow the alphabet: ImageView07 is B, ImageView09 is LL,
        // ImageView25 is L and ImageView28 is Ñ. Adding or moving a letter means checking this
        // table against the Spanish layout, not assuming number order.
        imgBes = (ImageView) findViewById(R.id.ImageView07);
        imgCes = (ImageView) findViewById(R.id.ImageView08);
        imgDes = (ImageView) findViewById(R.id.ImageView03);
        imgEes = (ImageView) findViewById(R.id.ImageView04);
        imgFes = (ImageView) findViewById(R.id.ImageView02);
        imgGes = (ImageView) findViewById(R.id.ImageView26);
        imgHes = (ImageView) findViewById(R.id.ImageView10);
        imgIes = (ImageView) findViewById(R.id.ImageView11);
        imgJes = (ImageView) findViewById(R.id.ImageView12);
        imgKes = (ImageView) findViewById(R.id.ImageView13);
        imgLes = (ImageView) findViewById(R.id.ImageView25);
        imgLles = (ImageView) findViewById(R.id.ImageView09);
        imgMes = (ImageView) findViewById(R.id.ImageView05);
        imgNes = (ImageView) findViewById(R.id.ImageView06);
        imgNues = (ImageView) findViewById(R.id.ImageView28);
        imgOes = (ImageView) findViewById(R.id.ImageView16);
        imgPes = (ImageView) findViewById(R.id.ImageView17);
        imgQes = (ImageView) findViewById(R.id.ImageView18);
        imgRes = (ImageView) findViewById(R.id.ImageView15);
        imgSes = (ImageView) findViewById(R.id.ImageView14);
        imgTes = (ImageView) findViewById(R.id.ImageView27);
        imgUes = (ImageView) findViewById(R.id.ImageView22);
        imgVes = (ImageView) findViewById(R.id.ImageView24);
        imgWes = (ImageView) findViewById(R.id.ImageView20);
        imgXes = (ImageView) findViewById(R.id.ImageView21);
        imgYes = (ImageView) findViewById(R.id.ImageView23);
        imgZes = (ImageView) findViewById(R.id.ImageView19);

        //binding for french alphabet
        imgAfr = (ImageView) findViewById(R.id.imageviewA);
        // Same ids as the English bindings above, so these fields point to the same views as imgA
        // to imgZ; they give the French branch its own fields to attach listeners that open the
        // French letter screen.
        imgBfr = (ImageView) findViewById(R.id.imageviewB);
        imgCfr = (ImageView) findViewById(R.id.imageviewC);
        imgDfr = (ImageView) findViewById(R.id.imageviewD);
        imgEfr = (ImageView) findViewById(R.id.imageviewE);
        imgFfr = (ImageView) findViewById(R.id.imageviewF);
        imgGfr = (ImageView) findViewById(R.id.imageviewG);
        imgHfr = (ImageView) findViewById(R.id.imageviewH);
        imgIfr = (ImageView) findViewById(R.id.imageviewI);
        imgJfr = (ImageView) findViewById(R.id.imageviewJ);
        imgKfr = (ImageView) findViewById(R.id.imageviewK);
        imgLfr = (ImageView) findViewById(R.id.imageviewL);
        imgMfr = (ImageView) findViewById(R.id.imageviewM);
        imgNfr =  (ImageView) findViewById(R.id.imageviewN);
        imgOfr =  (ImageView) findViewById(R.id.imageviewO);
        imgPfr =  (ImageView) findViewById(R.id.imageviewP);
        imgQfr =  (ImageView) findViewById(R.id.imageviewQ);
        imgRfr = (ImageView) findViewById(R.id.imageviewR);
        imgSfr =  (ImageView) findViewById(R.id.imageviewS);
        imgTfr =  (ImageView) findViewById(R.id.imageviewT);
        imgUfr =  (ImageView) findViewById(R.id.imageviewU);
        imgVfr =  (ImageView) findViewById(R.id.imageviewV);
        imgWfr =  (ImageView) findViewById(R.id.imageviewW);
        imgXfr =  (ImageView) findViewById(R.id.imageviewX);
        imgYfr = (ImageView) findViewById(R.id.imageviewY);
        imgZfr = (ImageView) findViewById(R.id.imageviewZ);

        //onclick for French alphabet
        if (screen.equals("fr")) {

            // French branch: each of the 26 listeners builds a fresh intent to FrLetterActivity
            // with the tapped letter as a one-character "Letter" extra. Opening it pauses and
            // stops this activity, which releases the music through stopPlaying.
            imgAfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "A");
                    startActivity(intent1);
                }

            });

            imgBfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "B");
                    startActivity(intent1);
                }

            });
            imgCfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "C");
                    startActivity(intent1);
                }

            });
            imgDfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "D");
                    startActivity(intent1);
                }

            });

            imgEfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "E");
                    startActivity(intent1);
                }

            });

            imgFfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "F");
                    startActivity(intent1);
                }

            });

            imgGfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "G");
                    startActivity(intent1);
                }

            });
            imgHfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "H");
                    startActivity(intent1);
                }

            });

            imgIfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "I");
                    startActivity(intent1);
                }

            });

            imgJfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "J");
                    startActivity(intent1);
                }

            });

            imgKfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "K");
                    startActivity(intent1);
                }

            });

            imgLfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "L");
                    startActivity(intent1);
                }
            });

            imgMfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "M");
                    startActivity(intent1);
                }
            });

            imgNfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "N");
                    startActivity(intent1);
                }
            });

            imgOfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "O");
                    startActivity(intent1);
                }
            });


            imgPfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "P");
                    startActivity(intent1);
                }
            });

            imgQfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "Q");
                    startActivity(intent1);
                }
            });

            imgRfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "R");
                    startActivity(intent1);
                }
            });

            imgSfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "S");
                    startActivity(intent1);
                }
            });

            imgTfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "T");
                    startActivity(intent1);
                }
            });

            imgUfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "U");
                    startActivity(intent1);
                }
            });

            imgVfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "V");
                    startActivity(intent1);
                }
            });


            imgWfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "W");
                    startActivity(intent1);
                }
            });

            imgXfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "X");
                    startActivity(intent1);
                }
            });

            imgYfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "Y");
                    startActivity(intent1);
                }
            });

            imgZfr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, FrLetterActivity.class);
                    intent1.putExtra("Letter", "Z");
                    startActivity(intent1);
                }
            });


        } else
            if (screen.equals("es")) {

            //onclick for spanish alphabets
            imgAes.setOnClickListener(new View.OnClickListener() {

                // Spanish branch: each listener sends its letter to EsLetterActivity under the
                // "Letter" key. Not every extra is a single ASCII letter, as LL and Ñ below show,
                // so code reading the extra on the Spanish side receives these exact strings.
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "A");
                    startActivity(intent1);
                }

            });

            imgBes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "B");
                    startActivity(intent1);
                }

            });


            imgCes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "C");
                    startActivity(intent1);
                }

            });

            imgDes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "D");
                    startActivity(intent1);
                }

            });

            imgEes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "E");
                    startActivity(intent1);
                }

            });

            imgFes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "F");
                    startActivity(intent1);
                }

            });

            imgGes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "G");
                    startActivity(intent1);
                }

            });

            imgHes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "H");
                    startActivity(intent1);
                }

            });

            imgIes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "I");
                    startActivity(intent1);
                }

            });

            imgJes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "J");
                    startActivity(intent1);
                }

            });

            imgKes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "K");
                    startActivity(intent1);
                }

            });

            imgLes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "L");
                    startActivity(intent1);
                }

            });

            // LL is sent as the two-character string "LL", not as one character, and its listener
            // is set between those of L and M.
            imgLles.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "LL");
                    startActivity(intent1);
                }

            });

            imgMes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "M");
                    startActivity(intent1);
                }

            });

            imgNes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "N");
                    startActivity(intent1);
                }

            });
            imgNues.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    // The Ñ literal is non-ASCII, so the source must be compiled with the encoding
                    // it was saved in for the extra to carry this exact character.
                    intent1.putExtra("Letter", "Ñ");
                    startActivity(intent1);
                }

            });

            imgOes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "O");
                    startActivity(intent1);
                }

            });

            imgPes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "P");
                    startActivity(intent1);
                }

            });

            imgQes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "Q");
                    startActivity(intent1);
                }

            });

            imgRes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "R");
                    startActivity(intent1);
                }

            });

            imgSes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "S");
                    startActivity(intent1);
                }

            });

            imgTes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "T");
                    startActivity(intent1);
                }

            });


            imgUes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "U");
                    startActivity(intent1);
                }

            });


            imgVes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "V");
                    startActivity(intent1);
                }

            });

            imgWes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "W");
                    startActivity(intent1);
                }

            });

            imgXes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "X");
                    startActivity(intent1);
                }

            });


            imgYes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "Y");
                    startActivity(intent1);
                }

            });


            imgZes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, EsLetterActivity.class);
                    intent1.putExtra("Letter", "Z");
                    startActivity(intent1);
                }

            });



        } else {

            //on click for all English alphabet images

            imgA.setOnClickListener(new View.OnClickListener() {
                // English branch, also taken for any unrecognised language, since screen falls
                // back to "en": each listener opens LetterActivity with one of the letters A to Z
                // as the "Letter" extra.
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "A");
                    startActivity(intent1);
                }

            });

            imgB.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "B");
                    startActivity(intent1);
                }

            });
            imgC.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "C");
                    startActivity(intent1);
                }

            });
            imgD.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "D");
                    startActivity(intent1);
                }

            });

            imgE.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "E");
                    startActivity(intent1);
                }

            });

            imgF.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "F");
                    startActivity(intent1);
                }

            });

            imgG.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "G");
                    startActivity(intent1);
                }

            });
            imgH.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "H");
                    startActivity(intent1);
                }

            });

            imgI.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "I");
                    startActivity(intent1);
                }

            });

            imgJ.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "J");
                    startActivity(intent1);
                }

            });

            imgK.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "K");
                    startActivity(intent1);
                }

            });

            imgL.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "L");
                    startActivity(intent1);
                }
            });

            imgM.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "M");
                    startActivity(intent1);
                }
            });

            imgN.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "N");
                    startActivity(intent1);
                }
            });

            imgO.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "O");
                    startActivity(intent1);
                }
            });


            imgP.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "P");
                    startActivity(intent1);
                }
            });

            imgQ.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "Q");
                    startActivity(intent1);
                }
            });

            imgR.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "R");
                    startActivity(intent1);
                }
            });

            imgS.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "S");
                    startActivity(intent1);
                }
            });

            imgT.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "T");
                    startActivity(intent1);
                }
            });

            imgU.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "U");
                    startActivity(intent1);
                }
            });

            imgV.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "V");
                    startActivity(intent1);
                }
            });


            imgW.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "W");
                    startActivity(intent1);
                }
            });

            imgX.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "X");
                    startActivity(intent1);
                }
            });

            imgY.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "Y");
                    startActivity(intent1);
                }
            });

            imgZ.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(AlphabetActivity.this, LetterActivity.class);
                    intent1.putExtra("Letter", "Z");
                    startActivity(intent1);
                }
            });

        }

    }

    /**
     * Reads screen, so it relies on onCreate having resolved the language; the menu then matches
     * the language of the alphabet on screen.
     */
    public boolean onCreateOptionsMenu(Menu menu) {


        MenuInflater inflater = getMenuInflater();

        // The three menu resources are all handled by one onOptionsItemSelected, which matches
        // only the mn...H ids, so an item with any other id in these menus goes to its default
        // case.
        if (screen.equals("es")) {
            inflater.inflate(R.menu.eshomemenu, menu);
        } else if (screen.equals("fr")) {
            inflater.inflate(R.menu.frhomemenu, menu);


        } else {
            inflater.inflate(R.menu.homemenu, menu);
        }
            // Returning true lets the inflated menu be shown.
            return true;

    }

    /**
     * Dispatches on the selected item's id. Every handled case breaks to the shared return true,
     * while anything unmatched returns the result of the Activity implementation.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        // A switch on R.id values compiles only while those ids are constant expressions, as they
        // are in an application module.
        switch (item.getItemId()) {

            // Opens the help screen; this activity stays underneath, and its music is stopped by
            // onPause.
            case R.id.mnHelpH:
                Intent help = new Intent(this, HelpScreen.class);
                startActivity(help);
                break;

            // Builds a send intent for an email-style message and wraps it in a chooser so the
            // user picks the app. Any exception in this block is printed, and the item still
            // counts as handled.
            case R.id.mnShareH:
                try {

                    Intent email = new Intent(Intent.ACTION_SEND);
                    // The To array holds one empty string, so no recipient is filled in and the
                    // user types one; a fixed address is placed in CC.
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                    email.putExtra(Intent.EXTRA_CC, new String[]{"share@mail.example"});
                    // The text/html type limits the chooser to apps that accept that MIME type for
                    // ACTION_SEND.
                    email.setType("text/html");
                    email.putExtra(Intent.EXTRA_SUBJECT, "ABC for kids - Nice Android applicatoin to teach alphabet.");
                    // The link comes from BaseLetterActivity and is placed between the greeting
                    // and the sign-off, with \n\r as line breaks.
                    email.putExtra(Intent.EXTRA_TEXT, "Hi,\n\r I have come across nice alphabet applicaton for kids.\n\r I believe you may like it. \n\r"
                                    + "You may download it from below link  \n\r"
                            + BaseLetterActivity.getAppStoreLink()
                                    + "\n\r -Thanks ");

                    startActivity(Intent.createChooser(email, "Choose an Email client :"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Opens the developer link from BaseLetterActivity in an app that handles ACTION_VIEW
            // for that URI.
            case R.id.mnMoreAppH:
                Intent moreApps = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(BaseLetterActivity.getAppStoreDeveloperLink());
                moreApps.setData(uri);
                startActivity(moreApps);
                break;

            case R.id.mnAboutH:
                // Opens the about screen; as with help, the music stops while it covers this one.
                Intent about = new Intent(this, AboutUs.class);
                startActivity(about);
                break;

            // The language and music options are read only in onCreate, so coming back here from
            // Settings through onResume keeps the current alphabet, menu and music flag until the
            // activity is created again.
            case R.id.mnSettingH:
                Intent set = new Intent(this, Settings.class);
                startActivity(set);
                break;

            // Quit is the in-app way to close this screen, since onBackPressed does not finish it.
            // finish leads to onPause, onStop and onDestroy, and each calls stopPlaying; the gc
            // call is only a request to the runtime.
            case R.id.mnQuitH:
                System.gc();
                finish();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        // Reached by every handled case, telling the framework that the selection was consumed.
        return true;
    }
    /**
     * Stops and frees the background player if one exists, then clears the field, so repeated
     * calls do nothing. On finishing, onPause, onStop and onDestroy call it in turn: the first
     * call releases and nulls audio, and the next two find null and skip. Any exception is
     * printed, not rethrown, so the lifecycle callback that called it still completes.
     */
    public void stopPlaying() {
        try {
            // A hint to the runtime; the player logic below does not depend on it.
            System.gc();
            if (audio != null) {
                // stop is called only while the player is playing; release follows in either case.
                if (audio.isPlaying()) {
                    audio.stop();
                }
                // Release frees the player, and onResume creates a new one when the user comes
                // back, for example from a letter screen.
                audio.release();
                // Clearing the field is what lets onResume tell that a new player is needed, and
                // keeps later calls from touching a released player.
                audio = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overrides Activity.onStop; after onPause has already released the player, this call normally
     * finds audio null.
     */
    public void onStop() {
        super.onStop();
        stopPlaying();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate audio is already set, so nothing happens. After a
        // pause has released it, a new player is made from bgsound and starts from the beginning,
        // not from where the old one stopped.
        if (playSound && audio == null) {
            audio = MediaPlayer.create(this, R.raw.bgsound);
            // start is called right after create; the player is not set to loop anywhere in this
            // class.
            audio.start();
        }
    }

    @Override
    protected void onPause() {
        // The first callback when another screen covers this one, so the music falls silent as
        // soon as a letter, help, about or settings screen opens.
        super.onPause();
        stopPlaying();
    }

    @Override
    protected void onDestroy() {
        // Frees the player if onPause and onStop have not already done so.
        super.onDestroy();
        stopPlaying();
    }

    /**
     * Does not call super, so the back key never closes this activity. It only shows a short
     * "Press Home" message, which leaves Home or the Quit menu item as the ways out.
     */
    public void onBackPressed() {
        Toast.makeText(getBaseContext(), "Press Home", Toast.LENGTH_SHORT).show();
    }

}
