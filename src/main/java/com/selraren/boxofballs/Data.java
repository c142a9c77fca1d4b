/*
 * Keeps the game's persistent state in a single libGDX Preferences store named by PREFS_FILE_NAME,
 * and holds shared integer constants. Progress lives under generated keys: SCORE<n> holds
 * per-level scores, and Level<n> holds lock flags where true means locked. Other keys are
 * CurLevel, TOTALSCORE, and the MUSIC, SOUND and AdsState toggles. Constructing a Data seeds these
 * keys once, guarded by First_Launch, while the static accessors work any time after the class
 * loads. Every setter flushes at once, so each write reaches storage on its own.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Data {

	public static final String PREFS_FILE_NAME = "MyPreferences";
	/**
	 * Built in the static initializer, so Gdx.app must already be set when Data is first touched;
	 * every method shares this one instance.
	 */
	public static final Preferences prefs = Gdx.app.getPreferences(PREFS_FILE_NAME);
	/**
	 * Six distinct state codes, 1 to 6, kept package-private, unlike the public color codes below.
	 */
	static final int RUN = 1;
	static final int PAUSE = 2;
	static final int WIN = 3;
	static final int LOSE = 4;
	static final int WINANIM = 5;
	static final int STARTANIM = 6;
	static final int PAUSE_X = 920;
	static final int PAUSE_Y = 500; 
	static final int STAR1_X = 290; 
	static final int STAR2_X = 440; 
	static final int STAR3_X = 590; 
	static final int STAR_Y = 160; 
	static final int LEVELCLEARED_X = 155; 
	static final int LEVELCLEARED_Y = 300; 
	static final int YOURSCORE_X = 225; 
	static final int YOURSCORE_Y = 390; 
	static final int GAMEOVER_X = 210; 
	static final int GAMEOVER_Y = 320; 
	static final int PAUSED_X = 200; 
	static final int PAUSED_Y = 320; 
	static final int BESTSCORE_X = 225; 
	static final int BESTSCORE_Y = 280; 
	static final int NEXTLEVEL_X = 630; 
	static final int NEXTLEVEL_Y = 110; 
	static final int REPLAY_X = 225; 
	static final int REPLAY_Y = 110;
	static final int RESTART_X = 225;
	static final int RESTART_Y = 140;
	static final int PLAYAGAIN_X = 315;
	static final int PLAYAGAIN_Y = 140;
	static final int HOMEOVER_X = 535;
	static final int HOMEOVER_Y = 140;
	static final int HOMENEXT_X = 427;
	static final int HOMENEXT_Y = 110;
	static final int HOMEPAUSE_X = 430;
	static final int HOMEPAUSE_Y = 140;
	static final int RESUMEGAME_X = 630;
	static final int RESUMEGAME_Y = 140;
	/**
	 * The color codes 1 to 4 are public and not final, so any code can reassign them, as it can
	 * deltaSpeed and slit.
	 */
	public static int RED = 1;
	public static int BLUE = 2;
	public static int PURPLE = 3;
	public static int YELLOW = 4;
	public static int deltaSpeed = 100;
	public static int slit = 120;



	/**
	 * Reads First_Launch with a default of true, so only a store never seeded through here takes
	 * this branch; afterwards the flag is false and the constructor does nothing.
	 */
	public Data () {
        
        // If this is the user's FIRST TIME USING APP
        // initialize prefs values to defaults
        if (prefs.getBoolean("First_Launch", true)) {
        	Data.prefs.putInteger("CurLevel", 1);
            Data.prefs.putBoolean("First_Launch", false);
            Data.prefs.putBoolean("ScoreLoop", false);
            // Seeds SCORE1 through SCORE149 with 0; the upper bound is exclusive.
            for (int i = 1; i < 150; i ++) {
            Data.prefs.putInteger("SCORE"+Integer.valueOf(i).toString(), 0);
            }
            // Writes Level2 through Level149 as true (locked); Level1 is written false by
            // unlockLevel(1) at the end.
            for (int i = 2; i < 150; i ++) {
            Data.prefs.putBoolean("Level"+Integer.valueOf(i).toString(), true);
            }
            // Flushes the seeded values before totalScore reads them back; totalScore and
            // unlockLevel each flush again.
            Data.prefs.flush();
            Data.totalScore();
            Data.unlockLevel(1);
        }
    }
