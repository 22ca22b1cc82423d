/*
 * Decides when to offer a rating prompt and records the rated, liked and plused flags and the time
 * of the last prompt. Everything is kept in the preferences file named by GameTimeStore.cTime,
 * which also supplies the play count and install time.
 */
package com.fenvodor.raymanravingrabbids;

import android.content.Context;
import android.content.SharedPreferences;

public class RatePrompt {

	private static final String cLastAskedRate="lastAskedRate";
	public static final String cRated="gameRated";
	
	
	public static final String cLiked="gameLiked";
	public static final String cPlused="gamePlused";
	
	/**
	 * With waitDays at 0 there is no delay after install, and with askPeriodDays at 1 the prompt
	 * repeats after one whole day.
	 */
	private static final int waitDays=0;
	private static final int askPeriodDays=1;

	/**
	 * Integer division truncates, so 47 hours gives 1 day.
	 */
	private static int daysFromMillis(long ms) {
		// Whole days elapsed.
		return (int) (ms/(1000 * 60 * 60 * 24));
		
	}
	
	public static boolean shouldAskRate(Context mContext) {

		// Once rated, the prompt is never offered again.
		if (GetRated(mContext))
			return false;

		int gCnt = GameTimeStore.GetGamesCnt(mContext);
		long tInstall = GameTimeStore.GetInstalled(mContext);
		long tLastAsked = GetLastAskedRate(mContext);
		long tNow = System.currentTimeMillis();

		long tInstalledDays = daysFromMillis(tNow-tInstall);
		// When the prompt has never been shown, tLastAsked is 0 and this counts days from the
		// epoch. The tLastAsked==0 test below covers that case directly.
		long tAskedDays = daysFromMillis(tNow-tLastAsked);
		
		// Example: with 2 games played, a prompt shown 30 hours ago gives 1 day, so the result is
		// true. A prompt shown 20 hours ago gives 0 days, so the result is false.
		return (gCnt > 0 && tInstalledDays >= waitDays
					&& (tLastAsked==0 || tAskedDays >= askPeriodDays));
	}

	public static long GetLastAskedRate(Context mContext) {
		SharedPreferences sPref = mContext.getSharedPreferences(GameTimeStore.cTime, Context.MODE_PRIVATE);
		// 0 means the prompt has never been shown.
		return sPref.getLong(cLastAskedRate, 0);
	}
	
	public static void markRateAsked(Context mContext) {
		SharedPreferences sPref = mContext.getSharedPreferences(GameTimeStore.cTime, Context.MODE_PRIVATE);
		SharedPreferences.Editor sEdit = sPref.edit();
		// Stores the current time, which blocks shouldAskRate until a full day has passed.
		sEdit.putLong(cLastAskedRate, System.currentTimeMillis());
		sEdit.commit();
	}	

	public static boolean GetRated(Context mContext) {
		SharedPreferences sPref = mContext.getSharedPreferences(GameTimeStore.cTime, Context.MODE_PRIVATE);
		return sPref.getBoolean(cRated, false);
	}

	public static boolean GetLiked(Context mContext) {
		SharedPreferences sPref = mContext.getSharedPreferences(GameTimeStore.cTime, Context.MODE_PRIVATE);
		return sPref.getBoolean(cLiked, false);
	}

	public static boolean GetPlused(Context mContext) {
		SharedPreferences sPref = mContext.getSharedPreferences(GameTimeStore.cTime, Context.MODE_PRIVATE);
		return sPref.getBoolean(cPlused, false);
	}
	
	/**
	 * These setters only ever store true, and nothing shown resets the flags.
	 */
	public static void SetRated(Context mContext) {
		SharedPreferences sPref = mContext.getSharedPreferences(GameTimeStore.cTime, Context.MODE_PRIVATE);
		SharedPreferences.Editor sEdit = sPref.edit();
		sEdit.putBoolean(cRated, true);
		sEdit.commit();
	}	
	
	public static void SetLiked(Context mContext) {
		SharedPreferences sPref = mContext.getSharedPreferences(GameTimeStore.cTime, Context.MODE_PRIVATE);
		SharedPreferences.Editor sEdit = sPref.edit();
		sEdit.putBoolean(cLiked, true);
		sEdit.commit();
	}	
	
	public static void SetPlused(Context mContext) {
		SharedPreferences sPref = mContext.getSharedPreferences(GameTimeStore.cTime, Context.MODE_PRIVATE);
		SharedPreferences.Editor sEdit = sPref.edit();
		sEdit.putBoolean(cPlused, true);
		sEdit.commit();
	}	
	
}
