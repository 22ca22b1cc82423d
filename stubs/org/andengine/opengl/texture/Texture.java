/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.opengl.texture;

/** Keeps its size and whether it was loaded; nothing reaches a GPU. */
public class Texture implements ITexture {
	private final int mWidth;
	private final int mHeight;
	private boolean mLoaded;

	protected Texture(final int pWidth, final int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override public int getWidth() { return mWidth; }
	@Override public int getHeight() { return mHeight; }
	@Override public void load() { mLoaded = true; }
}
