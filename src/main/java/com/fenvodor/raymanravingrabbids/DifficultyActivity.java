/*
 * Shows a level menu and reports the chosen level back to the calling activity through a result
 * intent. In the lifecycle order, onCreate reads the GameDiff extra and loads the ad.
 * onCreateResources then creates the texture loader and menu background. onCreateScene loads the
 * textures, builds the menu through MenuSceneFactory and applies the background, and
 * onPopulateScene sets that scene. Items 0 to 4 finish with RESULT_OK and a GameLevel extra. The
 * back item or the back key finishes with RESULT_CANCELED.
 */
package com.fenvodor.raymanravingrabbids;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class DifficultyActivity extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	// ===========================================================
	// Constants
	// ===========================================================

	
		public static final int MENU_L1 = 0;
		public static final int MENU_L2 = 1;
		public static final int MENU_L3 = 2;
		public static final int MENU_L4 = 3;
		public static final int MENU_L5 = 4;
		/**
		 * The level item IDs are passed back unchanged as the level number, so MENU_L1 returns
		 * GameLevel 0 and MENU_L5 returns 4.
		 */
		public static final int MENU_BACK = 5;
	
	
	// ===========================================================
	// Fields
	// ===========================================================

		private MenuBackground mTexturesMenuBckg;
		private MenuTextureLoader mTextures;
		private MenuScene menuScene;
		
		/**
		 * The difficulty comes from the starting intent and is only exposed through getCurrDiff.
		 */
		private int currDiff = 0;

		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================

	    @Override
	    protected void onCreate(final Bundle pSavedInstanceState)    {
	    	super.onCreate(pSavedInstanceState);
	    	// This defaults to 0 when the starting intent has no GameDiff extra.
	    	currDiff = getIntent().getIntExtra("GameDiff", 0);
	    	//-- Готовим баннера
	        AdControllers.getDiffAdController(this).loadAd();
  	  }
	    
	    @Override
	    protected void onDestroy()
	    {
	    	
	    	mTexturesMenuBckg = null;
	    	mTextures = null;
	    	// This releases the difficulty ad controller that getDiffAdController handed out, so a
	    	// later instance gets a fresh one.
	    	AdControllers.ClearDiffAC();
	    	super.onDestroy();
	    };
	    
	   @Override
	    public EngineOptions onCreateEngineOptions()    {

	        return EngineConfig.getEngineOptions();

	    }

	    @Override
	    public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception    {
	    	
	    	mTextures = new MenuTextureLoader();
	    	// Init receives the activity before loadTextures is called in onCreateScene.
	    	mTextures.Init(this);
	    	//--Загрузка фона
	    	mTexturesMenuBckg = new MenuBackground(this);
	    	//-- Конец загрузки фона
	    	
        	pOnCreateResourcesCallback.onCreateResourcesFinished();
	    }

	    @Override
	    public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception    {
	    	// Resources are loaded first because applyBackground in loadScenes uses the background
	    	// region that createBackground builds.
	    	loadResources();
	    	
	    	loadScenes();
	    	
	    	pOnCreateSceneCallback.onCreateSceneFinished(this.menuScene);
	    }
	    
	    @Override
	    public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
	    		throws Exception    {

	        // The scene passed in is ignored, and the menu scene built in onCreateScene is set
	        // instead.
	        mEngine.setScene(menuScene);
	    	
	        pOnPopulateSceneCallback.onPopulateSceneFinished();

	    }
	    
	    @Override
	    public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem,
	    		final float pMenuItemLocalX, final float pMenuItemLocalY) {
	    	
	    	// Level select
	    	switch(pMenuItem.getID()) {
		    	case MENU_BACK:
		    		finishWithoutLevel();
		    		return true;
	    		case MENU_L1:
	    		case MENU_L2:
	    		case MENU_L3:
	    		case MENU_L4:
	    		case MENU_L5:
	    			// The item ID itself becomes the level, so adding items needs IDs that keep
	    			// matching the levels.
	    			finishWithLevel(pMenuItem.getID());
	    			return true;
	    		default:
	    			// Unknown IDs return false, so the click is not treated as handled.
	    			return false;
	    	}
	           
	    }

	    @Override
	    protected synchronized void onResume() {
	    	super.onResume();
	    	AdControllers.getDiffAdController(this).resumeAd();
	    }
	    
	    @Override
	    protected void onPause() {
	        AdControllers.getDiffAdController(this).pauseAd();
	        super.onPause();
	    }
	    
		   @Override
		    public boolean onKeyDown(int keyCode,
		                             KeyEvent event) {
			   boolean res = true;
		        // Only key-down presses of Back or Menu are handled here. Back cancels, Menu
		        // replays the menu animations, and every other key goes to the default handler.
		        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
		            finishWithoutLevel();
		        } else if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
		            menuScene.buildAnimations();
		        } else {
		            res = super.onKeyDown(keyCode, event);
		        }
		        
		        return res;
		    }
		   
		  
	// ===========================================================
	// Methods
	// ===========================================================

	    private void finishWithLevel(int ALevel)
		{
			Intent data = new Intent();
			data.putExtra("GameLevel", ALevel);
			setResult(RESULT_OK, data);
			finish();
		}

		private void finishWithoutLevel()
		{
			Intent data = new Intent();
			// The cancelled result has no GameLevel extra, so callers must check the result code
			// before reading it.
			setResult(RESULT_CANCELED, data);
			finish();
		}
		
		public Camera getCamera(){
			return mEngine.getCamera();
		}
		
		public int getCurrDiff(){
			return currDiff;
		}

		public MenuTextureLoader getmTextures() {
			return mTextures;
		}
		
	    private void loadResources() 
	    {
	    	mTexturesMenuBckg.createBackground();
	    	mTextures.loadTextures();
	    }
	    
	    private void loadScenes()
	    {
	    	menuScene = MenuSceneFactory.createScene(this);
	    	//--Загрузка фона
	    	mTexturesMenuBckg.applyBackground(menuScene);
	    	//-- Конец загрузки фона
	    }

	    
	
}
