/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mVisible = true;
	private int mTag;
	private Object mUserData;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override public float getX() { return mX; }
	@Override public float getY() { return mY; }
	@Override public void setX(final float pX) { mX = pX; }
	@Override public void setY(final float pY) { mY = pY; }

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	/** Position in the scene: the offsets of every parent added up. */
	@Override
	public float getSceneX() { return mX + (mParent == null ? 0 : mParent.getSceneX()); }
	@Override
	public float getSceneY() { return mY + (mParent == null ? 0 : mParent.getSceneY()); }

	@Override public float getScaleX() { return mScaleX; }
	@Override public float getScaleY() { return mScaleY; }

	@Override
	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	@Override public float getAlpha() { return mAlpha; }
	@Override public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	@Override
	public void setColor(final Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
		mAlpha = pColor.getAlpha();
	}

	@Override public boolean isVisible() { return mVisible; }
	@Override public void setVisible(final boolean pVisible) { mVisible = pVisible; }
	@Override public int getTag() { return mTag; }
	@Override public void setTag(final int pTag) { mTag = pTag; }
	@Override public Object getUserData() { return mUserData; }
	@Override public void setUserData(final Object pUserData) { mUserData = pUserData; }

	@Override public IEntity getParent() { return mParent; }
	@Override public void setParent(final IEntity pParent) { mParent = pParent; }
	@Override public boolean hasParent() { return mParent != null; }

	@Override
	public void attachChild(final IEntity pEntity) {
		if (pEntity.hasParent())
			throw new IllegalStateException("The entity already has a parent");
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		final boolean removed = mChildren.remove(pEntity);
		if (removed)
			pEntity.setParent(null);
		return removed;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	@Override public IEntity getChildByIndex(final int pIndex) { return mChildren.get(pIndex); }
	@Override public int getChildCount() { return mChildren.size(); }

	/** Children keep their order: none of them is given a z-index. */
	@Override
	public void sortChildren() {
	}

	@Override public void registerEntityModifier(final IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
	@Override public void clearEntityModifiers() { mEntityModifiers.clear(); }
	@Override public int getEntityModifierCount() { return mEntityModifiers.size(); }

	/** Runs the entity modifiers, dropping finished ones that unregister themselves, then the children. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished())
				mEntityModifiers.remove(modifier);
		}
		for (final IEntity child : new ArrayList<IEntity>(mChildren))
			child.onUpdate(pSecondsElapsed);
	}

	/**
	 * This stub's dispose does nothing; AndEngine's marks the entity disposed and throws if it is
	 * disposed a second time.
	 */
	@Override
	public void dispose() {
	}
}
