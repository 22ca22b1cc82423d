/* Stand-in for an ad SDK, which no package registry serves: it keeps what was asked of it and shows no ad. */
package com.GINbEsVI.VcqBYmvC87539;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Airpush {
	/** Every request made of any instance, in order. */
	public static final List<String> REQUESTS = new ArrayList<String>();

	public Airpush(final Context pContext) {
	}

	public void startPushNotification(final boolean pTestMode) { REQUESTS.add("push " + pTestMode); }
	public void startIconAd() { REQUESTS.add("icon"); }
	public void startSmartWallAd() { REQUESTS.add("smartwall"); }
}
