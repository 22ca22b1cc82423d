/*
 * Builds the results screen's menu from textures held by the activity. The menu has four sprite
 * items, laid out by a centered animator and wired back to the activity for clicks. The activity
 * supplies the camera, the textures, the vertex buffer manager and the text height, and acts as
 * the click listener. The scene is therefore tied to that one activity instance.
 */
package com.fenvodor.raymanravingrabbids;

import android.opengl.GLES20;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.util.HorizontalAlign;

public class ResultsMenuFactory {
	
	
	/**
	 * Builds the results menu with four items whose IDs 0 to 3 identify them in the activity's click
	 * handler.
	 */
	public static MenuScene getScene(final ResultsActivity AGame) {
		MenuTextures mTextures = AGame.getmTextures();
		
		final MenuScene menuScene = new MenuScene(AGame.getCamera());
		
		final SpriteMenuItem nextMenuItem = new SpriteMenuItem(ResultsActivity.MENU_NEXT, mTextures.mMenuNextTextureRegion, AGame.getVertexBufferObjectManager());
		// Standard alpha blending, so that the transparent pixels in each button image show the
		// scene behind them.
		nextMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		final SpriteMenuItem rateMenuItem = new SpriteMenuItem(ResultsActivity.MENU_RATE, mTextures.mMenuRateTextureRegion, AGame.getVertexBufferObjectManager());
		rateMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		final SpriteMenuItem moreMenuItem = new SpriteMenuItem(ResultsActivity.MENU_MORE, mTextures.mMenuMoreTextureRegion, AGame.getVertexBufferObjectManager());
		moreMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		final SpriteMenuItem likeMenuItem = new SpriteMenuItem(ResultsActivity.MENU_LIKE, mTextures.mMenuLikeTextureRegion, AGame.getVertexBufferObjectManager());
		likeMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Enlarges only the next button, making it the most prominent item.
		nextMenuItem.setScale(1.4f);
		
		// Items are handed to the animator in the order they are added, so next comes first and
		// like comes last.
		menuScene.addMenuItem(nextMenuItem);
		menuScene.addMenuItem(rateMenuItem);
		menuScene.addMenuItem(moreMenuItem);
		menuScene.addMenuItem(likeMenuItem);
		
		// The vertical offset of the text height plus 20 keeps the buttons below the results text.
		menuScene.setMenuAnimator(MenuAnimators.getAnimator(HorizontalAlign.CENTER, Config.MENU_SPACING, AGame.getTextHeight() + 20));
		// Must run after the items are added and the animator is set, because it positions the
		// items currently in the scene.
		menuScene.buildAnimations();

		// Clicks go to the activity, which tells the items apart by the IDs passed to each
		// SpriteMenuItem.
		menuScene.setOnMenuItemClickListener(AGame);
		
		return menuScene;
	}
}
