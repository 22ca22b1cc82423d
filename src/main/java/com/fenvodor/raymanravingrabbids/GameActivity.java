/*
 * Runs one jigsaw-style puzzle session on AndEngine. The engine calls onCreateResources, then
 * onCreateScene, which builds the scene, background and HUD and starts the clock, then
 * onPopulateScene, which after one second loads preferences and any saved sprites and calls
 * NewGame. Unplaced sprites are children of mainScene, and returnSpriteToBackground moves each one
 * onto the background sprite. Progress is the share of sprites on the background, and
 * checkCompleted ends the game once mainScene is empty. Play time is kept in GameTimeStore across
 * pauses, and pausing an unfinished game saves state and closes the activity with a result.
 */
package com.fenvodor.raymanravingrabbids;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class GameActivity extends BaseGameActivity implements GameSettings{
	private TimerHandler gameTimer;
	private GameTextures mTextures;
	private MusicController mMusics;
	private Font mFont;

	private Scene mainScene;
	private BackgroundLoader mTexturesBckg;
    /**
     * True when mainScene already had children as NewGame began, meaning LoadState restored
     * sprites, so no new cut is made.
     */
    private boolean loadedGame;
	/**
	 * onCreate overwrites this from the "continue" extra, which defaults to true when absent.
	 */
	private boolean continueGame = false;
	/**
	 * Set only by checkCompleted, and onPauseGame uses it to pick which end time it counts.
	 */
	public boolean finished = false;
	private Rectangle moveRect;
	private Sprite currSprite;
	private int dX = 0, dY = 0;
	private int gameLevel;
	private int gameDiff = 0;
	/**
	 * dMin is replaced by Difficulty.getMinDistance whenever setGameDiff runs.
	 */
	private int dMin = 100, dDelta = 20;
	private boolean gameMusic, gameBack = true, gameSounds, gameVibro;
	/**
	 * mStartTime is reset on every resume and restart, so each pause adds only the span since
	 * then.
	 */
	private long mStartTime = 0, mEndTime;
	private Text sprTime, sprProgress;
	/**
	 * Value in milliseconds shown on the HUD clock, advanced by 1000 per timer tick rather than
	 * read from wall time.
	 */
	private long mTimePlayed = 0;

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		Engine res = super.onCreateEngine(pEngineOptions);
		// Without this, the mEngine.vibrate call in returnSpriteToBackground has no vibrator to
		// use.
		res.enableVibrator(this);
		return res;
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		return EngineConfig.getEngineOptions();
	}

	@Override
	public void onCreateResources(
			final OnCreateResourcesCallback resourcesCallback) throws Exception {
		mTextures = new GameTextures();
		mTextures.Init(this);
		mMusics = new MusicController();
		mMusics.Init(this);
		// A bold default typeface at size 32, antialiased, in white, is drawn into a 256 by 256
		// font texture.
		mFont = FontFactory.create(this.getFontManager(),
				this.getTextureManager(), 256, 256,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, true,
				Color.WHITE_ARGB_PACKED_INT);
		mFont.load();
		mTexturesBckg = new BackgroundLoader(this,
				"obymqlzjde3038e6267a41c7841709707eb68f54.png");
		// Only objects are created here; textures and music are loaded later by loadResources in
		// onCreateScene.
		resourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onDestroyResources() throws Exception {
		if (mMusics!=null) mMusics.DestroyMusic();
		super.onDestroyResources();
	}
	
	@Override
	public void onCreateScene(final OnCreateSceneCallback sceneCallback)
			throws Exception {
		// Order matters: loadScenes applies the background to mainScene, so InitScenes must come
		// first, and loadHUD uses the clock texture, so loadResources must run before loadScenes.
		InitScenes();
		loadResources();
		loadScenes();

		mEngine.setScene(mainScene);
		createTimer();
		sceneCallback.onCreateSceneFinished(mainScene);
	}

	@Override
	public void onPopulateScene(final Scene pScene,
			final OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {
		// One-shot delay: the callback unregisters its own handler, so it runs once. LoadState
		// comes before NewGame so that restored sprites make mainScene non-empty and NewGame keeps
		// them.
		mEngine.registerUpdateHandler(new TimerHandler(1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						LoadState(continueGame);
						NewGame();
					}
				}));

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// A missing "GameLevel" extra gives level 0, and a missing "GameBack" extra leaves the
		// background on.
		continueGame = intent.getBooleanExtra("continue", true);
		gameLevel = intent.getIntExtra("GameLevel",0);
		gameBack = intent.getBooleanExtra("GameBack",true);
	}

	@Override
	protected void onDestroy() {
		mTexturesBckg = null;
		mTextures = null;
		super.onDestroy();
	}
	
	@Override
	protected void onSetContentView() {
		final LinearLayout llMain = new LinearLayout(this);
		llMain.setOrientation(LinearLayout.VERTICAL);
		final LinearLayout.LayoutParams llmp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		llmp.gravity = Gravity.CENTER;
		llMain.setBackgroundResource(R.drawable.game_background);
		// The render surface sits in a FrameLayout, centered horizontally and filling vertically,
		// inside a vertical LinearLayout that shows the game_background drawable around it.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		
		final FrameLayout flGame = new FrameLayout(this);
		FrameLayout.LayoutParams flgp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		flgp.gravity = Gravity.CENTER;
		flGame.setLayoutParams(flgp);
		FrameLayout.LayoutParams gp = new FrameLayout.LayoutParams(BaseGameActivity.createSurfaceViewLayoutParams());
		gp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.FILL_VERTICAL;
		flGame.addView(mRenderSurfaceView, gp);
		
		llMain.addView(flGame);

		this.setContentView(llMain, llmp);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false; 

		// Back ends the session as not completed, saving state through finishGame, and returning
		// true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN) {
			finishGame(false);
			result = true;
		} else result = super.onKeyDown(keyCode, event);
		
		return result;
	}
	
	@Override
	public synchronized void onPauseGame() {
		mMusics.PauseMusic();
		super.onPauseGame();
		// An unfinished game counts up to now and then closes the activity. A finished one counts
		// only up to mEndTime: started at 10000 and completed at 70000, then paused at 90000, it
		// adds 60000.
		if (!finished) {
			GameTimeStore.addGameTime(this, (System.currentTimeMillis() - mStartTime));
			finishGame(false);
		} else GameTimeStore.addGameTime(this, (mEndTime - mStartTime));
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		mStartTime = System.currentTimeMillis();
		// For a continued game, each resume adds the total read from GameTimeStore to the clock.
		if (continueGame) mTimePlayed += GameTimeStore.GetGameTime(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Items are looked up by position 0 to 3, so the menu resource must keep this order, and
		// each title offers the opposite of the current flag.
		menu.getItem(0).setTitle(this.gameBack?"disable background":"enable background");
		menu.getItem(1).setTitle(this.gameMusic?"disable music":"enable music");
		menu.getItem(2).setTitle(this.gameSounds?"disable sounds":"enable sounds");
		menu.getItem(3).setTitle(this.gameVibro?"disable vibration":"enable vibration");
        return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res = true;
		switch (item.getItemId())
        {
			case R.id.button03: setGameBack(!gameBack); break;
			case R.id.button05: setGameMusic(!gameMusic); break;
			case R.id.button02: setGameSounds(!gameSounds); break;
			case R.id.button06: setGameVibro(!gameVibro); break;
            case R.id.button01:
            	restartGame(); break;
            case R.id.button04: finishGame(false); break;
            // The new level is saved to preferences before the restart, so the choice persists.
            case R.id.nextLevel: 
            	setGameLevel(MainActivity.GetNextLevel(gameLevel));
            	PreferencesStore.SavePrefs(this);
            	restartGame();
            	break;
            default: res = false;
        }
		return res;
	}
	
	
	private void loadResources() {
		this.mTexturesBckg.createBackground(this.gameLevel,this.gameBack);
		this.mTextures.loadColorTexture(this.gameLevel);
		this.mTextures.createAtlases();
		this.mTextures.loadTextures();
		this.mMusics.loadMusic();
	}

	private void InitScenes() {
		mainScene = SceneFactory.GetScene();
	}

	private void loadHUD() {
		final HUD hud = new HUD();
		
		final Sprite sprClock = new Sprite(0, 0, this.mTextures.mClockTexture,
				getVertexBufferObjectManager());

		// The placeholder strings set how many characters each Text can later hold: ten for the
		// clock, as in " 00:00:00 ", and six for progress, as in "100% ".
		sprTime = new Text(30, 0, this.mFont, "_00:00:00_",
				new TextOptions(HorizontalAlign.LEFT),
				getVertexBufferObjectManager());
		
		sprProgress = new Text(0, 0, this.mFont, "______",
				new TextOptions(HorizontalAlign.RIGHT),
				getVertexBufferObjectManager());
		// Right-aligns the progress text using the width of its placeholder.
		sprProgress.setX(mEngine.getCamera().getWidth() - sprProgress.getWidth());

		hud.attachChild(sprClock);
		hud.attachChild(sprTime);
		hud.attachChild(sprProgress);
		// Moves the whole HUD row to the bottom edge of the camera.
		hud.setY(mEngine.getCamera().getHeight() - sprTime.getHeight());
		mEngine.getCamera().setHUD(hud);
	}

	private void loadScenes() {
		this.mTexturesBckg.applyBackground(this.mainScene,this.gameBack);
		// The background sprite is dimmed to Config.bckgColorAlpha only while the background is
		// enabled.
		if (gameBack) getBckgSprite().setAlpha(Config.bckgColorAlpha);
		this.moveRect = this.mTextures.GetMoveRect();
		this.loadHUD();
	}
	
	private void SaveState() {
		PreferencesStore.SavePrefs(this);
		GameStateStore.SaveObjs(this);
	}
	
	private void LoadState(boolean ALoadGame) {
		PreferencesStore.LoadPrefs(this);
		if (ALoadGame) GameStateStore.LoadObjs(this);
	}
	
	private void UpdateProgress() {
		// With 30 sprites on the background and 70 still in the scene, 30*100/(70+30) gives "30%
		// ". Integer division rounds down.
		this.sprProgress.setText(this.getBckgSprite().getChildCount()*100/(this.mainScene.getChildCount() + this.getBckgSprite().getChildCount())+"% ");
	}

	private void NewGame() {
		this.mTextures.changeColorBig(gameLevel); // change puzzle color
		// Touch binding is off while sprites are cut and scattered, and the finally block turns it
		// back on even if that throws.
		mainScene.setTouchAreaBindingOnActionDownEnabled(false);
		try {
			this.loadedGame = this.mainScene.getChildCount()>0;
			if (!this.loadedGame) { // if is not loaded game then it is new game
				// The stored time is cleared only for a new game, so a restored game keeps its
				// accumulated time.
				GameTimeStore.ClearGameTime(GameActivity.this); // clear timer
				mTimePlayed = 0; // current timer value
				(new PuzzleCutter(this))
					.CutImage(0, 0,
						Config.PIC_WIDTH,
						Config.PIC_HEIGHT); // cut image to pieces
				(new SpriteScatterer(this.mainScene, 1)).scatter(this); // scatter pieces
			}
			this.UpdateProgress(); // update progress legend
		} finally {
			mainScene.setTouchAreaBindingOnActionDownEnabled(true);
		}
	}

	public void setGameMusic(boolean AMusic) {
		gameMusic = AMusic;
		// Turning music off pauses it rather than stopping it, so turning it back on resumes at
		// the same point.
		if (gameMusic) mMusics.ResumeMusic();
		else mMusics.PauseMusic();
	}
	
	public void setGameBack(boolean ABack) {
		// Does nothing when the value is unchanged. With a background present, on gives a tinted,
		// dimmed sprite, and off gives an opaque sprite over a transparent color.
		if (this.gameBack!=ABack) {
			this.gameBack = ABack;
			if (this.getBckg()!=null) {
				mTexturesBckg.SwitchBckg(ABack);
				if (this.gameBack) {
					this.getBckg().setColor(0.80392156862745098039f,0.78823529411764705882f,0.78823529411764705882f);
					getBckgSprite().setAlpha(Config.bckgColorAlpha);
				} else {
					getBckgSprite().setAlpha(1);
					getBckg().setColor(Color.TRANSPARENT);
				} // else
			} // if (this.getBckg()!=null)
		} // if (this.gameBack!=ABack)
	}
	
	public void setGameDiff(int ADiff) {
		gameDiff = ADiff;
		// Difficulty also sets the minimum distance returned by getdMin.
		this.dMin = Difficulty.getMinDistance(this.gameDiff);
	}

	  public void setGameLevel(int ALevel) {
		  this.gameLevel = ALevel;
		  // The background is swapped at once, while pieces change only on the next NewGame.
		  mTexturesBckg.ChangeBackground(this.gameLevel);
	  }
	  
	public void checkCompleted() {
		// An empty mainScene means every sprite has been returned. The clock timer is stopped so
		// the displayed time freezes, and the saved game is cleared before finishing as completed.
		if (mainScene.getChildCount() == 0) {
			finished = true;
			mEndTime = System.currentTimeMillis();
			GameStateStore.clearSavedGame(GameActivity.this);
			mEngine.unregisterUpdateHandler(gameTimer);
			finishGame(true);
		}
	}

	public void finishGame(boolean AFinished) {
		// Stored before the result reaches MainActivity, which reloads and saves these preferences.
		SaveState();
		Intent inte = new Intent();
		// MainActivity reads "completed" to tell a solved puzzle from an abandoned one.
		inte.putExtra("completed", AFinished);
		this.setResult(Activity.RESULT_OK, inte);
		this.finish();
	}

	/**
	 * Puts a piece back on the background sprite at the home position kept in its PieceData.
	 * Sprites without user data are left where they are, although the move rectangle is still
	 * detached.
	 */
	public void returnSpriteToBackground(Sprite ASprite) {
		if (this.moveRect.hasParent())
			this.moveRect.detachSelf();
		if (ASprite.getUserData()!=null) {
	    	PieceData oData = ((PieceData)ASprite.getUserData());
	    	// Tag 0 is cleared on every returned sprite. sortChildren then reorders the scene
	    	// after the removal.
	    	ASprite.setTag(0);
	    	ASprite.detachSelf();
	    	this.setCurrSprite(null);
	    	this.getBckgSprite().attachChild(ASprite);
	    	ASprite.setX(oData.getOrigX());
	    	ASprite.setY(oData.getOrigY());
	    	this.UpdateProgress();
	    	if (gameSounds)
	    		this.mMusics.Click();
	    	if (gameVibro)
	    		this.mEngine.vibrate(250);
	    	mainScene.sortChildren();
		} // if
	}

	/**
	 * Play time up to now is stored before the saved game is wiped. mStartTime is reset so the
	 * next pause does not count the same interval twice. The pieces are swapped on the update
	 * thread, which walks the scene, not on the UI thread that picks the menu item.
	 */
	private void restartGame() {
		// Started at 5000 and restarted at 65000, it adds 60000 and then counts from 65000.
		long newStartTime = System.currentTimeMillis();
		GameTimeStore.addGameTime(this, (newStartTime - mStartTime));
		mStartTime = newStartTime;
		GameStateStore.clearSavedGame(this);
		mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				GameStateStore.ClearGame(GameActivity.this);
				NewGame();
			}
		});
	}

	private void createTimer(){
		// Auto-reset makes this fire every second on the update thread until checkCompleted
		// unregisters it.
		this.gameTimer = new TimerHandler(1f, new ITimerCallback(){
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mTimePlayed += 1000L;
				sprTime.setText(" "+GameTimeStore.FormatGameTime(mTimePlayed)+" ");
			}

		});
		gameTimer.setAutoReset(true);
		mEngine.registerUpdateHandler(this.gameTimer);
	}
	
	private SpriteBackground getBckg() {
		// The cast requires the scene background to be a SpriteBackground, or a ClassCastException
		// follows.
		return (SpriteBackground) mainScene.getBackground();
	}

	public Sprite getBckgSprite() {
		return getBckg().getSprite();
	}
	
	public GameTextures getmTextures() {
		return mTextures;
	}

	public int getGameLevel() {
		return gameLevel;
	}

	public int getGameDiff() {
		return gameDiff;
	}

	public boolean getGameMusic() {
		return gameMusic;
	}

	public boolean getGameBack() {
		return gameBack;
	}

	public int getdX() {
		return dX;
	}

	public int getdY() {
		return dY;
	}

	public int getdMin() {
		return dMin;
	}
	public Scene getMainScene() {
		return mainScene;
	}

	public int getdDelta() {
		return dDelta;
	}

	public Rectangle getMoveRect() {
		return moveRect;
	}
	
	public Sprite getCurrSprite() {
		return this.currSprite;
	}
	  
	public void setCurrSprite(Sprite currSprite) {
		this.currSprite = currSprite;
	}

	/**
	 * getGameSounds, getGameVibro and their setters implement the GameSettings interface.
	 */
	@Override
	public boolean getGameSounds() {
		return gameSounds;
	}

	@Override
	public boolean getGameVibro() {
		return gameVibro;
	}

	@Override
	public void setGameSounds(boolean ASounds) {
		gameSounds = ASounds;
	}

	@Override
	public void setGameVibro(boolean AVibro) {
		gameVibro = AVibro;
	}
	
}
