/*
 * Shows a background with a centred rate sprite and a skip sprite near the lower right. The engine
 * calls onCreateResources, onCreateScene and onPopulateScene in that order: the first builds the
 * loaders, the second loads textures and the scene, and the third adds and wires the sprites.
 * Rate, skip and the back key all end in finishWithResult.
 */
package com.fenvodor.raymanravingrabbids;

import android.content.Intent;
import android.view.KeyEvent;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class RateActivity extends BaseGameActivity {

	private Scene mainScene;
	private Sprite spRate, spSkip;

	public static final int EV_RATED = 0;
	public static final int EV_SKIPPED = 1;
	
	@Override
	protected void onDestroy() {
		mTextures = null;
		mTexturesBckg = null;
		super.onDestroy();
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		return EngineConfig.getEngineOptions();
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		mTextures = new RateTextures();
		mTextures.Init(this);		
		// The loader only receives its asset name here; the background itself is built later, in
		// loadResources.
		mTexturesBckg = new BackgroundLoader(this,"obymqlzjde3038e6267a41c7841709707eb68f54.png");
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		// Textures must be loaded before loadScenes applies the background, and both must happen
		// before setupScene reads the texture regions.
		loadResources();
		loadScenes();
		pOnCreateSceneCallback.onCreateSceneFinished(mainScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		setupScene();
		mEngine.setScene(mainScene);
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	private void loadResources() {

		mTexturesBckg.createBackground(0,false);
		mTextures.loadTextures();
	}

	private void loadScenes() {
		mainScene = SceneFactory.GetScene();
		mTexturesBckg.applyBackground(mainScene, true);
	}
	
	private RateTextures mTextures;
	private BackgroundLoader mTexturesBckg;
	
	// Records that the rate prompt was handled, optionally opens the rating page, then closes.
	private void finishWithResult(boolean rated) {
		RatePrompt.markRateAsked(this);
		if (rated)
			RatingHelper.openRatingPage(this);

		// The result Intent carries no data, and RESULT_OK goes back whether the player rated,
		// skipped or pressed back.
		Intent i = new Intent();
		setResult(RESULT_OK, i);
		finish();
	}

	private void setupScene() {
		VertexBufferObjectManager vbo = getVertexBufferObjectManager();
		// Centres the rate sprite, e.g. picture width 480 and rate width 462 give x = 9.
		float rX = (Config.PIC_WIDTH - Config.RATE_WIDTH) * 0.5f;
		float rY = (Config.PIC_HEIGHT - Config.RATE_HEIGHT) * 0.5f;

		spRate = new Sprite(rX, rY, mTextures.mtxRate, vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// A tap's down, moves and up all arrive here; only the up answers.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					finishWithResult(true);
				return true;
			}
		};
		// Anchors skip 20 pixels in from the right and 40 up from the bottom. For example, a 480
		// by 800 picture with an 100 by 50 skip image gives x 360 and y 710.
		rX = Config.PIC_WIDTH - Config.SKIPRATE_WIDTH - 20;
		rY = Config.PIC_HEIGHT - Config.SKIPRATE_HEIGHT - 40;
		spSkip = new Sprite(rX, rY, mTextures.mtxSkip, vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					finishWithResult(false);
				return true;
			}
		};

		// Attaching the sprites makes them draw; registering them as touch areas is what delivers
		// taps to their onAreaTouched.
		mainScene.attachChild(spRate);
		mainScene.attachChild(spSkip);
		mainScene.registerTouchArea(spRate);
		mainScene.registerTouchArea(spSkip);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue = false;
		// Back takes the skip path instead of the default close, so the prompt is still marked as
		// asked. Other keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finishWithResult(false);
			retValue = true;
		} else {
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}

}
