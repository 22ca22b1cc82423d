package com.fenvodor.raymanravingrabbids;

import android.opengl.GLES20;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.util.HorizontalAlign;

public class MenuSceneFactory {

	public static MenuScene createScene(MainMenuActivity AGame)
	{
        MenuTextures mTextures = AGame.getmTextures();
		final MenuScene menuChildScene = new MenuScene(AGame.getCamera());
		// The item IDs 0 to 4 stand for the levels and 5 for back. The click listener in
		// MainMenuActivity receives these values.
		final SpriteMenuItem miLevel1 = new SpriteMenuItem(0, mTextures.mMenuL1TextureRegion, AGame.getVertexBufferObjectManager());
		// Standard alpha blending, so transparent parts of each item image show the scene behind
		// them.
		miLevel1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		final SpriteMenuItem miLevel2 = new SpriteMenuItem(1, mTextures.mMenuL2TextureRegion, AGame.getVertexBufferObjectManager());
		miLevel2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		final SpriteMenuItem miLevel3 = new SpriteMenuItem(2, mTextures.mMenuL3TextureRegion, AGame.getVertexBufferObjectManager());
		miLevel3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		final SpriteMenuItem miLevel4 = new SpriteMenuItem(3, mTextures.mMenuL4TextureRegion, AGame.getVertexBufferObjectManager());
		miLevel4.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		final SpriteMenuItem miLevel5 = new SpriteMenuItem(4, mTextures.mMenuL5TextureRegion, AGame.getVertexBufferObjectManager());
		miLevel5.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		final SpriteMenuItem miBack = new SpriteMenuItem(5, mTextures.mMenuBackTextureRegion, AGame.getVertexBufferObjectManager());
		miBack.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		// The menu item for the current difficulty is drawn at 1.4 times its size. Values outside
		// 0 to 4 leave every item at normal size.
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
		
		// Items are added in this order, so the animator lays them out top to bottom in the same
		// order.
		menuChildScene.addMenuItem(miLevel1);
		menuChildScene.addMenuItem(miLevel2);
		menuChildScene.addMenuItem(miLevel3);
		menuChildScene.addMenuItem(miLevel4);
		menuChildScene.addMenuItem(miLevel5);
		menuChildScene.addMenuItem(miBack);
		
		menuChildScene.setMenuAnimator(MenuAnimators.getAnimator(HorizontalAlign.CENTER, GameUtils.MENU_SPACING,0));
		menuChildScene.buildAnimations();
		
		menuChildScene.setOnMenuItemClickListener(AGame);
		
		return menuChildScene;
	}	
	
}
