/*
 * Builds the menu scenes used by DifficultyActivity and MainActivity, plus a splash scene. Both
 * menu builders give every item the same alpha blending and the same centered animator, and
 * register the calling activity as click listener, so the activity acts on the item IDs passed in
 * here. createScene enlarges the item for the current difficulty. getScene enlarges the continue
 * item and hides it when there is no game to continue. GetSplash centers the splash sprite within
 * the picture area from Config.
 */
package com.fenvodor.raymanravingrabbids;

import android.opengl.GLES20;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.HorizontalAlign;

public class MenuSceneFactory {

	/**
	 * AGame supplies the textures, camera and vertex buffer manager, and also serves as the click
	 * listener.
	 */
	public static MenuScene createScene(DifficultyActivity AGame)
	{
        MenuTextureLoader mTextures = AGame.getmTextures();
		final MenuScene menuChildScene = new MenuScene(AGame.getCamera());
		// The item IDs 0 to 4 stand for the levels and 5 for back. The click listener in
		// DifficultyActivity receives these values.
		final SpriteMenuItem miLevel1 = new SpriteMenuItem(DifficultyActivity.MENU_L1, mTextures.mMenuL1TextureRegion, AGame.getVertexBufferObjectManager());
		// Standard alpha blending lets the transparent parts of each texture region show the scene
		// behind the item.
		miLevel1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		final SpriteMenuItem miLevel2 = new SpriteMenuItem(DifficultyActivity.MENU_L2, mTextures.mMenuL2TextureRegion, AGame.getVertexBufferObjectManager());
		miLevel2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		final SpriteMenuItem miLevel3 = new SpriteMenuItem(DifficultyActivity.MENU_L3, mTextures.mMenuL3TextureRegion, AGame.getVertexBufferObjectManager());
		miLevel3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		final SpriteMenuItem miLevel4 = new SpriteMenuItem(DifficultyActivity.MENU_L4, mTextures.mMenuL4TextureRegion, AGame.getVertexBufferObjectManager());
		miLevel4.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		final SpriteMenuItem miLevel5 = new SpriteMenuItem(DifficultyActivity.MENU_L5, mTextures.mMenuL5TextureRegion, AGame.getVertexBufferObjectManager());
		miLevel5.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		final SpriteMenuItem miBack = new SpriteMenuItem(DifficultyActivity.MENU_BACK, mTextures.mMenuBackTextureRegion, AGame.getVertexBufferObjectManager());
		miBack.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		// Difficulty 2 enlarges miLevel3 to 1.4. Values outside 0 to 4 leave every item at scale
		// 1.
		switch (AGame.getCurrDiff()) {
		case 0:
			miLevel1.setScale(1.4f); break;
		case 1:
			miLevel2.setScale(1.4f); break;
		case 2:
			miLevel3.setScale(1.4f); break;
		case 3:
			miLevel4.setScale(1.4f); break;
		case 4:
			miLevel5.setScale(1.4f); break;
		} // switch
		
		menuChildScene.addMenuItem(miLevel1);
		menuChildScene.addMenuItem(miLevel2);
		menuChildScene.addMenuItem(miLevel3);
		menuChildScene.addMenuItem(miLevel4);
		menuChildScene.addMenuItem(miLevel5);
		menuChildScene.addMenuItem(miBack);
		
		// The animator takes the alignment, Config.MENU_SPACING and a zero offset, the same
		// settings getScene uses.
		menuChildScene.setMenuAnimator(MenuAnimators.getAnimator(HorizontalAlign.CENTER, Config.MENU_SPACING,0));
		// buildAnimations lays out the items added so far, so it must follow every addMenuItem
		// call and the animator setup.
		menuChildScene.buildAnimations();
		
		// AGame must implement MenuScene's click listener, and it receives the item ID of the item
		// tapped.
		menuChildScene.setOnMenuItemClickListener(AGame);
		
		return menuChildScene;
	}

	public static MenuScene getScene(MainActivity AGame, boolean AHasGame)
	{
		// getScene takes its texture regions from MenuResources, while createScene uses
		// MenuTextureLoader.
		MenuResources mTextures = AGame.getmTextures();
		final MenuScene menuScene = new MenuScene(AGame.getCamera());
		
		
		// Menu item ids: 0 new game, 1 continue, 2 options, 3 more, 4 rate, 5 like, 6 live wallpaper
		final SpriteMenuItem newgameMenuItem = new SpriteMenuItem(MainActivity.MENU_NEWGAME, mTextures.mMenuNewGameTextureRegion, AGame.getVertexBufferObjectManager());
		newgameMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		final SpriteMenuItem continueMenuItem = new SpriteMenuItem(MainActivity.MENU_CONTINUE, mTextures.mMenuContinueTextureRegion, AGame.getVertexBufferObjectManager());
		continueMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		final SpriteMenuItem optionsMenuItem = new SpriteMenuItem(MainActivity.MENU_OPTIONS, mTextures.mMenuOptionsTextureRegion, AGame.getVertexBufferObjectManager());
		optionsMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		final SpriteMenuItem wpMenuItem = new SpriteMenuItem(MainActivity.MENU_WP, mTextures.mMenuWPTextureRegion, AGame.getVertexBufferObjectManager());
		wpMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		final SpriteMenuItem moreMenuItem = new SpriteMenuItem(MainActivity.MENU_MORE, mTextures.mMenuMoreTextureRegion, AGame.getVertexBufferObjectManager());
		moreMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		final SpriteMenuItem rateMenuItem = new SpriteMenuItem(MainActivity.MENU_RATE, mTextures.mMenuRateTextureRegion, AGame.getVertexBufferObjectManager());
		rateMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		final SpriteMenuItem likeMenuItem = new SpriteMenuItem(MainActivity.MENU_LIKE, mTextures.mMenuLikeTextureRegion, AGame.getVertexBufferObjectManager());
		likeMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		// The continue item is enlarged even when it is later hidden.
		continueMenuItem.setScale(1.4f);
		
		// The hidden item is still added to the menu, only not drawn.
		if (!AHasGame)
			continueMenuItem.setVisible(false);
		
		// Add order sets the on-screen order: continue first, then new game, options, live wallpaper,
		// more, rate, like.
		menuScene.addMenuItem(continueMenuItem);
		menuScene.addMenuItem(newgameMenuItem);
		menuScene.addMenuItem(optionsMenuItem);
		menuScene.addMenuItem(wpMenuItem);
		menuScene.addMenuItem(moreMenuItem);
		menuScene.addMenuItem(rateMenuItem);
		menuScene.addMenuItem(likeMenuItem);
		
		menuScene.setMenuAnimator(MenuAnimators.getAnimator(HorizontalAlign.CENTER, Config.MENU_SPACING, 0));
		
    	menuScene.buildAnimations();
		// Registered after the animations are built, with MainActivity dispatching on the item
		// IDs.
		menuScene.setOnMenuItemClickListener(AGame);
		
		return menuScene;
	}
	
	public static Scene GetSplash(MainActivity AGame)
	{
		MenuResources mTextures = AGame.getmTextures();
        final Scene splashScene = new Scene();
        // The splash sprite comes ready-made from MenuResources, and only its position is set
        // here.
        Sprite splash = mTextures.getSplash();
        
        // For a 480-wide picture and a 200-wide sprite, x is (480-200)*0.5 = 140. The same
        // centering applies vertically.
        splash.setPosition((Config.PIC_WIDTH - splash.getWidth()) * 0.5f, (Config.PIC_HEIGHT - splash.getHeight()) * 0.5f);
        splashScene.attachChild(splash);

        return splashScene;
	}
}
