/*
 * Loads the current wallpaper picture and three particle images from gfx/ assets into AndEngine
 * texture atlases. The picture is picked by picIdx, which nextPic advances from 1 to Config.levels
 * and wraps back to 1, reloading into the same atlas after clearing its sources. Init must follow
 * construction before any getter or nextPic, since it creates both atlases; the getters return
 * null until then.
 */
package com.fenvodor.raymanravingrabbids;

import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class PictureLoader {
    private BitmapTextureAtlas txAtlas;
    private BaseLiveWallpaperService mGame;
    private ITextureRegion txR;
    /**
     * One-based picture number embedded in the picture's asset name.
     */
    private int picIdx = 1;
    private BitmapTextureAtlas mBitmapTextureAtlas;
    private ITextureRegion mParticleTextureRegion;
    private ITextureRegion mParticleTextureRegion4;
    private ITextureRegion mParticleTextureRegion16;

    public PictureLoader(BaseLiveWallpaperService game){
        mGame  = game;
        // Sets the factory's base path globally, so every asset name below is looked up under
        // gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
    }

    public void Init(){
        txAtlas = new BitmapTextureAtlas(mGame.getTextureManager(), Config.PIC_WIDTH, Config.PIC_HEIGHT, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        createPic(false);

        // The three particle images sit side by side at x offsets 0, 8 and 24 in this 56-wide
        // atlas, so each must fit its gap or they overlap.
        this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.mGame.getTextureManager(), 56, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this.mGame, "oiakg0c3615add16d411dabaf7c881bd92884.png", 0, 0);
        this.mParticleTextureRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this.mGame, "wbwwlnsk2bc4ed17f0b6421999d44346f628cbef.png", 8, 0);
        this.mParticleTextureRegion16 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this.mGame, "hfnkftqnbd969d5cc759429893c6ca147e9a01fa.png", 24, 0);
        this.mBitmapTextureAtlas.load();
    }

    @Override
    protected void finalize() throws Throwable {
        this.mGame = null;
        super.finalize();
    }

    public void createPic(boolean doClear){
        if (doClear){
            // Removes the previous picture's source so the new one can occupy 0, 0 when the atlas
            // reloads.
            txAtlas.clearTextureAtlasSources();
        }
        txR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(txAtlas, mGame, "gdgf977fa4f5745440581a2ed41bae61353-"+ picIdx  +".png", 0, 0);
        txAtlas.load();
    }

    public void nextPic(){
        // E.g. with Config.levels of 5, successive calls give 4, 5, 1, 2.
        if (picIdx < Config.levels)
            picIdx = picIdx + 1;
        else
            picIdx = 1;
        createPic(true);
    }


    public ITextureRegion getTxR() {
        return txR;
    }

    public ITextureRegion getmParticleTextureRegion() {
        return mParticleTextureRegion;
    }

    public ITextureRegion getmParticleTextureRegion4() {
        return mParticleTextureRegion4;
    }

    public ITextureRegion getmParticleTextureRegion16() {
        return mParticleTextureRegion16;
    }
}
