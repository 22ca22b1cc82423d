/*
 * Runs the main menu on an AndEngine game activity, starting with a splash scene. A one-shot timer
 * then loads the menu textures and scenes and swaps the menu in. Menu clicks open child activities
 * (difficulty, game, results, rate, options, wallpaper) with request codes, and onActivityResult
 * branches on those codes to update level and difficulty, persist them through PreferencesStore
 * and show or hide the continue item. The main ad controller is paused before most child
 * activities are launched and resumed when control comes back. The settings fields are read and
 * written through the GameSettings accessors at the end.
 */
package com.fenvodor.raymanravingrabbids;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class MainActivity extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener, GameSettings {

	/**
	 * Built in onCreateResources and set to null in onDestroy, so getmTextures returns null before
	 * resources are created and after the activity is destroyed.
	 */
	private MenuResources mTextures;

	public MenuResources getmTextures() {
		return mTextures;
	}

	private MenuBackground mTexturesMenuBckg;

	/**
	 * Each ID is compared with IMenuItem.getID() in onMenuItemClicked, so it must match the ID
	 * given to the corresponding menu item when the menu scene is built.
	 */
	public static final int MENU_NEWGAME = 0;
	public static final int MENU_CONTINUE = 1;
	public static final int MENU_OPTIONS = 2;
	public static final int MENU_MORE = 3;
	public static final int MENU_RATE = 4;
	public static final int MENU_LIKE = 5;
	public static final int MENU_WP = 6;

	private Scene splashScene;
	private MenuScene menuScene;

	/**
	 * In-memory settings; they are saved before the options screen opens and reloaded when it
	 * returns, and level and difficulty are also sent to and updated from the game and difficulty
	 * screens.
	 */
	private int gameLevel = 0;
	private int gameDiff = 0;
	private boolean gameBack = false;
	private boolean gameMusic = true;
	private boolean gameSounds = true;
	private boolean gameVibro = true;

	/**
	 * Stays SPLASH until the splash timer fires; onKeyDown uses it so Back and Menu presses during
	 * the splash are consumed and do nothing.
	 */
	private SceneType currentScene = SceneType.SPLASH;

	/**
	 * Request codes that onActivityResult switches on; ACT_ABOUT has no launcher in this class.
	 */
	private static final int ACT_GAME = 0;
	private static final int ACT_DIFF = 1;
	private static final int ACT_OPTS = 2;
	private static final int ACT_ABOUT = 3;
	private static final int ACT_GAMEOVER = 4;
	private static final int ACT_RATE = 5;
	private static final int ACT_WP = 6;

	private enum SceneType {
		SPLASH, MENU,
	}

	/**
	 * Set only from the game screen's "completed" extra in the ACT_GAME result.
	 */
	private boolean gameCompleted = false;

	// ==========================================================
	// View
	// ==========================================================

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		AdFactory.createNotifyAd(getApplicationContext()).loadNotification();

		AdFactory.createIconAd(getApplicationContext()).loadIcon();

		AdControllers.getMainAdController(this).loadAd();
		AirpushHolder.getAirpush(this).startPushNotification(false);
		AirpushHolder.getAirpush(this).startIconAd();

		// Exit quietly on the known EGL swap failure, delegate everything else
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			// Initialised while the anonymous object is built, which happens before
			// setDefaultUncaughtExceptionHandler runs, so it holds the handler that was installed
			// before this one.
			Thread.UncaughtExceptionHandler mDef = Thread.getDefaultUncaughtExceptionHandler();

			@Override
			public void uncaughtException(Thread t, Throwable e) {
				// Only this exact EGL message gets special handling: a toast, a 3-second sleep so
				// the toast can appear, then process exit. Every other throwable goes to the
				// previous handler.
				if (e.getMessage() != null && e.getMessage().contains("eglSwapBuffers failed: EGL_SUCCESS")) {
					try {
						toastOnUIThread("sorry, something gone wrong...\r\n"
								+ e.getMessage());
						e.printStackTrace();
						Thread.sleep(3000);
					} catch (InterruptedException e1) {
					}
					System.exit(0);
				} else
					mDef.uncaughtException(t, e);
			}
		});
	}

	@Override
	protected void onDestroy() {
		mTexturesMenuBckg = null;
		mTextures = null;
		
		AdControllers.ClearMainAC();
		AirpushHolder.clearAirpush();

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the engine's update loop while paused, and onResume restarts it. The null check
		// covers lifecycle calls made before the engine exists.
		if (this.mEngine != null)
			if (this.mEngine.isRunning())
				this.mEngine.stop();
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		if (this.mEngine != null)
			if (!this.mEngine.isRunning())
				this.mEngine.start();
	}

	// ==========================================================
	// Engine
	// ==========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		return EngineConfig.getEngineOptions();
	}

	@Override
	public void onCreateResources(
			final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// Init must run before the splash texture is created. The menu textures are loaded later
		// by loadResources, inside the splash timer.
		mTextures = new MenuResources();
		mTextures.Init(this);
		mTexturesMenuBckg = new MenuBackground(this);
		mTextures.createSplashTexture();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	
	@Override
	public synchronized void onPauseGame() {
		AdControllers.getMainAdController(this).pauseAd();
		super.onPauseGame();
	}
	
	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		AdControllers.getMainAdController(this).resumeAd();
	}

	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		this.initSplashScene();
		pOnCreateSceneCallback.onCreateSceneFinished(this.splashScene);
	}

	@Override
	public void onPopulateScene(final Scene pScene,
			final OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// One-shot 1-second timer. The handler unregisters itself first so it fires only once,
		// then loads menu resources and scenes and switches to the menu scene.
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			@Override
			@SuppressWarnings("synthetic-access")
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);

				loadResources();
				loadScenes();

				// Detaches the splash scene's first child, then the splash scene itself, once the
				// menu scene is active.
				MainActivity.this.splashScene.getChildByIndex(0).detachSelf();
				MainActivity.this.mEngine.setScene(menuScene);
				currentScene = SceneType.MENU;
				splashScene.detachSelf();
				
				AdControllers.getMainAdController(MainActivity.this).resumeAd();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean r = true;
		// Back in the menu shows the wall ad and then falls through to the default Back handling.
		// The Menu key in the menu rebuilds the menu animations. During the splash both keys
		// return true and do nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (currentScene) {
			case MENU:
				AirpushHolder.getAirpush(this).startSmartWallAd();
				r = super.onKeyDown(keyCode, event);
				break;

			default:
				break;
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (currentScene) {

			case MENU:
				menuScene.buildAnimations();
				break;

			default:
				break;
			}
		} else {
			r = super.onKeyDown(keyCode, event);
		}

		return r;
	}

	private void GameWP() {
		try {
			// Tries three pickers in turn: the direct live-wallpaper change intent for this
			// package's wallpaper component, then the generic live-wallpaper chooser, then a
			// vendor-specific wallpaper action. A toast appears only if all three fail.
			ComponentName componentName = new ComponentName(getPackageName(),
					getPackageName()
							+ ".WP.DFEAOSAFE5B29B3A31A447BC87616A149165D1AF");

			// First Create Action
			Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);

			// Next extend this intent to start Live Wallpaper
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					componentName);

			startActivityForResult(intent, ACT_WP);
		} catch (android.content.ActivityNotFoundException e) {

			try {
				// The generic chooser cannot preselect an entry, so the toast tells the user which
				// app name to pick.
				toastOnUIThread("Choose '"+getResources().getString(R.string.app_name)+"' from the list to start the Live Wallpaper",Toast.LENGTH_LONG);

				Intent intent = new Intent(
						WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				startActivityForResult(intent, ACT_WP);

			} catch (android.content.ActivityNotFoundException ex) {

				// Fall back to the Nook wallpaper action
				try {
					Intent intent = new Intent();
					intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
					startActivity(intent);

				} catch (android.content.ActivityNotFoundException ee) {
					toastOnUIThread("no wallpaper picker found...",Toast.LENGTH_SHORT);
				}
			}
		}
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem,
			final float pMenuItemLocalX, final float pMenuItemLocalY) {

		// Known IDs are handled and return true, and any other ID returns false so the click is
		// not consumed.
		switch (pMenuItem.getID()) {

		case MENU_NEWGAME:
			startNewGame();
			return true;
		case MENU_CONTINUE:
			startGame(true);
			return true;
		case MENU_OPTIONS:
			GameOpts();
			return true;
		case MENU_MORE:
			RatingHelper.GetMore(this);
			return true;
		case MENU_RATE:
			RatingHelper.rateApp(this);
			return true;
		case MENU_LIKE:
			RatingHelper.likeApp(this);
			return true;
		case MENU_WP:
			GameWP();
			return true;

		default:
			return false;

		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Each handled case returns early, so the final resumeAd runs only when data is null or
		// the request code matches no case.
		if (data != null) {

			switch (requestCode) {
			case ACT_GAME:

				// Prefs are reloaded before the completion check. On completion the best time is
				// stored for the finished level, the level advances, the new level is saved,
				// continue is hidden, and results are shown for the finished level. With
				// Config.levels at 4, finishing level 3 saves level 0 but shows results for 3.
				gameCompleted = data.getBooleanExtra("completed", false);
				PreferencesStore.LoadPrefs(this);
				if (gameCompleted) {
					GameTimeStore.saveBestTime(this, gameLevel, gameDiff);
					int GLev = gameLevel;
					setGameLevel(GetNextLevel());
					PreferencesStore.SavePrefs(this);
					this.getMenuContinue().setVisible(false);
					showGameOver(GLev, gameDiff);
				} else {
					// An unfinished game leaves a saved game, so the continue item is shown.
					this.getMenuContinue().setVisible(true); // saved game at
																// current
																// level
					AdControllers.getMainAdController(this).resumeAd();
				}

				return;

			case ACT_DIFF:

				if (resultCode == Activity.RESULT_OK) {
					// The difficulty screen sends the chosen item under "GameLevel"; it is stored
					// as the difficulty, which stays as it was when the extra is missing.
					setGameDiff(data.getIntExtra("GameLevel", gameDiff));
					PreferencesStore.SavePrefs(this);
					startGame(false); // start game at menu level selected
				} else {
					AdControllers.getMainAdController(this).resumeAd();
				}
				return;

			case ACT_OPTS:

				// Level and difficulty are recorded before the reload, so changes made on the
				// options screen can be detected.
				int tlev = gameLevel;
				int tdiff = gameDiff;
				PreferencesStore.LoadPrefs(this);

				if ((tlev != gameLevel) || (tdiff != gameDiff))
					this.getMenuContinue().setVisible(false); // clear saved
																// game when
																// level or
																// difficulty
																// changed
				AdControllers.getMainAdController(this).resumeAd();
				return;

			case ACT_GAMEOVER:

				if (resultCode == Activity.RESULT_OK) {
					// The results screen can lead straight into the new-game flow, and otherwise
					// ads resume.
					boolean bCont = data.getBooleanExtra("continue", false);
					if (bCont)
						startNewGame();
					else
						AdControllers.getMainAdController(this).resumeAd();
				}
				return;

			case ACT_RATE:

				// After the rate screen returns with data, the new-game flow runs again and
				// RatePrompt decides once more whether to ask.
				startNewGame();
				return;

			case ACT_ABOUT:

				AdControllers.getMainAdController(this).resumeAd();
				return;

			case ACT_WP:

				AdControllers.getMainAdController(this).resumeAd();
				return;

			}
		}
		AdControllers.getMainAdController(this).resumeAd();
	}

	private int GetNextLevel() {
		return GetNextLevel(gameLevel);
	}

	/**
	 * Wraps to 0 after the last level; with Config.levels of 4, level 3 gives 0 and level 1 gives
	 * 2.
	 */
	public static int GetNextLevel(int ALevel) {
		int GLev = ALevel + 1;
		if (GLev >= Config.levels)
			GLev = 0;
		return GLev;
	}

	/**
	 * Assumes the continue item is child 0 of menuScene. Valid only after loadScenes has built the
	 * menu.
	 */
	private IEntity getMenuContinue() {
		return menuScene.getChildByIndex(0);
	}

	// ==========================================================

	private void initSplashScene() {
		splashScene = MenuSceneFactory.GetSplash(this);
	}

	

	private void loadResources() {
		this.mTexturesMenuBckg.createBackground();
		this.mTextures.createMenuTextures();

	}

	private void loadScenes() {

		// Whether a saved game exists is passed to the factory when the scene is built, and prefs
		// are loaded after the background is applied.
		this.menuScene = MenuSceneFactory.getScene(this, PreferencesStore.hasGame(this));
		this.mTexturesMenuBckg.applyBackground(menuScene);
		PreferencesStore.LoadPrefs(this);
	}

	private void startGame(final boolean cont) {
		// Only new games increase the games count; continuing a saved game does not.
		if (!cont) GameTimeStore.IncGamesCnt(this);
		
		AdControllers.getMainAdController(this).pauseAd();		
		
		Intent i = new Intent();
		i.setClass(getApplicationContext(), GameActivity.class);
		// The game screen gets the continue flag, the level and the background setting, and
		// reports back under ACT_GAME.
		i.putExtra("continue", cont);
		i.putExtra("GameLevel", gameLevel);
		i.putExtra("GameBack", gameBack);

		startActivityForResult(i, ACT_GAME);

	}

	/**
	 * The level is passed in because gameLevel has already moved on by the time results are shown.
	 */
	private void showGameOver(int Level, int Diff) {

		AdControllers.getMainAdController(this).pauseAd();		
		
		Intent i = new Intent();
		i.setClass(getApplicationContext(), ResultsActivity.class);
		i.putExtra("GameLevel", Level);
		i.putExtra("GameDiff", Diff);

		startActivityForResult(i, ACT_GAMEOVER);

	}

	private void GameRate() {

		AdControllers.getMainAdController(this).pauseAd();		
		
		Intent i = new Intent();
		i.setClass(getApplicationContext(), RateActivity.class);

		startActivityForResult(i, ACT_RATE);

	}

	private void startNewGame() {

		// When RatePrompt asks for it, the rate screen replaces the difficulty screen, and the
		// new-game flow continues when its result comes back.
		if (RatePrompt.shouldAskRate(MainActivity.this)) {

			GameRate();

		} else {

			AdControllers.getMainAdController(this).pauseAd();
			
			Intent i = new Intent();
			i.setClass(getApplicationContext(), DifficultyActivity.class);
			// The difficulty screen gets both current values, and its "GameLevel" reply is stored
			// as the difficulty in onActivityResult.
			i.putExtra("GameDiff", gameDiff);
			i.putExtra("GameLevel", gameLevel);
			startActivityForResult(i, ACT_DIFF);
		}

	}

	private void GameOpts() {
		
		AdControllers.getMainAdController(this).pauseAd();
		
		// Current values are saved first, so the options screen and the comparison in
		// onActivityResult both start from them.
		PreferencesStore.SavePrefs(this);
		final Intent intent = new Intent(getBaseContext(), OptionsActivity.class);
		startActivityForResult(intent, ACT_OPTS);
	}

	/**
	 * Reads the camera from mEngine, so it is valid only once the engine has been created.
	 */
	public Camera getCamera() {
		return this.mEngine.getCamera();
	}

	@Override
	public int getGameLevel() {
		return gameLevel;
	}

	@Override
	public int getGameDiff() {
		return gameDiff;
	}

	@Override
	public boolean getGameMusic() {
		return gameMusic;
	}

	@Override
	public boolean getGameBack() {
		return gameBack;
	}

	@Override
	public void setGameLevel(int Level) {
		gameLevel = Level;
	}

	@Override
	public void setGameDiff(int Diff) {
		gameDiff = Diff;
	}

	@Override
	public void setGameMusic(boolean Music) {
		gameMusic = Music;
	}

	@Override
	public void setGameBack(boolean Back) {
		gameBack = Back;
	}

	@Override
	public boolean getGameSounds() {
		return gameSounds;
	}

	@Override
	public boolean getGameVibro() {
		return gameVibro;
	}

	@Override
	public void setGameSounds(boolean Sounds) {
		gameSounds = Sounds;
	}

	@Override
	public void setGameVibro(boolean Vibro) {
		gameVibro = Vibro;
	}

}
