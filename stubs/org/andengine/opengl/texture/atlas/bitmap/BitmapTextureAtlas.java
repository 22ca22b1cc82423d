/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** Keeps the asset paths placed on it. */
public class BitmapTextureAtlas extends Texture {
	private final ArrayList<String> mSources = new ArrayList<String>();

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pWidth, pHeight);
	}

	void addSource(final String pAssetPath) { mSources.add(pAssetPath); }

	public ArrayList<String> getSources() { return mSources; }

	public void clearTextureAtlasSources() { mSources.clear(); }
}
