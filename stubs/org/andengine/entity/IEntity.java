/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public interface IEntity {
	float getX();
	float getY();
	void setX(float pX);
	void setY(float pY);
	void setPosition(float pX, float pY);
	float getSceneX();
	float getSceneY();

	float getScaleX();
	float getScaleY();
	void setScale(float pScale);

	float getAlpha();
	void setAlpha(float pAlpha);
	void setColor(float pRed, float pGreen, float pBlue);
	void setColor(Color pColor);
	boolean isVisible();
	void setVisible(boolean pVisible);

	int getTag();
	void setTag(int pTag);
	Object getUserData();
	void setUserData(Object pUserData);

	IEntity getParent();
	void setParent(IEntity pParent);
	boolean hasParent();
	void attachChild(IEntity pEntity);
	boolean detachChild(IEntity pEntity);
	boolean detachSelf();
	IEntity getChildByIndex(int pIndex);
	int getChildCount();
	void sortChildren();

	void registerEntityModifier(IEntityModifier pEntityModifier);
	void clearEntityModifiers();
	int getEntityModifierCount();

	void onUpdate(float pSecondsElapsed);
	void dispose();
}
