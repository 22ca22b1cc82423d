package com.fenvodor.raymanravingrabbids;

import android.opengl.GLES20;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.HorizontalAlign;

public class MenuSceneFactory {

	/**
	 * Builds the main menu; continue is always added but hidden when there is no saved game.
	 */
	public static MenuScene getScene(GameActivity AGame, boolean AHasGame)
	{
		MenuResources mTextures = AGame.getmTextures();
		final MenuScene menuScene = new MenuScene(AGame.getCamera());
		
		
		// Menu item ids: 0 new game, 1 continue, 2 options, 3 more, 4 rate, 5 like, 6 online
		final SpriteMenuItem newgameMenuItem = new SpriteMenuItem(0, mTextures.mMenuNewGameTextureRegion, AGame.getVertexBufferObjectManager());
		newgameMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		final SpriteMenuItem continueMenuItem = new SpriteMenuItem(1, mTextures.mMenuContinueTextureRegion, AGame.getVertexBufferObjectManager());
		continueMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		final SpriteMenuItem optionsMenuItem = new SpriteMenuItem(2, mTextures.mMenuOptionsTextureRegion, AGame.getVertexBufferObjectManager());
		optionsMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		final SpriteMenuItem wpMenuItem = new SpriteMenuItem(6, mTextures.mMenuWPTextureRegion, AGame.getVertexBufferObjectManager());
		wpMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		final SpriteMenuItem moreMenuItem = new SpriteMenuItem(3, mTextures.mMenuMoreTextureRegion, AGame.getVertexBufferObjectManager());
		moreMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		final SpriteMenuItem rateMenuItem = new SpriteMenuItem(4, mTextures.mMenuRateTextureRegion, AGame.getVertexBufferObjectManager());
		rateMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		final SpriteMenuItem likeMenuItem = new SpriteMenuItem(5, mTextures.mMenuLikeTextureRegion, AGame.getVertexBufferObjectManager());
		likeMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		// Continue is drawn larger than the other items.
		continueMenuItem.setScale(1.4f);
		
		// Hidden rather than left out, so the other items keep their layout.
		if (!AHasGame)
			continueMenuItem.setVisible(false);
		
		// Add order sets the on-screen order: continue first, then new game, options, online,
		// more, rate, like.
		menuScene.addMenuItem(continueMenuItem);
		menuScene.addMenuItem(newgameMenuItem);
		menuScene.addMenuItem(optionsMenuItem);
		menuScene.addMenuItem(wpMenuItem);
		menuScene.addMenuItem(moreMenuItem);
		menuScene.addMenuItem(rateMenuItem);
		menuScene.addMenuItem(likeMenuItem);
		
		menuScene.setMenuAnimator(MenuAnimators.getAnimator(HorizontalAlign.CENTER, Config.MENU_SPACING, 0));
		
    	// Must run after all items are added so the animator lays out every item.
    	menuScene.buildAnimations();
		menuScene.setOnMenuItemClickListener(AGame);
		
		return menuScene;
	}
	
	/**
	 * Builds a scene holding only the splash sprite, centred on the picture size.
	 */
	public static Scene GetSplash(GameActivity AGame)
	{
		MenuResources mTextures = AGame.getmTextures();
        final Scene splashScene = new Scene();
        Sprite splash = mTextures.getSplash();
        
        splash.setPosition((Config.PIC_WIDTH - splash.getWidth()) * 0.5f, (Config.PIC_HEIGHT - splash.getHeight()) * 0.5f);
        splashScene.attachChild(splash);

        return splashScene;
	}
	
}
