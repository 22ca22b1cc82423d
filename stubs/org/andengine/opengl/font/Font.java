/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

/** Keeps its typeface and size; a character is taken as six tenths of the size wide. */
public class Font {
	private final Typeface mTypeface;
	private final float mSize;

	Font(final Typeface pTypeface, final float pSize) {
		mTypeface = pTypeface;
		mSize = pSize;
	}

	/**
	 * Does nothing here; AndEngine's load also loads the font's texture.
	 */
	public void load() {
	}

	public float getCharWidth() { return mSize * 0.6f; }
	public float getLineHeight() { return mSize; }
}
