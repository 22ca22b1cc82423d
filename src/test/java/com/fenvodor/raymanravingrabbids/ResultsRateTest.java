/*
 * Tests the results screen, the rate prompt and the store and share links by starting activities
 * with Drive, tapping children of their AndEngine scenes and reading the intents that Robolectric
 * records. Best times and total time are written through GameTimeStore, and ResultsActivity reads
 * them back for the level and difficulty it gets as extras. RatePrompt decides whether to ask for
 * a rating from the count of games played, the time of the last ask and the rated flag. The
 * helpers results, opened and child wrap these three steps for every test.
 */
package com.fenvodor.raymanravingrabbids;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ResultsRateTest {
	/**
	 * The store page that every rate button is expected to open, whichever screen it is on.
	 */
	private static final String STORE = "market://details?id=com.fenvodor.raymanravingrabbids";
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The level and difficulty go in as the "GameLevel" and "GameDiff" extras, which select which
	 * best times are shown.
	 */
	private ResultsActivity results(int level, int diff) {
		return Drive.start(ResultsActivity.class, new Intent().putExtra("GameLevel", level).putExtra("GameDiff", diff));
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each later call sees the next
	 * intent the activity started.
	 */
	private static String opened(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	/**
	 * Both casts assume an AndEngine activity whose scene child at that index is a shape that
	 * Drive.tap can hit.
	 */
	private static RectangularShape child(Activity game, int index) {
		return (RectangularShape) ((org.andengine.ui.activity.BaseGameActivity) game).getEngine().getScene().getChildByIndex(index);
	}

	@Test
	public void resultsShowTheTimesAndBestTimesAboveTheMenuAndAnswerNextOrBack() {
		// Two games are stored for level 1, difficulty 2, first 65 s and then 30 s. ClearGameTime
		// resets the time of one game but not the total, which the text shows as 65 + 30 = 95 s,
		// "1min, 35sec".
		GameTimeStore.addGameTime(context, 65000);
		GameTimeStore.saveBestTime(context, 1, 2);
		GameTimeStore.ClearGameTime(context);
		GameTimeStore.addGameTime(context, 30000);
		GameTimeStore.saveBestTime(context, 1, 2);

		ResultsActivity shown = results(1, 2);
		Scene scene = shown.getEngine().getScene();
		// The text is the last child, after the four menu items at indices 0 to 3. The best times
		// are listed from fastest to slowest.
		Text text = (Text) scene.getChildByIndex(scene.getChildCount() - 1);
		assertEquals("\nTime killed: 30sec\nTotal time killed:\n1min, 35sec\nBEST RESULTS\npicture #2 on level Normal\n#1. 30sec\n#2. 1min, 5sec",
				text.getText().toString());
		for (int i = 0; i < 4; i++) {
			SpriteMenuItem item = (SpriteMenuItem) scene.getChildByIndex(i);
			assertEquals(i, item.getID());
			// The left side is the top edge of an item scaled around its centre: a 100-high item
			// at scale 1.2 reaches 10 above its y. Each item's top edge must be at least 20 below
			// the bottom of the text.
			assertTrue(item.getY() - item.getHeight() * (item.getScaleY() - 1) / 2 >= text.getY() + text.getHeight() + 20);
		}

		Drive.tap(shown, child(shown, ResultsActivity.MENU_NEXT));
		assertTrue(shadowOf(shown).getResultIntent().getBooleanExtra("continue", false));
		ResultsActivity left = results(1, 2);
		left.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(left.isFinishing());
		// The default is true, so this passes only if back left "continue" set to false in the
		// result.
		assertFalse(shadowOf(left).getResultIntent().getBooleanExtra("continue", true));
	}

	@Test
	public void bestTimesAreNumberedFromOneOverEmptySlots() {
		// A single best time is written straight into slot 1 of level 0, difficulty 0. Level 0 is
		// shown as "Baby" and as picture #1, so the picture number is the level plus one.
		context.getSharedPreferences("gameTime", 0).edit().putLong("bt_L0_D0_1", 50000).commit();
		ResultsActivity shown = results(0, 0);
		Scene scene = shown.getEngine().getScene();
		String text = ((Text) scene.getChildByIndex(scene.getChildCount() - 1)).getText().toString();
		assertTrue(text.endsWith("picture #1 on level Baby\n#1. 50sec"));
	}

	@Test
	public void newGameAsksForARatingOnceADayAndGoesOnToTheDifficulty() {
		// Counting one game makes the prompt due, as theRatePromptIsDue... shows.
		GameTimeStore.IncGamesCnt(context);
		MainActivity main = Drive.start(MainActivity.class, new Intent());
		Drive.idle(1.1);
		// Child 1 is the new-game item. Because the prompt is due, tapping it starts RateActivity
		// before the difficulty screen.
		Drive.tap(main, child(main, 1));
		Intent ask = Drive.nextStarted(main);
		assertEquals(RateActivity.class.getName(), ask.getComponent().getClassName());

		RateActivity rate = Drive.start(RateActivity.class, ask);
		// This clears the application's queue so that the store intent read next can only come
		// from the rate tap.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		Drive.tap(rate, child(rate, 0));
		assertTrue(rate.isFinishing());
		assertEquals(STORE, opened(rate));
		assertNull(shadowOf(rate).getNextStartedActivity());
		// Tapping rate records the time of the ask but does not set the rated flag (see below).
		assertTrue(RatePrompt.GetLastAskedRate(context) > 0);
		// The rate screen's result is passed back to main for the ask intent, and only after that
		// does main go on to the difficulty screen.
		Drive.answer(main, ask, rate);
		assertEquals(DifficultyActivity.class.getName(), Drive.nextStarted(main).getComponent().getClassName());
		assertFalse(RatePrompt.GetRated(context));

		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		RateActivity skipped = Drive.start(RateActivity.class, ask);
		// Child 1 skips: the screen finishes without opening anything.
		Drive.tap(skipped, child(skipped, 1));
		assertTrue(skipped.isFinishing());
		assertNull(shadowOf(skipped).getNextStartedActivity());
		RateActivity backed = Drive.start(RateActivity.class, ask);
		backed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(backed.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(backed).getResultCode());
	}

	@Test
	public void theRatePromptIsDueAfterAGameUntilRatedAndOnlyADayAfterTheLastAsk() {
		// The prompt is due only when at least one game has been played, the game is not rated,
		// and 24 h have passed since the last ask. At 23 h it is still not due; at 24 h it is.
		assertFalse(RatePrompt.shouldAskRate(context));
		GameTimeStore.IncGamesCnt(context);
		assertTrue(RatePrompt.shouldAskRate(context));
		RatePrompt.markRateAsked(context);
		assertFalse(RatePrompt.shouldAskRate(context));
		// The clock is moved through ShadowSystemClock, so RatePrompt must read time from a clock
		// that Robolectric controls.
		ShadowSystemClock.advanceBy(Duration.ofHours(23));
		assertFalse(RatePrompt.shouldAskRate(context));
		ShadowSystemClock.advanceBy(Duration.ofHours(1));
		assertTrue(RatePrompt.shouldAskRate(context));
		RatePrompt.SetRated(context);
		assertFalse(RatePrompt.shouldAskRate(context));
	}

	@Test
	public void rateMoreAndLikeOpenTheStorePublisherAndSharePagesFromEitherMenu() {
		MainActivity main = Drive.start(MainActivity.class, new Intent());
		Drive.idle(1.1);
		MenuScene menu = (MenuScene) main.getEngine().getScene();
		// Main menu children 4, 5 and 6 are more, rate and like. Rate sets only the rated flag,
		// and like sets the liked flag.
		Drive.tap(main, (RectangularShape) menu.getChildByIndex(4));
		assertEquals("market://search?q=pub:" + Config.moreUrl, opened(main));
		Drive.tap(main, (RectangularShape) menu.getChildByIndex(5));
		assertEquals(STORE, opened(main));
		assertTrue(RatePrompt.GetRated(context));
		assertFalse(RatePrompt.GetLiked(context));
		Drive.tap(main, (RectangularShape) menu.getChildByIndex(6));
		assertTrue(opened(main).endsWith("?u=" + Config.fbUrl));
		assertTrue(RatePrompt.GetLiked(context));

		GameTimeStore.IncGamesCnt(context);
		// Once the game is rated, new game goes straight to the difficulty screen even though a
		// game was counted.
		Drive.tap(main, (RectangularShape) menu.getChildByIndex(1));
		assertEquals(DifficultyActivity.class.getName(), Drive.nextStarted(main).getComponent().getClassName());

		ResultsActivity shown = results(0, 0);
		Drive.tap(shown, child(shown, ResultsActivity.MENU_RATE));
		assertEquals(STORE, opened(shown));
		Drive.tap(shown, child(shown, ResultsActivity.MENU_MORE));
		assertEquals("market://search?q=pub:" + Config.moreUrl, opened(shown));
		Drive.tap(shown, child(shown, ResultsActivity.MENU_LIKE));
		assertTrue(opened(shown).endsWith("?u=" + Config.fbUrl));
		// None of these three buttons closes the results screen.
		assertFalse(shown.isFinishing());
	}
}
