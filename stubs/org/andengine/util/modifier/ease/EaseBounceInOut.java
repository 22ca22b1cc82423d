/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.util.modifier.ease;

/** Bounces away from the start in the first half and settles onto the end in the second. */
public class EaseBounceInOut implements IEaseFunction {
	private static final EaseBounceInOut INSTANCE = new EaseBounceInOut();

	public static EaseBounceInOut getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pDuration <= 0 ? 1 : Math.min(1, pSecondsElapsed / pDuration);
		return p < 0.5f ? (1 - bounceOut(1 - 2 * p)) * 0.5f : 0.5f + bounceOut(2 * p - 1) * 0.5f;
	}

	/** 0 at the start and 1 at the end, with bounces that shrink as it goes. */
	private static float bounceOut(final float p) {
		final float rest = 1 - p;
		return 1 - (float) Math.abs(Math.cos(p * 3.5 * Math.PI)) * rest * rest;
	}
}
