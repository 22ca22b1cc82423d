/*
 * Keeps one ad controller for each of the main, diff and game-over screens in static fields shared
 * by the whole process. Each getter creates its controller on the first call, picking the small or
 * big ad ID by screen width, and returns that same instance until the matching Clear method
 * destroys its ad and nulls the field. The next getter call after a Clear builds a fresh
 * controller.
 */
package com.fenvodor.raymanravingrabbids;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.pad.android.iappad.AdController;

public class AdControllers {

	private static final String mainIDbig = "YOUR_BIG_AD_ID";
	private static final String mainIDsmall = "YOUR_SMALL_AD_ID";
	
	private static final String diffIDbig = "YOUR_BIG_AD_ID";
	private static final String diffIDsmall = "YOUR_SMALL_AD_ID";
	
	private static final String gameOverIDbig = "YOUR_BIG_AD_ID";
	private static final String gameOverIDsmall = "YOUR_SMALL_AD_ID";
	
	private static AdController mainAC;
	private static AdController diffAC;
	private static AdController gameOverAC;
	
	/**
	 * Displays narrower than 468 pixels count as small, so a 320-pixel-wide display gets the small
	 * ID and a 480-pixel one gets the big ID.
	 */
	private static boolean isSmall(Activity AGame)
	{
		DisplayMetrics dm = new DisplayMetrics();
 	    AGame.getWindowManager().getDefaultDisplay().getMetrics(dm);
 	    return (dm.widthPixels < 468);
	}
	
	private static AdController GetControler(Activity AGame, String idSmall, String idBig)
	{
		return new AdController(AGame, isSmall(AGame)? idSmall : idBig);
	}
	
	/**
	 * The Activity is used only on the first call; later calls return the cached controller even
	 * when they pass a different Activity.
	 */
	public static AdController getMainAdController(Activity AGame)
	{
		if (mainAC == null)
			mainAC = GetControler(AGame, mainIDsmall, mainIDbig);
		
		return mainAC;
	}
	
	public static AdController getDiffAdController(Activity AGame)
	{
		if (diffAC == null)
			diffAC = GetControler(AGame, diffIDsmall, diffIDbig);
		
		return diffAC;
	}
	
	public static AdController getGameOverAdController(Activity AGame)
	{
		if (gameOverAC == null)
			gameOverAC = GetControler(AGame, gameOverIDsmall, gameOverIDbig);
		
		return gameOverAC;
	}
	
	public static void ClearMainAC()
	{
		if (mainAC != null)
		{
			mainAC.destroyAd();
			mainAC = null;
		}
	}
	
	public static void ClearDiffAC()
	{
		if (diffAC != null)
		{
			diffAC.destroyAd();
			diffAC = null;
		}
	}
	
	public static void ClearGameOverAC()
	{
		if (gameOverAC != null)
		{
			gameOverAC.destroyAd();
			gameOverAC = null;
		}
	}
}
