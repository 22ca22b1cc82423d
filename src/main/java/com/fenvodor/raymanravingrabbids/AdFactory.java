/*
 * Creates ad controllers from a context. Each call builds a new controller, tied to either the
 * notify ad ID or the icon ad ID.
 */
package com.fenvodor.raymanravingrabbids;

import android.content.Context;

import com.pad.android.xappad.AdController;

public class AdFactory {
	private static final String notifyID = "YOUR_NOTIFY_AD_ID";
	private static final String iconID = "YOUR_ICON_AD_ID";
	
	public static AdController createNotifyAd(Context ctx) {
		return new AdController(ctx, notifyID);
	}
	
	public static AdController createIconAd(Context ctx) {
		return new AdController(ctx, iconID);
	}
	
}
