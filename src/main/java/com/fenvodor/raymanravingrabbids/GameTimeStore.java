/*
 * Persists play statistics in one private SharedPreferences file. It stores the current game's
 * elapsed time, a running total across all games, a game counter, a first-seen timestamp, and the
 * best times for each level and difficulty. addGameTime adds to both the current and total times,
 * and ClearGameTime resets only the current one. saveBestTime ranks the current time against the
 * stored records returned by GetBestTime. The getters that read stored values clamp negative
 * values to zero and write the zero back.
 */
package com.fenvodor.raymanravingrabbids;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

public class GameTimeStore {
	public static final String cTime = "gameTime";
	private static final String cTimeGame = "TimeGame";
	private static final String cTimeAll = "TimeAll";
	
	private static final String cGames = "GamesCnt";
	
	private static final String cInstalled = "gameInstalled";
	
	/**
	 * Resets only the current game's time. The all-games total in cTimeAll is left untouched.
	 */
	public static void ClearGameTime(Context mContext) {
	    SharedPreferences sPref = mContext.getSharedPreferences(cTime, Context.MODE_PRIVATE);
	    Editor sEdit = sPref.edit();
	    sEdit.putLong(cTimeGame, 0);
	    sEdit.commit();
	}
	
	/**
	 * Adds ATime to both the current-game time and the all-games total in a single commit. A
	 * negative stored value is treated as 0 before the addition.
	 */
	public static void addGameTime(Context mContext, long ATime) {
	    SharedPreferences sPref = mContext.getSharedPreferences(cTime, Context.MODE_PRIVATE);
	    
	    long tThis = sPref.getLong(cTimeGame, 0);
	    if (tThis < 0) 
	    	tThis = 0;
	    long tAll = sPref.getLong(cTimeAll, 0);
	    if (tAll < 0) 
	    	tAll = 0;
	    
	    Editor sEdit = sPref.edit();
	    sEdit.putLong(cTimeGame, tThis + ATime);
	    sEdit.putLong(cTimeAll, tAll + ATime);
	    sEdit.commit();
	}
	
	public static long GetGameTime(Context mContext) {
	    SharedPreferences sPref = mContext.getSharedPreferences(cTime, Context.MODE_PRIVATE);
	    
	    long res = sPref.getLong(cTimeGame, 0);
	    if (res < 0) {
	    	res = 0;
		    Editor sEdit = sPref.edit();
		    sEdit.putLong(cTimeGame, 0);
		    sEdit.commit();
	    }
	    return res;
	}
	
	public static int GetGamesCnt(Context mContext) {
	    SharedPreferences sPref = mContext.getSharedPreferences(cTime, Context.MODE_PRIVATE);
	    
	    int res = sPref.getInt(cGames, 0);
	    if (res < 0) {
	    	res = 0;
		    Editor sEdit = sPref.edit();
		    sEdit.putLong(cGames, 0);
		    sEdit.commit();
	    }
	    return res;
	}
	
	/**
	 * Reads the count through GetGamesCnt, so a negative stored value is reset to 0 before it is
	 * incremented.
	 */
	public static void IncGamesCnt(Context mContext) {
		int gCnt = GetGamesCnt(mContext);
		gCnt++;
	    SharedPreferences sPref = mContext.getSharedPreferences(cTime, Context.MODE_PRIVATE);
	    Editor sEdit = sPref.edit();
	    sEdit.putInt(cGames, gCnt);
	    sEdit.commit();
	}
	
	public static long GetAllTime(Context mContext) {
	    SharedPreferences sPref = mContext.getSharedPreferences(cTime, Context.MODE_PRIVATE);
	    
	    long res = sPref.getLong(cTimeAll, 0);
	    if (res < 0) {
	    	res = 0;
		    Editor sEdit = sPref.edit();
		    sEdit.putLong(cTimeAll, 0);
		    sEdit.commit();
	    }
	    return res;
	}
	
	/**
	 * On the first call, or whenever the stored value is 0 or negative, records the current time
	 * and returns it. Later calls return that same stored timestamp.
	 */
	public static long GetInstalled(Context mContext) {
	    SharedPreferences sPref = mContext.getSharedPreferences(cTime, Context.MODE_PRIVATE);
	    
	    long res = sPref.getLong(cInstalled, 0);
	    if (res <= 0) {

	    	res = System.currentTimeMillis();
	    	
		    Editor sEdit = sPref.edit();
		    sEdit.putLong(cInstalled, res);
		    sEdit.commit();
	    	
	    }
	    
	    return res;
	}
	
