/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs for its duration, telling its listener when it starts and when it finishes. */
public abstract class EntityModifier implements IEntityModifier {
	protected final float mDuration;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;
	private boolean mAutoUnregisterWhenFinished = true;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pListener) {
		mDuration = pDuration;
		mListener = pListener;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished)
			return 0;
		if (!mStarted) {
			mStarted = true;
			onModifierStarted(pItem);
		}
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		onManagedUpdate(used, pItem);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			onModifierFinished(pItem);
		}
		return used;
	}

	/** Share of the duration passed, from 0 to 1. */
	protected float getPercentage() {
		return mDuration <= 0 ? 1 : mSecondsElapsed / mDuration;
	}

	protected abstract void onManagedUpdate(float pSecondsElapsed, IEntity pItem);

	protected void onModifierStarted(final IEntity pItem) {
		if (mListener != null)
			mListener.onModifierStarted(this, pItem);
	}

	protected void onModifierFinished(final IEntity pItem) {
		if (mListener != null)
			mListener.onModifierFinished(this, pItem);
	}

	@Override public boolean isFinished() { return mFinished; }
	@Override public boolean isAutoUnregisterWhenFinished() { return mAutoUnregisterWhenFinished; }
	@Override public void setAutoUnregisterWhenFinished(final boolean pAuto) { mAutoUnregisterWhenFinished = pAuto; }
}
