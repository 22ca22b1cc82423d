/*
 * Loads the splash image and seven menu-button images into texture atlases and exposes their
 * regions as public fields. It relies on the inherited mGame for the texture manager and asset
 * access. createSplashTexture must run before getSplash, which draws the splash region.
 * createMenuTextures stacks the buttons in one column of a shared atlas.
 */
package com.fenvodor.raymanravingrabbids;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

public class MenuResources extends TextureLoader{

    //Splash
    public BitmapTextureAtlas splashTextureAtlas;
    public ITextureRegion splashTextureRegion;

    //Menu
    public BitmapTextureAtlas mMenuTexture;
    public ITextureRegion mMenuNewGameTextureRegion;
    public ITextureRegion mMenuContinueTextureRegion;
    public ITextureRegion mMenuOptionsTextureRegion;
    public ITextureRegion mMenuWPTextureRegion;
    public ITextureRegion mMenuMoreTextureRegion;
    public ITextureRegion mMenuLikeTextureRegion;
    public ITextureRegion mMenuRateTextureRegion;



    public void createSplashTexture(){
        //Region for Splash screen
        splashTextureAtlas = new BitmapTextureAtlas(mGame.getTextureManager(), Config.GetNextPower2(Config.SPLASH_WIDTH),  Config.GetNextPower2(Config.SPLASH_HEIGHT), TextureOptions.BILINEAR);
        // The atlas is rounded up to power-of-two sizes, and the image sits at its top-left
        // corner, so the region covers only the real splash pixels.
        splashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, mGame, "ybgm036e69c5c20744fb821630112e45ef98.png", 0, 0);
        splashTextureAtlas.load();
    }

    public Sprite getSplash(){

        Sprite res = new Sprite(0, 0, splashTextureRegion, mGame.getVertexBufferObjectManager())
        {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                // Dithering is enabled on every draw, after the default pre-draw state setup, to
                // smooth colour banding in the splash image.
                pGLState.enableDither();
            }
        };
        return res;

    }

    public void createMenuTextures(){
        // The height covers seven button rows, rounded up to a power of two. Each button is placed
        // at x 0 and y = row × MENU_HEIGHT, so Rate, the seventh, starts at 6 × MENU_HEIGHT.
        mMenuTexture = new BitmapTextureAtlas(mGame.getTextureManager(), Config.GetNextPower2(Config.MENU_WIDTH),  Config.GetNextPower2(Config.MENU_HEIGHT * 7), TextureOptions.BILINEAR);
        mMenuNewGameTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTexture, mGame, "vdjguqckt69c848e2fa8a401791cd66724d3f1478.png", 0, 0);
        mMenuContinueTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTexture, mGame, "zqlvosbxz2b61fef3655f46308c3d383024f3214a.png", 0, Config.MENU_HEIGHT);
        mMenuOptionsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTexture, mGame, "uuiwmi46beb1dcb61e433791f9e3666a5f2280.png", 0, Config.MENU_HEIGHT * 2);
        mMenuWPTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTexture, mGame, "hdiupinvd384a95cd00e48959bea1c434a073237.png", 0, Config.MENU_HEIGHT * 3);
        mMenuMoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTexture, mGame, "rdhtosfk6ca6369a120f43b4b95b3238472510e6.png", 0, Config.MENU_HEIGHT * 4);
        mMenuLikeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTexture, mGame, "tubnsgudy0454b4e4a3d8405e8c2573503758c8fa.png", 0, Config.MENU_HEIGHT * 5);
        mMenuRateTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTexture, mGame, "jnucb991ed757894abdb2986f204b014ce0.png", 0, Config.MENU_HEIGHT * 6);
        // The atlas is loaded only after all seven sources are added, so the whole column goes to
        // the GPU at once.
        mMenuTexture.load();
    }

    @Override
    protected void finalize() throws Throwable {
        // Both atlases are cleared here, which expects both create methods to have run on this
        // object.
        splashTextureAtlas.clearTextureAtlasSources();
        mMenuTexture.clearTextureAtlasSources();
        super.finalize();
    }

}
