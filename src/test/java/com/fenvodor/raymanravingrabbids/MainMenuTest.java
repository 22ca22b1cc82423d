/*
 * Tests the main menu under Robolectric: the switch from splash to menu, the stacked layout, the
 * back key, and each item's round trip. Tapping an item starts a child activity; Drive hands the
 * child's result back; the test then checks the "Game" and "GamePref" preferences, the next intent
 * started and whether Continue is shown. Each test starts from empty preferences, so tests that
 * need a saved game write it before launching.
 */
package com.fenvodor.raymanravingrabbids;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.preference.ListPreference;
import android.view.KeyEvent;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.GINbEsVI.VcqBYmvC87539.Airpush;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * Set by launch or Drive.start in each test; item reads from it, so one of those must run
	 * first.
	 */
	private MainActivity main;

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * A positive "SprCount" in "Game" is what these tests treat as a saved game; it is written
	 * before launch so the new menu sees it.
	 */
	private static void saveGame() {
		prefs("Game").edit().putInt("SprCount", 5).commit();
	}

	/**
	 * The cast fails if the splash is still showing, which is why the idle comes first.
	 */
	private MenuScene launch() {
		main = Drive.start(MainActivity.class, new Intent());
		Drive.idle(1.1);
		return (MenuScene) main.getEngine().getScene();
	}

	private SpriteMenuItem item(int id) {
		return Drive.item(main, id);
	}

	@Test
	public void startShowsTheMenuAfterTheSplashWithContinueOnlyForASavedGame() {
		main = Drive.start(MainActivity.class, new Intent());
		// Straight after start the scene is still the splash.
		assertFalse(main.getEngine().getScene() instanceof MenuScene);
		Drive.idle(1.1);
		assertTrue(main.getEngine().getScene() instanceof MenuScene);
		assertFalse(item(MainActivity.MENU_CONTINUE).isVisible());

		saveGame();
		launch();
		assertTrue(item(MainActivity.MENU_CONTINUE).isVisible());
	}

	@Test
	public void menuIsStackedInOrderWithContinueFirstAndEnlarged() {
		MenuScene menu = launch();
		float top = 0;
		for (int i = 0; i < menu.getChildCount(); i++) {
			SpriteMenuItem item = (SpriteMenuItem) menu.getChildByIndex(i);
			// Items scale about their centre, so the visible top is y plus half the height lost; a
			// 100-high item at scale 1.4 is 140 high and its top is y minus 20.
			float h = item.getHeight() * item.getScaleY();
			float itemTop = item.getY() + (item.getHeight() - h) / 2;
			// 240 is half the 480-wide camera, so every item is centred horizontally.
			assertEquals(240, item.getX() + item.getWidth() / 2, 0.01);
			if (i > 0)
				assertEquals(top + Config.MENU_SPACING, itemTop, 0.01);
			top = itemTop + h;
		}
		assertEquals(1.4f, item(MainActivity.MENU_CONTINUE).getScaleX(), 0);
		// After the loop, top is the bottom of the last item; this ties the space below the stack
		// to the first item's position, so vertical placement is checked as well as spacing.
		assertEquals(800 - top, ((SpriteMenuItem) menu.getChildByIndex(0)).getY() - 10, 0.01);

		// Moving an item off its place and pressing the menu key shows that the key lays the menu
		// out again.
		item(MainActivity.MENU_NEWGAME).setPosition(0, 0);
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(240, item(MainActivity.MENU_NEWGAME).getX() + item(MainActivity.MENU_NEWGAME).getWidth() / 2, 0.01);
	}

	@Test
	public void backIsSwallowedDuringTheSplashAndLeavesFromTheMenuWithTheSmartWall() {
		main = Drive.start(MainActivity.class, new Intent());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());

		Drive.idle(1.1);
		// Cleared after the splash, so only requests made by the back key are seen.
		Airpush.REQUESTS.clear();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		assertEquals("smartwall", Airpush.REQUESTS.get(0));
	}

	@Test
	public void newGameChoosesADifficultyStoresItAndStartsAFreshGame() {
		launch();
		Drive.tap(main, item(MainActivity.MENU_NEWGAME));
		Intent choose = Drive.nextStarted(main);
		assertEquals(DifficultyActivity.class.getName(), choose.getComponent().getClassName());
		// With nothing stored, the menu passes difficulty 1 to the chooser.
		assertEquals(1, choose.getIntExtra("GameDiff", -1));

		DifficultyActivity difficulty = Drive.start(DifficultyActivity.class, choose);
		MenuScene levels = (MenuScene) difficulty.getEngine().getScene();
		// The chooser has six items and a child's index matches its difficulty: child 1, the
		// current difficulty, is enlarged and tapping child 3 stores "3".
		assertEquals(6, levels.getChildCount());
		assertEquals(1.4f, levels.getChildByIndex(1).getScaleX(), 0);
		assertEquals(1f, levels.getChildByIndex(3).getScaleX(), 0);
		Drive.tap(difficulty, (SpriteMenuItem) levels.getChildByIndex(3));
		assertTrue(difficulty.isFinishing());
		// Finishing the child does not deliver its result; answer passes it to the menu.
		Drive.answer(main, choose, difficulty);

		// The difficulty is stored as a string, and a new game resets the level to "0".
		assertEquals("3", prefs("GamePref").getString("GameDiff", null));
		assertEquals("0", prefs("GamePref").getString("GameLevel", null));
		Intent game = Drive.nextStarted(main);
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertFalse(game.getBooleanExtra("continue", true));
		assertEquals(0, game.getIntExtra("GameLevel", -1));
		assertTrue(game.getBooleanExtra("GameBack", false));
		// Only a new game is counted; continuing a game leaves the count at 0.
		assertEquals(1, GameTimeStore.GetGamesCnt(main));
	}

	@Test
	public void backFromTheDifficultyScreenChangesNothing() {
		launch();
		Drive.tap(main, item(MainActivity.MENU_NEWGAME));
		Intent choose = Drive.nextStarted(main);
		DifficultyActivity byItem = Drive.start(DifficultyActivity.class, choose);
		Drive.tap(byItem, (SpriteMenuItem) ((MenuScene) byItem.getEngine().getScene()).getChildByIndex(DifficultyActivity.MENU_BACK));
		// Leaving by the back item cancels the choice.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(byItem).getResultCode());

		DifficultyActivity byKey = Drive.start(DifficultyActivity.class, choose);
		byKey.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(byKey.isFinishing());
		Drive.answer(main, choose, byKey);
		// No game is started, the difficulty stays at its default 1 and nothing is written.
		assertNull(shadowOf(main).getNextStartedActivityForResult());
		assertEquals(1, main.getGameDiff());
		assertFalse(prefs("GamePref").contains("GameDiff"));
	}

	@Test
	public void continueStartsTheSavedGameWithoutCountingIt() {
		saveGame();
		launch();
		Drive.tap(main, item(MainActivity.MENU_CONTINUE));
		Intent game = Drive.nextStarted(main);
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertTrue(game.getBooleanExtra("continue", false));
		assertEquals(0, GameTimeStore.GetGamesCnt(main));
	}

	@Test
	public void optionsAreReloadedOnReturnAndAChangedDifficultyDropsTheSavedGame() {
		saveGame();
		launch();
		Drive.tap(main, item(MainActivity.MENU_OPTIONS));
		Intent open = Drive.nextStarted(main);
		assertEquals(OptionsActivity.class.getName(), open.getComponent().getClassName());
		OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class, open).setup().get();
		@SuppressWarnings("deprecation")
		ListPreference difficulty = (ListPreference) options.findPreference("GameDiff");
		assertEquals("Easy", difficulty.getEntry());
		// The options screen sets its result with an intent when created, so pressing back returns
		// a result the menu acts on.
		options.onBackPressed();
		Drive.answer(main, open, options);
		// Leaving the options with the difficulty unchanged keeps the saved game.
		assertTrue(item(MainActivity.MENU_CONTINUE).isVisible());

		Drive.tap(main, item(MainActivity.MENU_OPTIONS));
		open = Drive.nextStarted(main);
		options = Robolectric.buildActivity(OptionsActivity.class, open).setup().get();
		@SuppressWarnings("deprecation")
		ListPreference changed = (ListPreference) options.findPreference("GameDiff");
		// Setting "4" changes the difficulty, and the saved game is dropped.
		changed.setValue("4");
		assertEquals("Very hard", changed.getEntry());
		options.onBackPressed();
		Drive.answer(main, open, options);
		assertEquals(4, main.getGameDiff());
		assertFalse(item(MainActivity.MENU_CONTINUE).isVisible());
	}

	@Test
	public void liveWallpaperAsksThePickerForTheDeclaredWallpaperService() throws Exception {
		launch();
		Drive.tap(main, item(MainActivity.MENU_WP));
		Intent pick = Drive.nextStarted(main);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, pick.getAction());
		ComponentName wallpaper = pick.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		// Throws if no service with this component is declared, so the test fails unless the
		// picker is sent to a declared service with the wallpaper permission and metadata.
		ServiceInfo service = main.getPackageManager().getServiceInfo(wallpaper, PackageManager.GET_META_DATA);
		assertEquals("android.permission.BIND_WALLPAPER", service.permission);
		assertEquals(R.xml.wallpaper, service.metaData.getInt("android.service.wallpaper"));
		assertTrue(LiveWallpaperService.class.isAssignableFrom(Class.forName(wallpaper.getClassName())));
	}

	@Test
	public void aCompletedGameSavesTheBestTimeAdvancesAndShowsTheResults() {
		saveGame();
		launch();
		Drive.tap(main, item(MainActivity.MENU_CONTINUE));
		Intent game = Drive.nextStarted(main);
		// A time is recorded before the result arrives, so the completed path has a time to save
		// as the best for level 0 at difficulty 1.
		GameTimeStore.addGameTime(main, 30000);
		shadowOf(main).receiveResult(game, Activity.RESULT_OK, new Intent().putExtra("completed", true));

		assertEquals(30000, GameTimeStore.GetBestTime(main, 0, 1)[0]);
		// A completed picture advances the stored level to "1" and hides Continue; the results
		// screen still gets the finished level 0.
		assertEquals("1", prefs("GamePref").getString("GameLevel", null));
		assertFalse(item(MainActivity.MENU_CONTINUE).isVisible());
		Intent results = Drive.nextStarted(main);
		assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
		assertEquals(0, results.getIntExtra("GameLevel", -1));
		assertEquals(1, results.getIntExtra("GameDiff", -1));

		// When the results screen returns with "continue", the menu opens the difficulty chooser
		// for the next game.
		shadowOf(main).receiveResult(results, Activity.RESULT_OK, new Intent().putExtra("continue", true));
		assertEquals(DifficultyActivity.class.getName(), Drive.nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void aGameLeftUnfinishedOffersContinue() {
		main = Drive.newGame(0);
		Intent game = Drive.nextStarted(main);
		shadowOf(main).receiveResult(game, Activity.RESULT_OK, new Intent().putExtra("completed", false));
		assertTrue(item(MainActivity.MENU_CONTINUE).isVisible());
		// An unfinished game keeps its level and shows Continue.
		assertEquals("0", prefs("GamePref").getString("GameLevel", null));
	}

	@Test
	public void nextLevelWrapsAfterTheLastPicture() {
		assertEquals(1, MainActivity.GetNextLevel(0));
		// The last picture wraps back to level 0.
		assertEquals(0, MainActivity.GetNextLevel(Config.levels - 1));
	}
}
