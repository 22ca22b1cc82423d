/*
 * Creates and loads the game's textures: a small nearest-filtered atlas holding one clock image, a
 * yellow rectangle, and a full color texture read from a gfx/ asset chosen by index through
 * BackgroundLoader. createAtlases must run before loadTextures, because loadTextures places its
 * region into that atlas. changeColorBig compares the requested index with currIdx, which
 * loadColorTexture also sets, so the color texture is only rebuilt when the index changes.
 */
package com.fenvodor.raymanravingrabbids;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class GameTextures extends TextureLoader{
    public TextureRegion mClockTexture;
    private BitmapTextureAtlas mGameAtlas;
    public ITexture mClrTexture;

    /**
     * Index of the color texture last requested; it starts at 0, so changeColorBig(0) before any
     * load does nothing.
     */
    private int currIdx=0;

    public void createAtlases(){
        // Both sides come from Config.GetNextPower2(30); the clock image is placed at the atlas
        // origin.
        mGameAtlas = new BitmapTextureAtlas(mGame.getTextureManager(), Config.GetNextPower2(30), Config.GetNextPower2(30), TextureOptions.NEAREST);
    }

    public void loadTextures(){
        this.mClockTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mGameAtlas, this.mGame, "wgiboiiosacf82f59cf204f12bbd7151f64e1e1d7.png", 0, 0);
        this.mGameAtlas.load();
    }

    public Rectangle GetMoveRect(){
        Rectangle moveRect = new Rectangle(10f, 10f, 50f, 50f, mGame.getVertexBufferObjectManager());
        moveRect.setColor(1f, 1f, 0f);
        return moveRect;
    }


    public void loadColorTexture(final int AIdx){
        // Set before loading, so a failed open still counts as current and a repeated
        // changeColorBig with the same index is skipped.
        currIdx = AIdx;

        try {
            mClrTexture = new BitmapTexture(mGame.getTextureManager(), new IInputStreamOpener() {
                @Override
                public InputStream open() throws IOException {
                    return mGame.getAssets()
                            .open("gfx/" + BackgroundLoader.getPicFileName(AIdx));
                }
            }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            mClrTexture.load();
        } catch (final IOException e) {
			// On failure the error is only logged and no exception reaches the caller.
			Log.e("puzzle", e.getMessage());
		}
    }

    public void changeColorBig(int AIdx){
        if (currIdx != AIdx){
            currIdx = AIdx;
            loadColorTexture(AIdx);
        }
    }

}
