/*
 * Holds one shared Airpush instance that is created on first request from the application context.
 * The same instance is reused until clearAirpush drops it, and the next request then builds a new
 * one.
 */
package com.fenvodor.raymanravingrabbids;

import android.app.Activity;

import com.GINbEsVI.VcqBYmvC87539.Airpush;

public class AirpushHolder {
	private static Airpush mainAP;
	
	public static Airpush getAirpush(Activity AGame) {
		if (mainAP == null) {
			mainAP = new Airpush(AGame.getApplicationContext());
		}
		return mainAP;
	};

	public static void clearAirpush() {
		if (mainAP != null) {
			mainAP = null;
		};
	};
	
}
