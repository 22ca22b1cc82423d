/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers one after another, handing each the time the one before left over. */
public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
		super(totalDuration(pModifiers), pListener);
		mModifiers = pModifiers;
	}

	private static float totalDuration(final IEntityModifier[] pModifiers) {
		float total = 0;
		for (final IEntityModifier modifier : pModifiers)
			total += ((EntityModifier) modifier).mDuration;
		return total;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		// On the last update every remaining modifier runs to its end, whatever rounding left over.
		float left = getPercentage() >= 1 ? Float.MAX_VALUE : pSecondsElapsed;
		while (mCurrent < mModifiers.length) {
			left -= mModifiers[mCurrent].onUpdate(left, pItem);
			if (!mModifiers[mCurrent].isFinished())
				break;
			mCurrent++;
		}
	}
}
