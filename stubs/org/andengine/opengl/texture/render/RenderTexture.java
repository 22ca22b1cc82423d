/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.opengl.texture.render;

import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

/** A plain holder: only a renderer would draw into it. */
public class RenderTexture extends Texture {
	public RenderTexture(final TextureManager pTextureManager, final int pWidth, final int pHeight, final PixelFormat pPixelFormat) {
		super(pWidth, pHeight);
	}

	public void init(final GLState pGLState) {
	}

	/**
	 * begin and end do nothing; AndEngine's redirect drawing into this texture.
	 */
	public void begin(final GLState pGLState, final boolean pFlipped, final boolean pClear, final Color pClearColor) {
	}

	public void end(final GLState pGLState) {
	}

	public void destroy(final GLState pGLState) {
	}
}
