/*
 * Runs the guessing screen of a logo quiz. A logo image is loaded from a raw resource, and the car
 * name's letters become answer slots with view ids 1..n. A shuffled pool of at least 14 letter
 * buttons, with ids from 26 up, fills two rows: the first seven in one and the rest in the other.
 * Tapping a pool letter moves it into the first empty slot through SelectAnswer, tapping a filled
 * slot sends it back through deSelectAnswer, and both end in checkAnswer, which first persists the
 * board with SaveChars and then judges the word. Cars come at random from the cars table of a
 * SQLite file, skipping ids in the deprecated list. Board, score, level and current car are
 * written with C.setDefaults keys as play goes on and read back in onCreate, where the string "1"
 * selects a fresh board instead of a restored one.
 */
package com.zallario.carbrands;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallario.adsapi.Ads;
import com.zallario.snapinew.SnAPI;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;
import java.util.Random;

@SuppressWarnings("deprecation")
public class Start extends GameActivity implements OnClickListener {

	/**
	 * Shared by all instances; BuildWord shuffles it in place and takes filler letters from the
	 * front, so its order changes with every new word.
	 */
	public static String[] CHARS = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };	
	/**
	 * Letter pool for the current word: one entry per non-gap answer letter, duplicates kept, then
	 * distinct filler letters until it holds 14; pool button k (1-based) gets view id k+25.
	 */
	public String[] Bukvy = new String[0];
	public String Answer;
	/**
	 * The answer split into one-character strings; "_" entries mark the gap between words and get
	 * hidden slots.
	 */
	public String[] AnswerArray;
	/**
	 * Database ids of cars already drawn, excluded from the next random query and persisted under
	 * "Deprecated" as a ", "-joined list.
	 */
	public String[] deprecated;
	private Button Premium;
	
	S screen;
	LinearLayout AnswerLayout, AnswerLayout2, DopAnswerLayout, DopAnswerLayout2, Bukva, CharsLayout1, CharsLayout2, LayoutHint3;
	private LinearLayout CoinsLayout;
	Button hint1, hint2, hint3, back, next;
	FrameLayout topframe, carlogof, layoutn;
	private Ads ads;
	ImageView carlogo, enter;
	TextView scores, level;
	ImageButton vkButton, twiButton, fbButton, vkButton2, twiButton2, fbButton2;
	LinearLayout.LayoutParams lp;
	
	private InterstitialAd interstitial;
	
	public boolean block_hint1, block_hint2;
	private int Scores;
	private int Level;
	private int Vibration;
	private String message;
	/**
	 * Raw saved strings read once in onCreate, where "1" means nothing saved. BuildWord applies
	 * the answer, hint, pool and hide strings only while nowcar equals the car being built, so a
	 * restored board never lands on another car.
	 */
	public String depwhere;
	public String bukvwhere;
	public String answerwhere;
	public String hintswhere;
	public String hidewhere;
	public String nowcar;
	
	/**
	 * Index 0 holds the car's _id, index 1 its name, which is both the raw image resource name and
	 * the word to guess.
	 */
	public String[] brand = new String[2];
	
	/**
	 * Cell sizes fed into the layout params in onCreate; ButM is the side margin, passed through
	 * screen.dScale.
	 */
	int ButWH = 31;
	int ButHintWH = 50;
	int ButM = 3;
	
	private static final String DB_NAME = "cars2.sqlite3";
	public static String LOGTAG = "myLogs";
	/**
	 * Static and opened in onCreate; getRandomBrand and getVkPicture query it and FinishHim closes
	 * it.
	 */
	public static SQLiteDatabase db;
	
	SnAPI.SnApiListener callback;
	
	/**
	 * Nothing extra goes into the bundle; the board comes back from the saved keys read in
	 * onCreate instead.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Включаем полноэкранный режим
	     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.main);
        
        mAdView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
                
        CoinsLayout = (LinearLayout) this.findViewById(R.id.coinsLayout);
        
        lp = new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()));
        lp.setMargins(3, 0, 3, 0);
        
        ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(this, Start.DB_NAME);
        db = dbOpenHelper.openDataBase();

        
        screen = new S(this);
        ads    = new Ads(this);
        
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        
        AnswerLayout = (LinearLayout) this.findViewById(R.id.answer);
        DopAnswerLayout = (LinearLayout) this.findViewById(R.id.dopanswer);
        
        AnswerLayout2 = (LinearLayout) this.findViewById(R.id.answer2);
        DopAnswerLayout2 = (LinearLayout) this.findViewById(R.id.dopanswer2);
        
        CharsLayout1 = (LinearLayout) this.findViewById(R.id.chars1);
        CharsLayout2 = (LinearLayout) this.findViewById(R.id.chars2);
        LayoutHint3 = (LinearLayout) this.findViewById(R.id.layouthint3);
        
        carlogof = (FrameLayout) this.findViewById(R.id.carlogof);
        topframe = (FrameLayout) this.findViewById(R.id.topframe);
        layoutn = (FrameLayout) this.findViewById(R.id.layoutn);
        
        carlogo = (ImageView) this.findViewById(R.id.carlogo);
        enter = (ImageView) this.findViewById(R.id.enter);
        
        hint1 = (Button) this.findViewById(R.id.hint1);
        hint2 = (Button) this.findViewById(R.id.hint2);
        hint3 = (Button) this.findViewById(R.id.hint3);
        back = (Button) this.findViewById(R.id.back);
        next = (Button) this.findViewById(R.id.next);
            
        scores = (TextView) this.findViewById(R.id.points);
        level = (TextView) this.findViewById(R.id.level);
        
        vkButton = (ImageButton) this.findViewById(R.id.vkButton);
        twiButton = (ImageButton) this.findViewById(R.id.twiBut);
        fbButton = (ImageButton) this.findViewById(R.id.fbBut);
        
        vkButton2 = (ImageButton) this.findViewById(R.id.vkButton2);
        twiButton2 = (ImageButton) this.findViewById(R.id.twiBut2);
        fbButton2 = (ImageButton) this.findViewById(R.id.fbBut2);
        
        Premium = (Button) this.findViewById(R.id.premium);
        
        // Tries the market: URI first; when no installed app handles it, startActivity throws
        // ActivityNotFoundException and the https store page opens instead.
        Premium.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
		        try {
		        	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zallario.carbrands_premium")));
		        } catch (ActivityNotFoundException anfe) {
		        	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zallario.carbrands_premium")));
		        }
			}
		});
        
        
        // All these views are routed to the activity's own onClick, which dispatches on view id.
        CoinsLayout.setOnClickListener(this);
        hint1.setOnClickListener(this);
        hint2.setOnClickListener(this);
        hint3.setOnClickListener(this);
        back.setOnClickListener(this);
        next.setOnClickListener(this);
        
        vkButton.setOnClickListener(this);
        fbButton.setOnClickListener(this);
        twiButton.setOnClickListener(this);
        
        vkButton2.setOnClickListener(this);
        fbButton2.setOnClickListener(this);
        twiButton2.setOnClickListener(this);
        
        
        // Default share text, kept until a solved word or the secondary share buttons replace it.
        message = getResources().getString(R.string.menu_sharing)+"\n\nGoogle Play: https://play.google.com/store/apps/details?id=com.zallario.carbrands\n"+"iTunes: https://itunes.apple.com/app/id895008823";
        
        // One listener serves every share call in onClick; both outcomes close the progress
        // indicator before showing a toast.
        callback = new SnAPI.SnApiListener() {
            @Override public void onSuccess(final String result) {
            	hideProgress();
            	getToast(getResources().getString(R.string.success));
            }
            @Override public void onError () {
            	hideProgress();
            	getToast(getResources().getString(R.string.snapi_error));
            }
        };
		
		this.ButWH = screen.dScale(this.ButWH);
		// Only a height below 500, as reported by screen.getScreenHeight, changes anything: cells
		// shrink to 30, the top frame is removed and the three secondary share buttons are
		// resized.
		if (screen.getScreenHeight() <= 820) {
			if (screen.getScreenHeight() < 500) {
				ButHintWH = 30;
				ButWH = 30;
				topframe.setVisibility(View.GONE);
				vkButton2.setLayoutParams(new LinearLayout.LayoutParams(ButHintWH, ButHintWH));
				twiButton2.setLayoutParams(new LinearLayout.LayoutParams(ButHintWH, ButHintWH));
				fbButton2.setLayoutParams(new LinearLayout.LayoutParams(ButHintWH, ButHintWH));
			}
		}
        
		// Every answer and pool cell shares this one params object, a ButWH dip square with scaled
		// side margins.
		lp = new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ButWH, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ButWH, getResources().getDisplayMetrics()));
        lp.setMargins(screen.dScale(ButM), 0, screen.dScale(ButM), 2);
        
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ButWH, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ButWH, getResources().getDisplayMetrics()));
        fl.gravity = Gravity.RIGHT;
        fl.setMargins(0, 0, 3, 0);
        enter.setLayoutParams(fl);
        
        
        Vibration = C.getDefaultsInt("Vibration", this);
        Scores = C.getDefaultsInt("Scores", this);
        Level = C.getDefaultsInt("Level", this);
        
        
        depwhere = C.getDefaults("Deprecated", this);
    	bukvwhere = C.getDefaults("Bukvy", this);
    	answerwhere = C.getDefaults("Answer", this);
    	hintswhere = C.getDefaults("HintsChars", this);
    	hidewhere = C.getDefaults("HideChars", this);
    	nowcar = C.getDefaults("NowCar", this);
    	
    	// A stored score of 1 is replaced with 100; onResume does the same.
    	if (Scores == 1) {
    		Scores = 100;
    	}
    	
    	// "1" means no list has been saved yet, so the exclusion list starts empty; otherwise the
    	// stored ids are split back apart.
    	if (depwhere.equals("1")) {
    		deprecated = new String[0];
    	} else {
    		deprecated = depwhere.split(", ");
    	}
    	
    	// Without a saved car a new one is drawn, which also stores it as NowCar; otherwise only
    	// the name is restored and brand[0] stays null.
    	if (nowcar.equals("1")) {
        	brand = getRandomBrand(true, false);
        } else {
        	brand[1] = nowcar;
        }
    	
        setScores();
        
        // Upper-casing with the default locale makes the slot and pool letters match the uppercase
        // CHARS alphabet.
        BuildWord(brand[1].toUpperCase(Locale.getDefault()));
	}
	
	
	private void setScores() {
    	level.setText(String.valueOf(Level));
    	scores.setText(String.valueOf(Scores));
    	
    	C.setDefaultsInt("Scores", Scores, this);
    	C.setDefaultsInt("Level", Level, this);
    }
	
	/* Печатает буквы ответа */
    private void BuildWord(String Word) {
    	// Answer and both hint flags are reset first so the hints work again on the new word.
    	Answer = Word;
    	enter.setVisibility(View.GONE);
    	
    	Bukvy = new String[0];
    	block_hint1 = false;
    	block_hint2 = false;
    	int half = 0;
    	boolean Space = false;
    	
    	// The lookahead splits before every character except the first, e.g. "ABC" becomes
    	// ["A","B","C"].
    	AnswerArray = Word.split("(?!^)");
    	
    	
    	// Length-1 placeholders; the restore steps below test length>1 to tell a restored array
    	// from these.
    	String[] ansArr = new String[1];
    	String[] hintsArr = new String[1];
    	String[] hideCArr = new String[1];
    	
    	layoutn.setVisibility(View.GONE);
    	
    	// The logo is looked up by car name in res/raw. When no such resource exists, another car
    	// is drawn and BuildWord starts over with it, and this call returns without adding cells.
    	int imageResource = getResources().getIdentifier("@raw/"+brand[1], null, getPackageName());
        if (imageResource != 0) {
        	carlogo.setBackgroundResource(imageResource);
        } else {
        	brand = getRandomBrand(true, false);
        	BuildWord(brand[1].toUpperCase(Locale.getDefault()));
        	return;
        }
        
    	
        
    	
        /* Проверка на большое кол-во букв */
    	if (Word.length() > 7) {
    		// Words over seven letters use two rows. half starts at the rounded-up half length, so
    		// 9 letters give 5 and 8 give 4. If the word has a "_", half becomes the position of
    		// the last one, so the hidden gap ends the first row: "ABCD_EFGH" keeps cells 1–5
    		// above and 6–9 below.
    		half = (Word.length()+1)/2;
    		enter.setVisibility(View.VISIBLE); // Подпирашки
    		
    		for (int i=1;i<=Word.length();i++) {
    			if (AnswerArray[i-1].equals("_")) {
    				half = i;
    				Space = true;
    			}
    		}
    	}
    	
    	
    	// Saved slot letters and lock flags are used only when NowCar names this car.
    	if (!answerwhere.equals("1") && nowcar.equals(brand[1])) {
    		ansArr = answerwhere.split(", ");
    	}
    	
    	if (!hintswhere.equals("1") && nowcar.equals(brand[1])) {
    		hintsArr = hintswhere.split(", ");
    	}
    	    	
    	/* Создаем ячейки слова */
    	for (int i=1;i<=Word.length();i++) {
    		// Each position gets two cells with the same id i: button starts empty and is the slot
    		// the player fills, while button2 shows the correct letter in the AnswerLayout2 rows.
    		Button button = (Button) getLayoutInflater().inflate(R.layout.layout_bukva2, null);
    		button.setId(i);
    		Button button2 = (Button) getLayoutInflater().inflate(R.layout.layout_bukva2, null);
    		button2.setId(i);
    		
    		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.dScale(20));
    		button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.dScale(20));
    		    		
    		if (AnswerArray[i-1].equals("_")) {
    			button.setVisibility(View.GONE);
    			button2.setVisibility(View.GONE);
    		} else {
    			button2.setText(AnswerArray[i-1]);
    			
    			// Only real letters enter the pool, so a word with repeated letters gets one pool
    			// button per occurrence.
    			Bukvy = addToArray(Bukvy, AnswerArray[i-1]);
    		}
    		
    		if (half == i && Space == true) {
    			AnswerLayout.addView(button, lp);
    			AnswerLayout2.addView(button2, lp);
    		} else {
    			if (half > 0 && i > half) {
    				DopAnswerLayout.addView(button, lp);
        			DopAnswerLayout2.addView(button2, lp);
    			} else {
    				AnswerLayout.addView(button, lp);
        			AnswerLayout2.addView(button2, lp);
    			}
    		}
    	}
    	
    	
    	// Walks the freshly shuffled alphabet, adding letters not yet in the pool until it holds
    	// 14; "ABCD" would get ten other random letters.
    	CHARS = shuffleArray(CHARS);
    	int i = 0;
   	 	do {
			if (!(find(Bukvy, CHARS[i]))) {
				Bukvy = addToArray(Bukvy, CHARS[i]);
			}
			i++;
    	} while (Bukvy.length < 14);
    	
    	// Shuffled again so the answer letters do not sit at the front of the pool.
    	Bukvy = shuffleArray(Bukvy);
     	
    	// Сохраняем пул букв
    	if (!bukvwhere.equals("1") && nowcar.equals(brand[1])) {
    		// A saved pool for this car replaces the one just drawn, keeping letters and positions
    		// the same across restarts; otherwise the new pool is persisted so the next launch can
    		// restore it.
    		Bukvy = bukvwhere.split(", ");
    	} else {
    		C.setDefaults("Bukvy", getWhere(Bukvy), this);
    	}
    	
    	
    	// HideChars holds one entry per pool button with its text at save time; "1" is the text
    	// setDisabledBut writes, so it marks a used pool button.
    	if (!hidewhere.equals("1") && nowcar.equals(brand[1])) {
    		hideCArr = hidewhere.split(", ");
    	}

    	// Создаем ячейки букв, почти не глядя
    	String[] toDisableButs = new String[0];
    	String[] toDisableButsId = new String[0];
    	i = 1;
   	 	do {
   	 		// Pool ids start at 26, past the slot ids 1..n.
   	 		int butId = i+25;
   	 		
   	 		Button button = (Button) getLayoutInflater().inflate(R.layout.layout_bukva, null);
    		button.setText(Bukvy[i-1]);
    		button.setId(butId);
    		button.setOnClickListener(new SelectAnswer());
    		
    		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.dScale(20));
    		
    		// The first seven pool buttons go to the top row, the rest to the second.
    		if (i<=7) {
    			CharsLayout1.addView(button, lp);
    		} else {
    			CharsLayout2.addView(button, lp);
    		}
    		i++;
    		
    		// i has already been incremented, so i-2 indexes the button just created; the letters
    		// and ids of buttons saved as used are collected so restored slots can claim them.
    		if (hideCArr.length>1) {
	    		if (hideCArr[i-2].equals("1")) {
	    			toDisableButs = addToArray(toDisableButs, Bukvy[i-2]);
	    			toDisableButsId = addToArray(toDisableButsId, String.valueOf(butId));
	    		}
    		}
    		
    	} while (i <= Bukvy.length);
    	
   	 	// Restore pass over the slots: each saved letter (" " marks an empty slot) is linked to a
   	 	// pool button, so deSelectAnswer can later return it there.
   	 	i = 1;
    	String[] depBut = new String[0];
    	do {
    		Button but = (Button) this.findViewById(i);
    		if (!AnswerArray[i-1].equals("_")) {
    			if (ansArr.length>1 && !ansArr[i-1].equals(" ")) {
    				
    				// A pool button saved as used with the same letter is preferred, and its entry
    				// is then blanked by delFromArray so a second identical letter claims another
    				// one; e.g. slots "A", " ", "A" with used "A" buttons 27 and 31 claim 27, then
    				// 31. Without such a button, findCorrectBut takes an enabled pool button with
    				// the letter not yet in depBut and hides it.
    				int charid = findPos(toDisableButs, ansArr[i-1]);
    				if (charid == 0) {
    					charid = findCorrectBut(ansArr[i-1], depBut);
        				setDisabledBut(charid);
    				} else {
    					int temp = charid-1;
    					charid = Integer.parseInt(toDisableButsId[temp]);
    					toDisableButs = delFromArray(toDisableButs, toDisableButs[temp]);
    					toDisableButsId = delFromArray(toDisableButsId, toDisableButsId[temp]);
    				}
    				
    				// Slots saved as locked were filled by hint1 and come back disabled and green;
    				// the others become tappable again.
    				if (hintsArr[i-1].equals("1")) {
        				but.setEnabled(false);
    					but.setBackgroundResource(R.drawable.bg_slotgreen);
    				} else {
    					but.setOnClickListener(new deSelectAnswer(charid));
    				}
    				
    				but.setText(ansArr[i-1]);
    				
    				// depBut records each pool id that now sits in a slot.
    				depBut = addToArray(depBut, String.valueOf(charid));
    			}
    		}
    		i++;
    	} while (i <= Word.length());
   	 	
   	 	// Hides every pool button saved as used, and notes in disabledButs the ones that are also
   	 	// in depBut.
   	 	i = 1;
    	String[] disabledButs = new String[0];
   	 	do {
   	 		int temp = i+25;
   	 		Button but = (Button) this.findViewById(temp);
   	 		
   	 		if (hideCArr.length>1) {
	    		if (hideCArr[i-1].equals("1")) {
	    			if (find(depBut, String.valueOf(temp))) {
	    				disabledButs = addToArray(disabledButs, String.valueOf(temp));
	    			}
	    			setDisabledBut(temp);
	    		}
    		}
   	 		
    		i++;
    	} while (i <= Bukvy.length);
   	 	
   	 	// Any claimed pool button not handled above is hidden, so each letter sitting in a slot is
   	 	// absent from the pool.
   	 	for (i=0;i<depBut.length;i++) {
   	 		if (!find(disabledButs, depBut[i])) {
   	 			setDisabledBut(Integer.parseInt(depBut[i]));
   	 		}
    	}
   	 	
   	 	
   	 	// The interstitial is loaded only when AdType is nonzero, the same test onClick makes
   	 	// before showing it.
   	 	if (C.AdType != 0) {
	   	    AdRequest adRequest = new AdRequest.Builder().build();
	   	    interstitial.loadAd(adRequest);
   	 	}
    }
    
    
    /**
     * Hides a pool button by zero alpha, disables it and sets its text to "1", the marker
     * SaveChars stores in HideChars; an id with no view is ignored.
     */
    private void setDisabledBut(int butId) {
    	Button but = (Button) this.findViewById(butId);
		if (but!=null) {
			setAlpha(but, 0);
			but.setEnabled(false);
			but.setText("1");
		}
    }
    
    
    /**
     * Returns the id of the first visible, enabled slot that holds the given letter where a
     * different letter belongs, or 0; hint-locked slots are disabled and so are skipped.
     */
    private  int findWrongBut(String text) {
    	int i = 1;
    	do {
    		Button but = (Button) this.findViewById(i);
    		if (but!=null) {
	    		if (but.isShown() && but.isEnabled() && !but.getText().toString().equals(AnswerArray[i-1])) {
	    			if (but.getText().toString().equals(text)) {
	    				return i;
	    			}
	    		}
    		}
    		i++;
    	} while (i <= Answer.length());
    	return 0;
    }
    
    
    /**
     * Scans pool ids 26..25+pool size for an enabled button with the given text whose id is not in
     * depButs, and returns 0 when none is left; hidden pool buttons are disabled, so only letters
     * still in the pool qualify.
     */
    private  int findCorrectBut(String text, String[] depButs) {
    	int i = 26;
    	do {
    		Button but = (Button) this.findViewById(i);
    		if (but!=null) {
	    		if (!find(depButs, String.valueOf(i)) && but.isEnabled()) {
	    			if (but.getText().toString().equals(text)) {
	    				return i;
	    			}
	    		}
    		}
    		i++;
    	} while (i <= Bukvy.length+25);
    	return 0;
    }
	
    
    /**
     * Pool button handler: moves the tapped letter into the first empty slot and makes that slot
     * remember the pool id; when no slot is free the tap does nothing.
     */
    public class SelectAnswer implements OnClickListener {
    	
    	public void onClick(View v) {
    		
    		int freeId = getFreeBut();
    		
    		if (freeId != 0) {
    			playSound(SoundClickLetter);
    			
	    		Button but = (Button) Start.this.findViewById(freeId);
	    		Button selectedBut = (Button) Start.this.findViewById(v.getId());
	    		but.setText(selectedBut.getText());
	    		setDisabledBut(v.getId());
	    		but.setOnClickListener(new deSelectAnswer(v.getId()));
	   		 
	    		checkAnswer();
    		}
    	}
    }
	
    /**
     * Slot handler. butId is the pool button the letter came from: a tap writes the letter back
     * onto it, shows and enables it, empties the slot and hands the slot's clicks back to the
     * activity's onClick until the slot is filled again.
     */
    public class deSelectAnswer implements OnClickListener {
    	int butId;
    	public deSelectAnswer(int selectedInt) {
    		butId = selectedInt;
    	}
    	
    	public void onClick(View v) {
    		playSound(SoundDeleteLetter);
    		
    		Button selectedBut = (Button) Start.this.findViewById(v.getId());
    		Button but = (Button) Start.this.findViewById(butId);
    		if (but!=null) {
    			but.setText(selectedBut.getText().toString());
	    		setAlpha(but, 1);
	    		but.setEnabled(true);
    		}
    		if (selectedBut!=null) {
	    		selectedBut.setText("");
	    		selectedBut.setOnClickListener(Start.this);
    		}
    		
    		checkAnswer();
    	}
    }
    
    
    /* Подсказка 1 */
    private void hint1(boolean callProgramm) {    	
    	
    	// Only a player request costs 30 points; the recursive call below passes true and is free.
    	// block_hint1 is set here when the score would go below zero, and by checkAnswer after a
    	// solve.
    	if (callProgramm==false) {
    		if (Scores-30 < 0) {
            	block_hint1 = true;
            }
            
            if (block_hint1 == true) {
            	return;
            }
            
            Scores = Scores-30;
            setScores();
    	}
    	
    	// Collects visible, enabled slots that are still empty and those whose text differs from
    	// the answer; an empty slot lands in both lists.
    	int[] wrongButsId = new int[0];
    	int[] emptyButsId = new int[0];
    	
    	String[] depButs = new String[0];
    	
    	for (int i=1;i<=Answer.length();i++) {
    		Button but = (Button) findViewById(i);
    		if (but!=null) {
	    		if (but.isShown() && but.isEnabled()) {
	    			if (but.getText().toString().length() == 0) {
	    				emptyButsId = addIntToArray(emptyButsId, i);
	    			}
	    			if (!but.getText().toString().equals(AnswerArray[i-1])) {
	    				wrongButsId = addIntToArray(wrongButsId, i);
	    			}
	    		}
    		}
    	}
    	
    	
    	// A random empty slot is filled. If its correct letter sits in a wrong slot, that slot is
    	// clicked so deSelectAnswer returns the letter to the pool first; then setHintButton locks
    	// a pool button with that letter into the slot.
    	if (emptyButsId.length>0) {
    		emptyButsId = shuffleIntArray(emptyButsId);
    		
    		Button button = (Button) this.findViewById(emptyButsId[0]);
    		
    		int wrongButId = findWrongBut(AnswerArray[emptyButsId[0]-1]);
    		if (wrongButId!=0) {
    			Button wrongBut = (Button) this.findViewById(wrongButId);
        		wrongBut.performClick();
    		}
    		
    		int correctButId = findCorrectBut(AnswerArray[emptyButsId[0]-1], depButs);
    		if (correctButId!=0) {
    			playSound(SoundClickLetter);
    			
    			setHintButton(correctButId, emptyButsId[0]);
    		}
    		
    		
    		
    	} else {
    		
    		// With no empty slot but some wrong ones, a random wrong slot is cleared by a click
    		// and hint1(true) runs again to fill it without a second charge.
    		if (wrongButsId.length>0) {
    			wrongButsId = shuffleIntArray(wrongButsId);
    			
    			Button wrongBut = (Button) this.findViewById(wrongButsId[0]);
        		wrongBut.performClick();
	    		
	    		hint1(true);
    		}
    	}
    	
    }
    
    
    /**
     * Copies the pool letter into the slot, locks the slot green and hides the pool button; the
     * slot's disabled state is what SaveChars records as "1" in HintsChars.
     */
    private void setHintButton(int butId, int answerButId) {
    	Button but = (Button) findViewById(butId);
    	
    	Button answerBut = (Button) findViewById(answerButId);
    	answerBut.setText(but.getText().toString());
    	
    	answerBut.setEnabled(false);
    	answerBut.setBackgroundResource(R.drawable.bg_slotgreen);
    	
    	setAlpha(but, 0);
    	but.setEnabled(false);
		checkAnswer();
		
    }
    
    
    
    /**
     * Persists the board: each slot's text under "Answer", its locked or free state as "1" or " "
     * under "HintsChars", then each pool button's text under "HideChars". A blank stands in for an
     * empty slot so every position keeps an entry: slots "A", "", "C" are saved as "A,  , C",
     * which split(", ") turns back into ["A"," ","C"].
     */
    private void SaveChars() {
    	String[] Answer = new String[0];
    	String[] Hints = new String[0];
    	String s;
    	
    	for (int i=1;i<=this.Answer.length();i++) {
    		Button but = (Button) findViewById(i);
    		if (but!=null) {
    			s = but.getText().toString();
    			
    			if (but.getText().toString().length() == 0) {
    				s = " ";
	    		}
    			Answer = addToArray(Answer, s);
    			
    			
    			s = " ";
	    		if (!but.isEnabled()) {
	    			s = "1";
	    		}
				Hints = addToArray(Hints, s);
    		}
    	}
    	
    	C.setDefaults("Answer", getWhere(Answer), this);
    	C.setDefaults("HintsChars", getWhere(Hints), this);
    	
    	
    	Answer = new String[0];
    	for (int i=26;i<=Bukvy.length+25;i++) {
    		Button but = (Button) findViewById(i);
    		if (but!=null) {
    			Answer = addToArray(Answer, but.getText().toString());
    		}
    	}
    	C.setDefaults("HideChars", getWhere(Answer), this);
    }    
    
    /* Подсказка 2 */
    private void hint2() {
    	// minus records whether any pool button was hidden, and only then are 50 points taken.
    	boolean minus = false;
    	
    	// block_hint2 is also set at the end, so this hint runs once per word until BuildWord
    	// clears the flag.
    	if (Scores-50 < 0) {
        	block_hint2 = true;
        }
    	
    	if (block_hint2 == false) {
    		
	    	// First, each visible enabled slot whose text is not a letter of the answer is clicked
	    	// so its letter goes back to the pool.
	    	for (int i=1;i<=Answer.length();i++) {
	    		Button but = (Button) findViewById(i);
	    		if (but!=null) {
		    		if (but.isShown() && but.isEnabled()) {
		    			if (!find(AnswerArray, but.getText().toString())) { // ищем лишние
		    				but.performClick();
		   				 }
		    		}
	    		}
	    	}
	    	
	    	// Then pool buttons whose text is not a letter of the answer are hidden, leaving only
	    	// letters the word uses.
	    	for (int i=26;i<=Bukvy.length+25;i++) { // блокируем в предложении
	    		Button but = (Button) findViewById(i);
	    		
	    		if (but!=null) {
	    			if (!find(AnswerArray, but.getText().toString())) {
							setDisabledBut(i);
							minus = true;
						}
	    		}
	    	}
			
	    	if (minus) {
	    		playSound(SoundDeleteLetter);
	    		minusScores(50);
	    	}
	    	
	    	block_hint2 = true;
	    	
	    	checkAnswer();
    	}
    }
    
    
    /**
     * Deducts the amount and saves and shows the new score through setScores.
     */
    private void minusScores(int scores) {
    	Scores = Scores-scores;
    	setScores();
    }
    
    /* ищет пустую ячейку ответа */
    private int getFreeBut() {
    	// Scans slots 1..n for the first visible empty one and returns its id, or 0 when all are
    	// filled; once the scan passes the last slot, checkAnswer runs.
    	int i = 1;
    	
		do {
			Button button = (Button) this.findViewById(i);
			if (button != null) {
				if (button.getText().toString().length() == 0 && button.isShown()) {
					return i;
				}
			}
			i++;
			
			if (i > Answer.length()) {
				checkAnswer();
			}
		} while(i <= Answer.length());
		
		return 0;
    }
    
    
    /* Блокирует все кнопки */
    private void blockButtons() {
    	// Disables slot ids 1..14 and pool ids 26..39 so taps under the success overlay change
    	// nothing.
    	int i = 1;
    	
		do {
			Button button = (Button) this.findViewById(i);
			Button button2 = (Button) this.findViewById(i+25);
			if (button != null)
				button.setEnabled(false);
			if (button2 != null)
				button2.setEnabled(false);
			i++;
		} while(i <= 14);
    }
    
    
    /* Проверяет правильность ответа */
    private void checkAnswer() {
    	// returns stays true only while every non-gap slot holds its answer letter. SaveChars runs
    	// first, so every move is persisted whether or not the word is complete.
    	boolean returns = true;
    	SaveChars();
		
		for (int i=1;i<=AnswerArray.length;i++) {
			Button But = (Button) this.findViewById(i);
			if ( But != null ) {
				if (!AnswerArray[i-1].contains("_")) {
					
					// An empty slot ends the check silently, so feedback comes only once all cells
					// are filled.
					if (But.getText().toString().length() == 0) {
						return;
					}
					
					if (returns == true) {
						if (!But.getText().toString().contains(AnswerArray[i-1]))
							returns = false;
					}
				}
			} else {
				returns = false;
			}
		}
		
		// Solved: 15 points and one level are added, e.g. score 100 at level 3 becomes 115 at
		// level 4; both hint flags stay closed until BuildWord resets them.
		if (returns == true) {
			shakeView(carlogof, true);
			if (Vibration == 1) {
				vibratePositive();
			}
			
			Scores = Scores+15;
			Level = Level+1;
			setScores();
						
			block_hint1 = true;
			block_hint2 = true;
			
			playSound(SoundLevelUp);
			
			// The next car is drawn now, on the UI thread, so that next and back find it drawn. This
			// also stores it as NowCar, and the per-word keys go back to "1". A relaunch before
			// tapping next therefore builds the new car fresh.
			brand = getRandomBrand(true, false);
			
			C.setDefaults("Bukvy", "1", this);
			C.setDefaults("Answer", "1", this);
			C.setDefaults("HintsChars", "1", this);
			C.setDefaults("HideChars", "1", this);
			ShowLayoutN();
		} else {
			// A full but wrong word shakes the logo and may vibrate.
			shakeView(carlogof, false);
			if (Vibration == 1) vibrateNegative();
		}
    }
    
    
    private void ShowLayoutN() {
    	/* Блокируем кнопки от ошибочных нажатий */
    	blockButtons();
    	
    	// The share text now names the solved word.
    	message = getResources().getString(R.string.layoutn_one_sharing)+" "+Answer.toUpperCase(Locale.getDefault())+" "+getResources().getString(R.string.layoutn_two_sharing)+"\n\nGoogle Play: https://play.google.com/store/apps/details?id=com.zallario.carbrands\n"+"iTunes: https://itunes.apple.com/app/id895008823";
    	
    	// The overlay shows the new level; next in onClick then builds the car already drawn in
    	// checkAnswer.
    	layoutn.setVisibility(View.VISIBLE);
    	TextView leveln = (TextView) findViewById(R.id.leveln);
    	leveln.setText(String.valueOf(Level));
    }
    
	
	private void vibrateNegative() {
		// Runs only when the default preferences' "VIBRATE" flag is true or missing; the caller
		// separately requires Vibration to be 1.
		if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("VIBRATE", true)) {
		    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		    // Waits 0 ms, buzzes 150, pauses 100, buzzes 150; -1 plays the pattern once.
		    long[] pattern = {0, 150, 100, 150};
		    vibrator.vibrate(pattern, -1);
		}
	}
	
	private void vibratePositive() {
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("VIBRATE", true)) {
		    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		    vibrator.vibrate(500);
		}
	}
	
	/**
	 * Plays R.anim.shake on the view for a wrong word and R.anim.shake2 for a right one.
	 */
	private void shakeView(View view, boolean positive) {
		Animation shake;
		
		if (positive == false) {
			shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			view.startAnimation(shake);
		} else {
			shake = AnimationUtils.loadAnimation(this, R.anim.shake2);
			view.startAnimation(shake);
		}
	}
	
	/**
	 * Fisher–Yates shuffle in place with a fresh Random; the same array is returned, so every
	 * reference to it sees the new order.
	 */
	public static String[] shuffleArray(String[] array) {
	    Random rnd = new Random();
	    for (int i = array.length - 1; i >= 0; i--) {
	      int index = rnd.nextInt(i + 1);
	      // Simple swap
	      String a = array[index];
	      array[index] = array[i];
	      array[i] = a;
	    }
	    
	    return array;
	}
	
	/**
	 * Same in-place Fisher–Yates shuffle as shuffleArray, for int arrays.
	 */
	public static int[] shuffleIntArray(int[] array) {
	    Random rnd = new Random();
	    for (int i = array.length - 1; i >= 0; i--) {
	      int index = rnd.nextInt(i + 1);
	      // Simple swap
	      int a = array[index];
	      array[index] = array[i];
	      array[i] = a;
	    }
	    
	    return array;
	}
	
	/**
	 * Returns a new array one longer with add at the end; the input is left unchanged, so callers
	 * must keep the result, and each append copies the whole array.
	 */
	public static String[] addToArray(String[] array, String add) {
		// generate a new array
	    String[] return_array = new String[array.length+1];
	 
	    // copy the array into the new array
	    for(int i = 0; i < array.length; i++) {
	        return_array[i] = array[i];
	    }
	    
	    // add the value to the end of the array
	    return_array[array.length] = add;
	    
	    return return_array;
	}
	
	/**
	 * Overwrites the first element equal to deleteMe with " " in place instead of removing it, so
	 * the length and the other positions stay as they were; BuildWord relies on this to keep two
	 * parallel arrays aligned.
	 */
	public String[] delFromArray(String[] array, String deleteMe) {
		for(int i = 0; i < array.length; i++) {
	        if (array[i].equals(deleteMe)) {
	        	array[i] = " ";
	        	break;
	        }
	    }
		
		return array;
	}
	
	/**
	 * Int version of addToArray: returns a new array with add appended.
	 */
	public static int[] addIntToArray(int[] array, int add) {
		// generate a new array
	    int[] return_array = new int[array.length+1];
	 
	    // copy the array into the new array
	    for(int i = 0; i < array.length; i++) {
	        return_array[i] = array[i];
	    }
	    
	    // add the value to the end of the array
	    return_array[array.length] = add;
	    
	    return return_array;
	}
	
	
	
	/**
	 * Linear search using equals; false for an empty array.
	 */
	public boolean find(String[] array, String value) {
	    boolean  returns = false;
	    for(int i = 0; i < array.length; i++) {
	        if (array[i].equals(value)) {
	        	returns = true;
	            break;
	        }
	    }
	    return returns;
	}
	
	/* 1-based position of the value, 0 if absent */
	public int findPos(String[] array, String value) {
	    int  returns = 0;
	    for(int i = 0; i < array.length; i++) {
	        if (array[i].equals(value)) {
	        	returns = i+1;
	            break;
	        }
	    }
	    return returns;
	}
	
	/**
	 * Joins the entries with ", ", e.g. ["4","9"] gives "4, 9"; split(", ") reads this format
	 * back, and getRandomBrand places it inside its NOT IN clause.
	 */
	static String getWhere(String[] depr) {
		String where = "";
		int i = 0;
		for (String id : depr) {
			if (id != "") {
				if (i ==  0) {
					where += id;
				} else {
					where += ", "+id;
				}
				i++;
			}
		}
		return where;
	}
	
	/**
	 * Draws one random car whose _id is not in deprecated, from rows with first = '1' when first
	 * is true, else from all rows. The ORDER BY and LIMIT ride inside the selection string. A hit
	 * appends the id to deprecated and persists both the list and the car name as NowCar.
	 */
	private String[] getRandomBrand(boolean first, boolean recrusion) {
		Cursor carCursor;
		String[] brand = new String[2];
		
		String where = getWhere(deprecated);
		
		// SQL-запрос к таблице
		if (first==true) {
			carCursor = db.query(false, "cars", new String[]{"_id","name"}, "_id not in ("+where+") AND `first`='1' Order BY RANDOM() LIMIT 1", null, null, null, null, null);
		} else {
			carCursor = db.query(false, "cars", new String[]{"_id","name"}, "_id not in ("+where+") Order BY RANDOM() LIMIT 1", null, null, null, null, null);
		}
		
		carCursor.moveToFirst();
		
		// обрабатываем результат
		if (!carCursor.isAfterLast()) {
			do {
				brand[0] = carCursor.getString(0);
				brand[1] = carCursor.getString(1);
				
			} while (carCursor.moveToNext());
			carCursor.close();
			deprecated = addToArray(deprecated, brand[0]);
			
			C.setDefaults("Deprecated", getWhere(deprecated), this);
			C.setDefaults("NowCar", brand[1], this);
		} else {
			carCursor.close();
			// With no row the call repeats with first false; a miss with first false and recrusion
			// false empties deprecated first, so cars start repeating once all have been used.
			if (!first == true && recrusion == false) {
				recrusion = true;
				deprecated = new String[0];
			}
			brand = getRandomBrand(false, recrusion);
		}
		return brand;
	}
	
	/**
	 * Returns the vk_photo column of the first car whose name matches brandname under LIKE, or ""
	 * when none matches; the cursor is closed either way.
	 */
	public String getVkPicture(String brandname) {
		String pic = "";
		Cursor dbCursor = db.query(false, "cars", new String[]{"vk_photo"}, "name LIKE ? LIMIT 1", new String[]{brandname}, null, null, null, null);
		
		
		dbCursor.moveToFirst();
		
		// обрабатываем результат
		if (!dbCursor.isAfterLast()) {
			do {
				pic = dbCursor.getString(0);
				
			} while (dbCursor.moveToNext());
		}
		dbCursor.close();
		
	    return pic;
	}
	

	/**
	 * This if stands apart from the else-if chain below: the secondary share buttons first rewrite
	 * message with the answer length and the pool letters, then still reach their share branch.
	 */
	public void onClick(View v) {
		if( v.getId() == R.id.twiBut2 || v.getId() == R.id.vkButton2 || v.getId() == R.id.fbBut2) {
			String letters = "";
			for(int i=0; i<Bukvy.length; i++)
				letters += " "+ Bukvy[i];
			if (Answer.length()>=5) {
				message = getResources().getString(R.string.hint_three_one)+String.valueOf(Answer.length()) + " " + getResources().getString(R.string.hint_three_two_two) + " " + getResources().getString(R.string.hint_three_three)+letters+"\n\nGoogle Play: https://play.google.com/store/apps/details?id=com.zallario.carbrands\n"+"iTunes: https://itunes.apple.com/app/id895008823";
			} else {
				message = getResources().getString(R.string.hint_three_one)+String.valueOf(Answer.length()) + " " + getResources().getString(R.string.hint_three_two) + " " + getResources().getString(R.string.hint_three_three)+letters+"\n\nGoogle Play: https://play.google.com/store/apps/details?id=com.zallario.carbrands\n"+"iTunes: https://itunes.apple.com/app/id895008823";
			}
		}
        if( v.getId() == R.id.next) {
        	// When ads are on, the interstitial is shown once AdCount reaches AdType and the count
        	// restarts at 1; otherwise it grows. With AdType 3 and a count of 1, the third tap
        	// shows the ad.
        	if (C.AdType != 0) {
        		if (C.AdCount >= C.AdType) {
    				displayInterstitial();
    				C.AdCount = 1;
    			} else {
    				C.AdCount++;
    			}
        	}
        	
        	// Old cells are removed before BuildWord adds new ones with the same ids, so id
        	// lookups find only the new word.
        	if (AnswerLayout.getChildCount()>0) {
        		AnswerLayout.removeAllViews();
        	}
        	if (DopAnswerLayout.getChildCount()>0) {
        		DopAnswerLayout.removeAllViews();
        	}
        	
        	if (AnswerLayout2.getChildCount()>0) {
        		AnswerLayout2.removeAllViews();
        	}
        	if (DopAnswerLayout2.getChildCount()>0) {
        		DopAnswerLayout2.removeAllViews();
        	}
        	
        	if (CharsLayout1.getChildCount()>0) {
        		CharsLayout1.removeAllViews();
        	}
        	
        	if (CharsLayout2.getChildCount()>0) {
        		CharsLayout2.removeAllViews();
        	}
        	
        	// brand was drawn by checkAnswer at the solve, so this builds the next car.
        	BuildWord(brand[1].toUpperCase(Locale.getDefault()));
        	ads.show();
        } else if (v.getId() == R.id.hint1) {
        	if (!layoutn.isShown()) {
        		// This check only picks which dialog opens; hint1 and hint2 test the score again
        		// when the player confirms.
        		if (Scores-30 < 0) {
                	showDialog("no_money");
                } else {
                	showDialog("hint1");
                }
        	}
        } else if (v.getId() == R.id.hint2) {
        	if (!layoutn.isShown()) {
	        	if (Scores-50 < 0) {
	            	showDialog("no_money");
	            } else {
	            	showDialog("hint2");
	            }
        	}
        } else if (v.getId() == R.id.hint3) {
        	if (!layoutn.isShown()) {
        		// Hint 3 only toggles the panel holding the secondary share buttons.
        		if (LayoutHint3.isShown()) {
	        		LayoutHint3.setVisibility(View.GONE);
	        	} else {
	        		LayoutHint3.setVisibility(View.VISIBLE);
	        	}
        	}
        } else if (v.getId() == R.id.back) {
        	FinishHim();
        } else if (v.getId() == R.id.twiBut || v.getId() == R.id.twiBut2) {
        	// The image URL is built from the lowercase answer; the VK branch gets its picture
        	// from getVkPicture instead.
        	API.shareTW(callback, message, "https://play.google.com/store/apps/details?id=com.zallario.carbrands", "http://cdn.example/apps/carbrands/images/"+Answer.toLowerCase(Locale.getDefault())+".png", false);
        } else if (v.getId() == R.id.vkButton || v.getId() == R.id.vkButton2) {
        	showProgress();
        	API.postToWallVK(callback, message, "https://play.google.com/store/apps/details?id=com.zallario.carbrands", getVkPicture(Answer.toLowerCase(Locale.getDefault())), null, true);
        } else if (v.getId() == R.id.fbBut || v.getId() == R.id.fbBut2) {
        	showProgress();
        	API.postToWallFB(callback, message, "https://play.google.com/store/apps/details?id=com.zallario.carbrands", "http://cdn.example/apps/carbrands/images/"+Answer.toLowerCase(Locale.getDefault())+".png", null);
        } else if (v.getId() == R.id.coinsLayout) {
        	startActivity(new Intent(this, Coins.class));
        }
	}
	/**
	 * Builds a confirm dialog for "hint1", "hint2" or "no_money". The positive button runs the
	 * hint or opens Coins, and for "no_money" a blank label leaves out the cancel button; nothing
	 * is shown once the activity is finishing.
	 */
	private void showDialog(String what) {
		String Message = "";
		String PositiveButton = getResources().getString(R.string.ok);
		String NegativeButton = getResources().getString(R.string.cancel);
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		
		if ("hint1".equals(what)) {
			Message = getResources().getString(R.string.hint_one);
		} else if ("hint2".equals(what)) {
			Message = getResources().getString(R.string.hint_two);
		} else if ("no_money".equals(what)) {
			Message = getResources().getString(R.string.no_money);
			NegativeButton = "";
		}		

		alertDialogBuilder
			.setMessage(Message);	
			
		if (!"".equals(PositiveButton)) {
			alertDialogBuilder.setPositiveButton(PositiveButton, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					if ("hint1".equals(what)) {
						hint1(false);
					} else if ("hint2".equals(what)) {
						hint2();
					} else if ("no_money".equals(what)) {
						startActivity(new Intent(Start.this, Coins.class));
					} 
				}
			});
		}
		
		if (!"".equals(NegativeButton)) {
			alertDialogBuilder.setNegativeButton(NegativeButton, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {}
			});
		}

		AlertDialog alertDialog = alertDialogBuilder.create();
		if (!isFinishing()) {
			alertDialog.show();
		}
	}
    /**
     * Closes the shared database before finishing; only onCreate opens the static db again.
     */
    public void FinishHim() {
    	db.close();
    	super.finish();
    }
    /**
     * Shows the interstitial only once it has loaded; otherwise the call does nothing.
     */
    public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	}
    
    /**
     * View.setAlpha does not exist before Honeycomb, so there a zero-length AlphaAnimation held by
     * fillAfter gives the same look.
     */
    public static void setAlpha(View view, float alpha) {
	     if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) { // Pre honeycomb
	       final AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
	       // make change immediately
	       animation.setDuration(0);
	       // hold the end state after the animation ends
	       animation.setFillAfter(true);
	       view.startAnimation(animation);
	     } else {
	      view.setAlpha(alpha);
	     }
	}
    
    @Override
	protected void onResume() {
    	// Re-reads the stored score each time the activity comes back to the foreground, with the
    	// same 1-to-100 replacement as onCreate, and shows it.
    	Scores = C.getDefaultsInt("Scores", this);
    	if (Scores == 1) {
    		Scores = 100;
    	}
    	if (scores != null) {
    		scores.setText(String.valueOf(Scores));
    	}
		super.onResume();
	}
    
    

}