////////////////////////////////////////////////////////// PREFERENCES ////////////////////////////////////////////
	

    public static void saveScore (int level, int score) {

        // The key is SCORE followed by the decimal level, so level 7 gives SCORE7; any earlier
        // score is overwritten, not compared.
        Data.prefs.putInteger("SCORE"+Integer.valueOf(level).toString(), score);
        Data.prefs.flush();
    }

    public static int getScore (int level) {
    	// A level never saved reads as 0.
    	return Data.prefs.getInteger("SCORE"+Integer.valueOf(level).toString(), 0);
    }

    public static void setMusic (boolean state) {

        Data.prefs.putBoolean("MUSIC", state);
        Data.prefs.flush();
    }

    public static boolean getMusic () {
    	// Music and sound read as on until first set, whereas AdsState reads as false.
    	return Data.prefs.getBoolean("MUSIC", true);
    }
    
    public static void setSound (boolean state) {

        Data.prefs.putBoolean("SOUND", state);
        Data.prefs.flush();
    }

    public static boolean getSound () {
    	return Data.prefs.getBoolean("SOUND", true);
    }
    
    public static void setAdsOff (boolean state) {

        Data.prefs.putBoolean("AdsState", state);
        Data.prefs.flush();
    }

    public static boolean isAdsOff () {
    	return Data.prefs.getBoolean("AdsState", false);
    }
    
    public static void totalScore () {
    	int total = 0;
    	// Sums SCORE1 through SCORE150 inclusive, with absent keys adding 0; if only SCORE3=40 and
    	// SCORE5=60 are stored, the total is 100.
    	for (int i=1; i<=150; i++) {
        	total += Data.getScore(i);
        }
    	Data.prefs.putInteger("TOTALSCORE", total);
        Data.prefs.flush();
    }
    
    public static int getTotalScore () {
    	// Recomputes and flushes the total on every call, so the value read back always reflects
    	// the latest saved scores.
    	totalScore();
    	return Data.prefs.getInteger("TOTALSCORE");
    	
    }
    
    public static void setCurLevel (int level) {

        Data.prefs.putInteger("CurLevel", level);
        Data.prefs.flush();
    }

    public static int getCurLevel () {
    	// Has no default, so before the first-launch seeding writes CurLevel this yields the
    	// Preferences fallback of 0.
    	return Data.prefs.getInteger("CurLevel");
    }
    
    public static void unlockLevel (int level) {

        // false means unlocked; the first-launch seeding writes the same key as true for locked
        // levels.
        Data.prefs.putBoolean("Level"+Integer.valueOf(level).toString(), false);
        Data.prefs.flush();
    }

    public static boolean isLocked (int level) {
    	// A level with no stored key reads as unlocked, because the default here is false.
    	return Data.prefs.getBoolean("Level"+Integer.valueOf(level).toString(), false);
    }
    
    /**
     * The generic setters write any key and flush at once, sharing the key space with the named
     * methods; setIntegerPrefValue("CurLevel", 5) has the same effect as setCurLevel(5).
     */
    public static void setStringPrefValue (String prefName, String prefValue) {
        
        Data.prefs.putString(prefName, prefValue);
        Data.prefs.flush();
     }

    public static void setBooleanPrefValue (String prefName, boolean prefValue) {
        
        Data.prefs.putBoolean(prefName, prefValue);
        Data.prefs.flush();
     }
    
    public static void setIntegerPrefValue (String prefName, int prefValue) {
        
        Data.prefs.putInteger(prefName, prefValue);
        Data.prefs.flush();
     }
    
    public static int getIntegerPrefValue (String prefName, int defaultValue) {

        return Data.prefs.getInteger(prefName, defaultValue);
    } 
  
    public static String getStringPrefValue (String prefName, String defaultValue) {

        return Data.prefs.getString(prefName, defaultValue);
    }

    /**
     * The primitive result is autoboxed, so this never returns null.
     */
    public static Boolean getBooleanPrefValue (String prefName, boolean defaultValue) {

        return Data.prefs.getBoolean(prefName, defaultValue);
    }
}
