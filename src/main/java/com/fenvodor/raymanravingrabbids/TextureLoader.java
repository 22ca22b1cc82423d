/*
 * Holds the game activity for subclasses and points AndEngine's bitmap region factory at the gfx/
 * asset folder, a static setting that applies to every later asset load through that factory.
 */
package com.fenvodor.raymanravingrabbids;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.ui.activity.BaseGameActivity;

public class TextureLoader {

    protected BaseGameActivity mGame;

    public void Init(BaseGameActivity AGame) {
        mGame = AGame;
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
    }

    @Override
    protected void finalize() throws Throwable {
        mGame = null;
        super.finalize();
    }

}
