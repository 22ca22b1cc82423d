/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * Hands a touch to the touch areas under it (back to front, in the order registered, unless set
 * front to back) until one takes it, then to the scene touch listener. With binding on
 * ACTION_DOWN, the area that took the down gets the later moves and the up.
 */
public class Scene extends Entity {
	private Background mBackground = new Background(0, 0, 0);
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mFrontToBack;
	private boolean mBindingOnActionDown;
	private ITouchArea mBoundTouchArea;

	public Background getBackground() { return mBackground; }
	public void setBackground(final Background pBackground) { mBackground = pBackground; }
	public void registerTouchArea(final ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public boolean unregisterTouchArea(final ITouchArea pTouchArea) { return mTouchAreas.remove(pTouchArea); }
	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public void setOnAreaTouchTraversalFrontToBack() { mFrontToBack = true; }

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mBindingOnActionDown = pEnabled;
		mBoundTouchArea = null;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		// One bound area serves every pointer and only ACTION_UP frees it; AndEngine binds per
		// pointer ID and also frees on ACTION_CANCEL.
		if (mBindingOnActionDown && mBoundTouchArea != null && action != TouchEvent.ACTION_DOWN) {
			final ITouchArea bound = mBoundTouchArea;
			if (action == TouchEvent.ACTION_UP)
				mBoundTouchArea = null;
			return touch(bound, pSceneTouchEvent);
		}
		final int count = mTouchAreas.size();
		for (int i = 0; i < count; i++) {
			final ITouchArea area = mTouchAreas.get(mFrontToBack ? count - 1 - i : i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && touch(area, pSceneTouchEvent)) {
				if (mBindingOnActionDown && action == TouchEvent.ACTION_DOWN)
					mBoundTouchArea = area;
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean touch(final ITouchArea pArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}

	public interface ITouchArea {
		boolean contains(float pX, float pY);

		float[] convertSceneToLocalCoordinates(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