	/**
	 * For example, index 1, level 2, difficulty 3 gives the key "bt_L2_D3_1".
	 */
	private static String getKeyBT(int AIdx, int ALevel, int ADiff) {
		return "bt_L" + ALevel + "_D" + ADiff + "_" + AIdx; 
	}
	
	/**
	 * Merges the current game time into the stored best times, keeping the lowest positive values.
	 * Because GetBestTime's extra last slot holds the candidate, sorting puts empty zero slots
	 * first. For example, stored values {40000, 55000, 0} plus a new 30000 sort to {0, 30000,
	 * 40000, 55000}, and keys 0 to 2 become 30000, 40000, 55000. A candidate larger than three
	 * full records sorts last and is dropped.
	 */
	public static void saveBestTime(Context mContext, int ALevel, int ADiff) {
	    SharedPreferences sPref = mContext.getSharedPreferences(cTime, Context.MODE_PRIVATE);
	    
	    long tThis = sPref.getLong(cTimeGame, 0);
	    
	    long[] tRecords = GetBestTime(mContext, ALevel, ADiff);
    	tRecords[Config.bestRes] = tThis;
    	Arrays.sort(tRecords);

	    Editor sEdit = sPref.edit();
    	int j = 0;
    	// Skips zeros so that empty slots are never written as records, and stops once bestRes
    	// keys have been filled.
    	for (int i = 0; i < tRecords.length; i++) {
    		if (tRecords[i] > 0) {
    	    	sEdit.putLong(getKeyBT(j, ALevel, ADiff), tRecords[i]);
    	    	j++;
    	    	if (j == Config.bestRes) {
    	    		break;
    	    	}
    		}
    	}
	    sEdit.commit();
	    
	}
	
	/**
	 * Returns bestRes stored times, with 0 marking an empty slot, plus one trailing zero slot that
	 * saveBestTime fills with the candidate time.
	 */
	public static long[] GetBestTime(Context mContext, int ALevel, int ADiff) {
	    SharedPreferences sPref = mContext.getSharedPreferences(cTime, Context.MODE_PRIVATE);

	    long[] tRecords = new long[Config.bestRes + 1];

    	for (int i = 0; i < Config.bestRes; i++) {
        	tRecords[i] = sPref.getLong(getKeyBT(i, ALevel, ADiff), 0);
    	}
    	tRecords[Config.bestRes] = 0;
	    
	    return tRecords;
	}
	
	/**
	 * Builds a readable duration from its nonzero parts, joined with ", ". For example, 3,725,000
	 * ms becomes "1h, 2min, 5sec". When every part is zero, the string stays the empty literal and
	 * "0 sec" is returned.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String FormatTime(long millis) {
		int seconds = (int) (millis / 1000) % 60;
		int minutes = (int) ((millis / (1000 * 60)) % 60);
		int hours = (int) ((millis / (1000 * 60 * 60)) % 24);
		int days = (int) ((millis / (1000 * 60 * 60 * 24)) % 365);
		// The year divisor uses a long because 1000 × 60 × 60 × 24 × 365 exceeds the int range.
		// The smaller divisors all fit in an int.
		int years = (int) (millis / (1000L * 60 * 60 * 24 * 365));
		
		ArrayList<String> timeArray = new ArrayList<String>();
		if (years > 0) {
			timeArray.add(String.valueOf(years) + "y");
		}
		if (days > 0) {
			timeArray.add(String.valueOf(days) + "d");
		}
		if (hours > 0) {
			timeArray.add(String.valueOf(hours) + "h");
		}
		if (minutes > 0) {
			timeArray.add(String.valueOf(minutes) + "min");
		}
		if (seconds > 0) {
			timeArray.add(String.valueOf(seconds) + "sec");
		}
		String time = "";
		for (int i = 0; i < timeArray.size(); i++) {
			time += timeArray.get(i);
			if (i != timeArray.size() - 1) {
				time += ", ";
			}
		}
		if (time == "") {
			time = "0 sec";
		}
		return time;
	}
	
	/**
	 * Formats as a clock-style duration. GMT stops the device's time zone from shifting the hours,
	 * so 3,725,000 ms gives "01:02:05". HH wraps after 24 hours.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String FormatGameTime(long millis) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		return sdf.format(millis);
	}
	

}
