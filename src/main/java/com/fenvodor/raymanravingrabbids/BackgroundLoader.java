/*
 * Loads one background picture into a texture atlas and wraps it in a sprite background for a
 * scene. createBackground builds the atlas and region, so it must run before applyBackground,
 * ChangeBackground or SwitchBckg. The picture is either the numbered file chosen by the current
 * index or the fixed name given to the constructor.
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
import org.andengine.util.color.Color;

public class BackgroundLoader {
	
	private int currIndex = 0;
	private TextureRegion mBckgRegion;
	private BitmapTextureAtlas mBckgAtlas;
	private BaseGameActivity mGame;
	private String picName;
	
	public BackgroundLoader(BaseGameActivity AGame, String APicName)
	{
		mGame = AGame;
		picName = APicName;
		// The factory's base path is static, so from here on every createFromAsset call in the
		// program resolves asset names under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	};
	
    @Override
    protected void finalize()
	   throws Throwable
    {
       mBckgAtlas.clearTextureAtlasSources();
       mGame = null;
       super.finalize();
    };

	public static String getPicFileName(int AIdx)
	{
		// The index is zero-based and the file numbers start at 1, so index 0 gives the suffix
		// "-1.png".
		return "gdgf977fa4f5745440581a2ed41bae61353-"+(AIdx+1)+".png";
	};
	
	private String getPicFileName()
	{
		return getPicFileName(currIndex);
	};
	
	private void loadBckg(boolean ABack)
	{
		// True loads the numbered picture for currIndex; false loads the fixed picName. Both go at
		// the atlas origin 0,0.
		if (ABack)
		{
			mBckgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBckgAtlas, mGame, getPicFileName(), 0, 0);
		}
		else
		{
			mBckgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBckgAtlas, mGame, picName, 0, 0);
		};
	};
	
	public void createBackground(int AIdx, boolean ABack) 
	{
		// The index is stored before loading because loadBckg reads it through getPicFileName().
		currIndex = AIdx;
		//Создание наборов текстур для фона
		mBckgAtlas = new BitmapTextureAtlas(mGame.getTextureManager(),
								Config.GetNextPower2(Config.PIC_WIDTH),
								Config.GetNextPower2(Config.PIC_HEIGHT),
								TextureOptions.NEAREST);
		
		//--Загрузка фона
		loadBckg(ABack);
		
		//-- Конец загрузки фона
		mBckgAtlas.load();
	};
	
	public void applyBackground(Scene AScene, boolean AVisible)
	{
	    Sprite bckgSprite = new Sprite(0, 0, mBckgRegion, mGame.getVertexBufferObjectManager());
	    SpriteBackground bg = new SpriteBackground(bckgSprite);
	    // Visible backgrounds get a fixed RGB tint, while hidden ones get the transparent colour.
	    if (AVisible)
	    	bg.setColor(0.8039216F, 0.7882353F, 0.7882353F);
	    else
	    {
	    	bg.setColor(Color.TRANSPARENT);
	    };
	    
	    AScene.setBackground(bg);		
	    
	};
	
	public void ChangeBackground(int AIdx)
	{
		// Asking for the current index does nothing. Otherwise the atlas sources are cleared
		// first, so the atlas holds only the new picture at 0,0.
		if (currIndex!=AIdx)
		{
			currIndex = AIdx;
			mBckgAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBckgAtlas, mGame, getPicFileName(), 0, 0);
		};
	};
	
	public void SwitchBckg(boolean ABack)
	{
		// Clearing before reloading keeps the atlas at a single source at 0,0.
		mBckgAtlas.clearTextureAtlasSources();
		loadBckg(ABack);
	};
	
}
