/*
 * Loads one menu image from assets into a texture atlas and sets it as a scene's sprite
 * background. The constructor sets the asset base path. createBackground must run before
 * applyBackground, because it is the only place the region is assigned.
 */
package com.fenvodor.raymanravingrabbids;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class MenuBackground {

	private BaseGameActivity mGame;

	private BitmapTextureAtlas mBckgMenuAtlas;
	private TextureRegion mBckgMenuRegion;
	
	/**
	 * mBckgMenuAtlas is assigned only in createBackground.
	 */
	@Override
	protected void finalize() throws Throwable {
		mBckgMenuAtlas.clearTextureAtlasSources();
		mGame = null;
		super.finalize();
	}

	public MenuBackground(BaseGameActivity game) {
		mGame = game;
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	}
	
	public void createBackground() {
		// The atlas size comes from Config.GetNextPower2 applied to the picture's width and
		// height. NEAREST filtering is used.
		mBckgMenuAtlas = new BitmapTextureAtlas(mGame.getTextureManager(), Config.GetNextPower2(Config.PIC_WIDTH), 
				Config.GetNextPower2(Config.PIC_HEIGHT) , TextureOptions.NEAREST);
		
		
		mBckgMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBckgMenuAtlas, mGame, "pbcfebggx6d2f52c514bf4377a78f818de051ba07.png", 0, 0);

		// The atlas must be loaded before sprites using the region are drawn.
		mBckgMenuAtlas.load();	
		
	}
	
	public void applyBackground(Scene scene) {
		// Each call builds a new sprite at the origin, wrapped as the scene's background.
		Sprite bckgSprite = new Sprite (0, 0, mBckgMenuRegion, mGame.getVertexBufferObjectManager());
		SpriteBackground bg = new SpriteBackground(bckgSprite);
		scene.setBackground(bg);
	}
}
