/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.opengl.util;

/** A plain holder: there is no GL context behind it. */
public class GLState {
	private final float[] mModelViewProjectionGLMatrix = new float[16];

	public void enableDither() {
	}

	public void pushProjectionGLMatrix() {
	}

	public void popProjectionGLMatrix() {
	}

	public void orthoProjectionGLMatrixf(final float pLeft, final float pRight, final float pBottom, final float pTop, final float pZNear, final float pZFar) {
	}

	/**
	 * Never filled here; AndEngine multiplies the current model-view and projection matrices into
	 * it.
	 */
	public float[] getModelViewProjectionGLMatrix() { return mModelViewProjectionGLMatrix; }
}
