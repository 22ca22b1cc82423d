/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.util.GLState;

/** A rectangle in the scene, scaled about its centre; it takes touches inside its scaled bounds. */
public abstract class RectangularShape extends Entity implements Scene.ITouchArea {
	protected float mWidth;
	protected float mHeight;
	private ShaderProgram mShaderProgram;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setWidth(final float pWidth) { mWidth = pWidth; }
	public void setHeight(final float pHeight) { mHeight = pHeight; }

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/**
	 * Ignored here; AndEngine keeps both blend factors and applies them when drawing the shape.
	 */
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	public void setShaderProgram(final ShaderProgram pShaderProgram) { mShaderProgram = pShaderProgram; }

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] < mWidth && local[1] >= 0 && local[1] < mHeight;
	}

	/**
	 * Only position and scale are undone here; AndEngine inverts the full scene transform, so
	 * rotation and skew also count.
	 */
	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float centreX = getSceneX() + mWidth * 0.5f;
		final float centreY = getSceneY() + mHeight * 0.5f;
		return new float[] { (pX - centreX) / mScaleX + mWidth * 0.5f, (pY - centreY) / mScaleY + mHeight * 0.5f };
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}

	public void onDraw(final GLState pGLState, final Camera pCamera) {
		preDraw(pGLState, pCamera);
	}
}
