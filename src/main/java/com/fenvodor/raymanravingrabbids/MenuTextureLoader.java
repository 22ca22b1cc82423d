/*
 * Loads the six menu button images into one texture atlas, using the game reference inherited from
 * TextureLoader. The regions are stacked vertically one MENU_HEIGHT apart and exposed as public
 * fields for menu building. The atlas is uploaded once, after every region has been placed.
 */
package com.fenvodor.raymanravingrabbids;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class MenuTextureLoader  extends TextureLoader {
	
	public BitmapTextureAtlas mMenuTexture;
	
	public ITextureRegion mMenuL1TextureRegion;
	public ITextureRegion mMenuL2TextureRegion;
	public ITextureRegion mMenuL3TextureRegion;
	public ITextureRegion mMenuL4TextureRegion;
	public ITextureRegion mMenuL5TextureRegion;
	public ITextureRegion mMenuBackTextureRegion;
	
	public void loadTextures() {
    	// The atlas must hold one MENU_WIDTH column of six MENU_HEIGHT rows, which is 259 by 300,
    	// rounded up to 512 by 512.
    	mMenuTexture = new BitmapTextureAtlas(mGame.getTextureManager(), Config.GetNextPower2(Config.MENU_WIDTH), Config.GetNextPower2(Config.MENU_HEIGHT * 6), TextureOptions.BILINEAR);
		// Each image is placed at y = MENU_HEIGHT × its position, so the slots start at 0, 50,
		// 100, 150, 200 and 250. An image taller than 50 would overlap the next slot.
		mMenuL1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, mGame, "eqkeyepla6dbafaba6dab4ee3966440e2daa50bca.png", 0, 0);	
		mMenuL2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, mGame, "imsszx1db1a7d4c70f441aa0121e28ebcc2b6e.png", 0, Config.MENU_HEIGHT);
		mMenuL3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, mGame, "ztzrmdea43a4a096541f78b8c5dabd8f68e21.png", 0, Config.MENU_HEIGHT * 2);
		mMenuL4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, mGame, "mtyhapafmec0595f7a93747abb88309e595bfcefa.png", 0, Config.MENU_HEIGHT * 3);
		mMenuL5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, mGame, "aacaadfl456c024438234158b098289da95bf393.png", 0, Config.MENU_HEIGHT * 4);
		mMenuBackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, mGame, "mnxhhc3101cf67fd64cd48fd180485865f81d.png", 0, Config.MENU_HEIGHT * 5);
    	// Called after all regions are created so that their sources are included when the atlas
    	// is uploaded.
    	mMenuTexture.load();
    }
	
    /**
     * Frees the atlas's bitmap sources when this loader is garbage collected.
     */
    @Override
    protected void finalize() throws Throwable {
    	mMenuTexture.clearTextureAtlasSources();
    	super.finalize();
    }

}
