/*
 * Loads the four menu button images into one bitmap atlas and exposes each image as a texture
 * region for menu sprites. The images sit in a single column at x 0, one MENU_HEIGHT apart. The
 * inherited mGame must be set before loadMenuTextures runs, because both the texture manager and
 * the assets come from it. The final load call hands the atlas to the texture manager.
 */
package com.fenvodor.raymanravingrabbids;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class MenuTextures extends TextureLoader {

	public BitmapTextureAtlas mMenuTexture;
	public ITextureRegion mMenuNextTextureRegion,
						  mMenuRateTextureRegion,
						  mMenuMoreTextureRegion,
						  mMenuLikeTextureRegion;
	
	public void loadMenuTextures() {
		
		 
		 // Atlas sides are rounded up to a power of two; height covers four items, e.g.
		 // MENU_HEIGHT 50 gives 200, rounded to 256.
		 mMenuTexture = new BitmapTextureAtlas(mGame.getTextureManager(),
			Config.GetNextPower2(Config.MENU_WIDTH), Config.GetNextPower2(Config.MENU_HEIGHT * 4), TextureOptions.BILINEAR);

		// Each region starts one MENU_HEIGHT below the one before it, so a MENU_HEIGHT of 50
		// places them at y 0, 50, 100 and 150. An image taller than MENU_HEIGHT would spill into
		// the next slot.
		mMenuNextTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTexture, mGame, "joicpfrsybb888c231740438e9bf0de019fdee5cd.png", 0, 0);
		mMenuRateTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTexture, mGame, "jnucb991ed757894abdb2986f204b014ce0.png", 0, Config.MENU_HEIGHT);		
		mMenuMoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTexture, mGame, "rdhtosfk6ca6369a120f43b4b95b3238472510e6.png", 0, Config.MENU_HEIGHT*2);		
		mMenuLikeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTexture, mGame, "tubnsgudy0454b4e4a3d8405e8c2573503758c8fa.png", 0, Config.MENU_HEIGHT*3);		

		mMenuTexture.load();
	}

	/**
	 * Clears the atlas's bitmap sources when this object is collected, then hands off to the
	 * superclass finalizer.
	 */
	@Override
	protected void finalize() throws Throwable {
		mMenuTexture.clearTextureAtlasSources();
		super.finalize();
	}
	
}
