/* Stand-in for an ad SDK, which no package registry serves: it keeps what was asked of it and shows no ad. */
package com.pad.android.iappad;

import android.app.Activity;

public class AdController {
	private final String mAdId;
	private boolean mLoaded;
	private boolean mPaused;
	private boolean mDestroyed;

	public AdController(final Activity pActivity, final String pAdId) {
		mAdId = pAdId;
	}

	public void loadAd() { mLoaded = true; }
	public void pauseAd() { mPaused = true; }
	public void resumeAd() { mPaused = false; }
	public void destroyAd() { mDestroyed = true; }

	public boolean isLoaded() { return mLoaded; }
	public boolean isPaused() { return mPaused; }
	public boolean isDestroyed() { return mDestroyed; }
}
