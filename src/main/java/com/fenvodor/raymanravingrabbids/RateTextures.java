/*
 * Loads the rate dialog image and the skip button into one shared atlas and exposes both regions.
 * The two images sit side by side at the top.
 */
package com.fenvodor.raymanravingrabbids;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class RateTextures extends TextureLoader {
	
	private BitmapTextureAtlas mAtlas;
	
	public ITextureRegion mtxRate;
	public ITextureRegion mtxSkip;
	
	public void loadTextures() {
		// The width must fit both images side by side, 462 + 109 = 571, rounded up to 1024. The
		// height 495 rounds up to 512.
		mAtlas = new BitmapTextureAtlas(mGame.getTextureManager(), 
				Config.GetNextPower2(Config.RATE_WIDTH + Config.SKIPRATE_WIDTH), Config.GetNextPower2(Config.RATE_HEIGHT), TextureOptions.BILINEAR);
		
		mtxRate = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAtlas, mGame, "thqbab2eb0dbf7064cdd915558220af6920f.png", 0, 0);
		// The skip button starts where the rate image ends, at x = RATE_WIDTH.
		mtxSkip = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAtlas, mGame, "opviudred28e6326d79b427996d5233f1c442350.png", Config.RATE_WIDTH, 0);
        
		mAtlas.load();
	}

}
