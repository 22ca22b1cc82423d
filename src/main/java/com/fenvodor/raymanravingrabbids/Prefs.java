/*
 * Names the wallpaper preference file and its keys and defaults. It also maps a period choice to a
 * duration in seconds.
 */
package com.fenvodor.raymanravingrabbids;

public class Prefs {
	public static final String pfName = "WP_PREFS";
	
	public static final String pfRipple = "ripple";
	public static final boolean rippleDef = true;
	
	public static final String pfSnow = "snowing";
	public static final boolean snowDef = false;
	
	public static final String pfPeriod = "period";
	private static final float timeDef0 = 15;
	public static final int periodDef = 2;
	
	public static final String pfFirstTime = "firsttime";

	/**
	 * Choices 1 to 4 map to 30, 60, 120 and 300 seconds. Choice 0, or any other value, falls back
	 * to 15 seconds. The default choice, 2, gives 60 seconds.
	 */
	public static float getPeriodSeconds(int APeriod) {
		float pTime = timeDef0;
		switch (APeriod) {
		case 1:
			pTime = 30;
			break;
		case 2:
			pTime = 60;
			break;
		case 3:
			pTime = 120;
			break;
		case 4:
			pTime = 300;
			break;
		}
		return pTime;
	}
	
}
