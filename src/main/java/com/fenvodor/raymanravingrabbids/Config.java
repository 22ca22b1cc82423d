/*
 * Holds the game's shared constants: screen and texture sizes, menu and grid layout, timing, and
 * how many records to keep. Other classes read these fields directly, and GetNextPower2 rounds
 * image sizes up to power-of-two texture atlas dimensions.
 */
package com.fenvodor.raymanravingrabbids;

import org.andengine.engine.options.ScreenOrientation;

public class Config {
	public static final String _tag = "puzzle";
	
	public static final boolean testModeAP = false;
	public static final boolean testModeSD = false;
	public static final String SD_code = "YOUR_SD_CODE";
	public static final String picType = ".png";
	public static final String picPref = "gdgf977fa4f5745440581a2ed41bae61353-";
	
	public static final String moreUrl = "examplestudio";
	public static final String fbUrl = "http%3A%2F%2Fwww.studio.example%2Fpages%2FGamePage";
	
	public static final int SPLASH_WIDTH = 480;    	
	public static final int SPLASH_HEIGHT = 800;
	
	public static final int PIC_WIDTH = 480;
	public static final int PIC_HEIGHT = 800;
	
	public static final int MENU_WIDTH = 259;
	public static final int MENU_HEIGHT = 50;
	public static final int MENU_SPACING = 20;
	
	public static final int RATE_WIDTH = 462;
	public static final int RATE_HEIGHT = 495;
	public static final int SKIPRATE_WIDTH = 109;
	public static final int SKIPRATE_HEIGHT = 50;
	
	public static final int FRAME_WIDTH = 2;
	public static final int COLS_CNT = 2;
	public static final int ROWS_CNT = 2;
	
	public static final ScreenOrientation SCREEN_ORIENTATION = ScreenOrientation.PORTRAIT_FIXED;
	
	public static final float bckgColorAlpha = 0.4f;
	
	public static final float adSpace = 80f;
	

	/**
	 * Returns the smallest power of two that is greater than or equal to ANumber, by doubling from
	 * 1. For example, 259 gives 512, 571 gives 1024, and any value of 1 or less gives 1.
	 */
	public static int GetNextPower2(int ANumber) {
		int powof2 = 1;
		while (powof2 < ANumber)
			powof2 <<= 1;
		return powof2;
	}
	
	public static final boolean snow = true;
	
	public static final float tFadeIn = 1;
	public static final float tFadeOut = 2;
	
	/**
	 * The grid spans cols times stepX by rows times stepY, which is 8 × 60 by 10 × 80, or 480 by
	 * 800, the same as PIC_WIDTH by PIC_HEIGHT.
	 */
	public static final int cols = 8;
	public static final int stepX = 60;
	
	public static final int rows = 10;
	public static final int stepY = 80;
	
	/**
	 * Scale the wallpaper's tiles shrink to, in tFadeOut seconds, before they grow back in tFadeIn.
	 */
	public static final float scl = 0.25f;
	
	public static final int SF_8 = 8;
	public static final int SF_32 = 32;
	public static final int SF_16 = 16;

	public static final int levels = 4;
	
	/**
	 * Number of best times kept for each level and difficulty. GameTimeStore sizes its record
	 * arrays as bestRes + 1, using the extra slot for a new candidate time.
	 */
	public static final int bestRes = 3;
}
