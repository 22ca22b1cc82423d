/*
 * Shows the results screen after a picture: it reads the picture level and difficulty from the
 * launching Intent, builds a menu scene over the level's background with a centered block of time
 * statistics, and reports back whether the player continues. AndEngine calls
 * onCreateEngineOptions, onCreateResources, onCreateScene and onPopulateScene in that order, so
 * the textures and font loaded in the second step exist when the scene is built in the third. The
 * game-over ad controller is loaded on create, paused and resumed with the activity, and cleared
 * on destroy.
 */
package com.fenvodor.raymanravingrabbids;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.HorizontalAlign;

public class ResultsActivity extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener {

    /**
     * IDs are chained so they stay consecutive, 0 to 3; onMenuItemClicked matches getID() against
     * them, so menu items need these same IDs.
     */
    public static final int MENU_NEXT = 0;
    public static final int MENU_RATE = MENU_NEXT + 1;
    public static final int MENU_MORE = MENU_RATE + 1;
    public static final int MENU_LIKE = MENU_MORE + 1;

    private MenuScene menuScene;
    private BackgroundLoader mTexturesBckg;
    private MenuTextures mTextures;
    private Font mFont;

    private int currLevel = 0;
    private int currDiff = 0;
    /**
     * Bottom edge of the statistics text (ad space plus text height), set in loadScenes and read
     * through getTextHeight.
     */
    private int textHeight = 0;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        Intent it = getIntent();
        // Missing extras default to 0, so a bare launch shows picture #1 at difficulty 0.
        currLevel = it.getIntExtra("GameLevel", 0);
        currDiff  = it.getIntExtra("GameDiff", 0);

        AdControllers.getGameOverAdController(this).loadAd();
    }

    @Override
    protected void onDestroy() {
        mTexturesBckg = null;
        mTextures = null;
        AdControllers.ClearGameOverAC();
        super.onDestroy();
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        return EngineConfig.getEngineOptions();
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
        mTextures = new MenuTextures();
        mTextures.Init(this);

        mTexturesBckg = new BackgroundLoader(this, "obymqlzjde3038e6267a41c7841709707eb68f54.png");

        // Glyphs of a 32 px bold default typeface go into a 256x256 atlas; load() runs here so the
        // Text built in onCreateScene can use the font.
        mFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32);
        mFont.load();

        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
        // loadResources runs first so the background for currLevel exists when loadScenes applies
        // it to the menu scene.
        loadResources();
        loadScenes();
        pOnCreateSceneCallback.onCreateSceneFinished(this.menuScene);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
        mEngine.setScene(menuScene);
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();
        AdControllers.getGameOverAdController(this).resumeAd();
    };

    @Override
    protected void onPause() { AdControllers.getGameOverAdController(this).pauseAd();
        super.onPause();
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Menu act only on ACTION_DOWN and return true to consume the key. Back closes
        // with continue=false, Menu replays the menu animations, and other keys go to the base
        // class.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishWithResult(false);
        } else if(keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.menuScene.buildAnimations();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
        switch(pMenuItem.getID()) {
            case MENU_NEXT:
                finishWithResult(true);
                return true;
            case MENU_RATE:
                RatingHelper.rateApp(this);
                return true;
            case MENU_MORE:
                RatingHelper.GetMore(this);
                return true;
            case MENU_LIKE:
                RatingHelper.likeApp(this);
                return true;
            default:
                return false;
        }
    }

    /**
     * Always RESULT_OK; the caller tells Next from Back only by the "continue" extra, which is
     * true from MENU_NEXT and false from Back.
     */
    private void finishWithResult(boolean ANewGame) {
        Intent it = new Intent();
        it.putExtra("continue", ANewGame);
        setResult(Activity.RESULT_OK, it);
        finish();
    }

    // returns current camera
    public Camera getCamera() {
        return mEngine.getCamera();
    }

    public MenuTextures getmTextures() {
        return mTextures;
    }

    public int getTextHeight() {
        return textHeight;
    }

    // Textures loading
    private void loadResources() {
        mTexturesBckg.createBackground(currLevel, true);
        mTextures.loadMenuTextures();
    }

    private Text buildBestResultsText() {
        long timeGame = GameTimeStore.GetGameTime(this);
        long timeAll  = GameTimeStore.GetAllTime(this);
        long[] tRecords = GameTimeStore.GetBestTime(this, currLevel, currDiff);

        String sBest = "BEST RESULTS\npicture #"+(currLevel + 1)+" on level "+Difficulty.getDifficultyName(currDiff);
        // Only positive records are listed, and j counts just the listed ones, so records {0, 5,
        // 8} print as #1 and #2 with no gap.
        for (int i = 0, j = 1; i < tRecords.length; i++){
            if (tRecords[i] > 0) {
                sBest += "\n#" + (j++) + ". " + GameTimeStore.FormatTime(tRecords[i]);
            }
        }

        Text sprText = new Text(0, 0, mFont, "\nTime killed: "+
                GameTimeStore.FormatTime(timeGame)+"\nTotal time killed:\n"+
                GameTimeStore.FormatTime(timeAll)+"\n"+sBest,
                new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());

        // Centered: a 480 px camera and a 300 px wide text give x = (480 - 300) * 0.5 = 90, and
        // the top sits at Config.adSpace.
        sprText.setX((getCamera().getWidth() - sprText.getWidth()) * 0.5f);
        sprText.setY(Config.adSpace);
        return sprText;
    }

    // Scene loading
    private void loadScenes() {
        Text sprText = buildBestResultsText();
        // textHeight is stored before ResultsMenuFactory.getScene receives this activity, so
        // getTextHeight already returns the final value during that call.
        textHeight = (int) Config.adSpace + (int) sprText.getHeight();
        menuScene = ResultsMenuFactory.getScene(this);
        mTexturesBckg.applyBackground(menuScene, true);
        ((SpriteBackground)menuScene.getBackground()).getSprite().setAlpha(Config.bckgColorAlpha);
        menuScene.attachChild(sprText);

    }
}
