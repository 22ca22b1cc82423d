/*
 * Plays the puzzle screen on a 480x800 picture through touches and options-menu clicks: the cut
 * and scatter, holding a piece in a frame, snapping it home, finishing, restarting, moving to the
 * next picture, and saving and restoring an unfinished game. play writes the difficulty and starts
 * GameActivity with the extras the menu sends. loose lists the pieces still on the main scene; a
 * placed piece moves under the background sprite and leaves that list. The idle steps follow the
 * game's timing: the cut after one second, the scatter two seconds later, then a clock tick each
 * second.
 */
package com.fenvodor.raymanravingrabbids;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class PuzzleGameTest {
	/**
	 * Kept so tests can pause, stop and destroy the game in an order they choose.
	 */
	private ActivityController<GameActivity> controller;
	private GameActivity game;

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** Starts the game as MainActivity does and lets the cut (after one second) and the scatter (two more) run. */
	private void play(boolean cont, String difficulty) {
		// Stored as a string, the form the options list uses.
		prefs("GamePref").edit().putString("GameDiff", difficulty).commit();
		Intent start = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
				.putExtra("continue", cont).putExtra("GameLevel", 0).putExtra("GameBack", true);
		controller = Robolectric.buildActivity(GameActivity.class, start).setup();
		game = controller.get();
		// 1.05 seconds is just past the cut, so pieces exist but have not yet scattered.
		Drive.idle(1.05);
	}

	private List<Sprite> loose() {
		List<Sprite> pieces = new ArrayList<Sprite>();
		Scene scene = game.getMainScene();
		for (int i = 0; i < scene.getChildCount(); i++)
			if (scene.getChildByIndex(i) instanceof Sprite)
				pieces.add((Sprite) scene.getChildByIndex(i));
		return pieces;
	}

	/**
	 * HUD child 1 is the clock text and child 2 the percentage text.
	 */
	private String hud(int index) {
		return ((Text) game.getEngine().getCamera().getHUD().getChildByIndex(index)).getText().toString();
	}

	/** Picks up whatever piece lies under the centre of the given one and drops it with its corner at x, y. */
	private Sprite drag(Sprite under, float x, float y) {
		// The touch lands on the given piece's centre, but the piece picked up may be another
		// lying on top of it.
		float downX = under.getX() + under.getWidth() / 2, downY = under.getY() + under.getHeight() / 2;
		Drive.touch(game, MotionEvent.ACTION_DOWN, downX, downY);
		Sprite held = game.getCurrSprite();
		// The grab offset comes from the piece actually held, so moving by it puts that piece's
		// corner exactly at x, y.
		float grabX = downX - held.getX(), grabY = downY - held.getY();
		Drive.touch(game, MotionEvent.ACTION_MOVE, x + grabX, y + grabY);
		Drive.touch(game, MotionEvent.ACTION_UP, x + grabX, y + grabY);
		return held;
	}

	private Sprite dragHome(Sprite under, float dx, float dy) {
		float downX = under.getX() + under.getWidth() / 2, downY = under.getY() + under.getHeight() / 2;
		// The first press and release only find which piece is picked up and read its home; the
		// real drag follows.
		Drive.touch(game, MotionEvent.ACTION_DOWN, downX, downY);
		Sprite held = game.getCurrSprite();
		PieceData home = (PieceData) held.getUserData();
		Drive.touch(game, MotionEvent.ACTION_UP, downX, downY);
		return drag(held, home.getOrigX() + dx, home.getOrigY() + dy);
	}

	private void placeAll() {
		// Capped at 100 attempts, so a piece that never snaps cannot hang the test.
		for (int tries = 0; !loose().isEmpty() && tries < 100; tries++)
			dragHome(loose().get(0), 0, 0);
	}

	@Test
	public void aNewGameCutsThePictureAndScattersThePiecesToTheEdges() {
		play(false, "2");
		List<Sprite> pieces = loose();
		assertTrue(pieces.size() > 1);
		int area = 0;
		for (Sprite piece : pieces) {
			PieceData data = (PieceData) piece.getUserData();
			assertTrue(data.getW() >= 100 && data.getH() >= 100);
			area += data.getW() * data.getH();
		}
		// The pieces' areas add up to the whole 480x800 picture, each side at least 100.
		assertEquals(480 * 800, area);
		assertEquals("0% ", hud(2));

		// After 2.1 seconds more the scatter is done: each piece touches an edge, none is within
		// 20 of home and no modifier is still running.
		Drive.idle(2.1);
		for (Sprite piece : pieces) {
			PieceData data = (PieceData) piece.getUserData();
			assertTrue(piece.getX() == 0 || piece.getY() == 0 || piece.getX() + piece.getWidth() == 480 || piece.getY() + piece.getHeight() == 800);
			assertFalse(SpriteUtils.isNear(piece.getX(), piece.getY(), data.getOrigX(), data.getOrigY(), 20));
			assertEquals(0, piece.getEntityModifierCount());
		}
		// The clock reads 2 seconds here and 3 one second later, so it ticks each second.
		assertEquals(" 00:00:02 ", hud(1));
		Drive.idle(1);
		assertEquals(" 00:00:03 ", hud(1));
	}

	@Test
	public void aPieceIsFramedDraggedInsideThePictureAndSnapsHomeWithClickAndBuzz() {
		play(false, "1");
		Drive.idle(2.1);
		// Switches on the sounds and vibration, which start off, for the click and buzz checked at
		// the end.
		shadowOf(game).clickMenuItem(R.id.button02);
		shadowOf(game).clickMenuItem(R.id.button06);
		int total = loose().size();

		Sprite piece = loose().get(0);
		// Pressing 5 pixels inside the corner picks the piece up and frames it with a rectangle
		// FRAME_WIDTH wider on each side, and brings it to the top of the scene.
		Drive.touch(game, MotionEvent.ACTION_DOWN, piece.getX() + 5, piece.getY() + 5);
		Sprite held = game.getCurrSprite();
		assertSame(game.getMainScene(), game.getMoveRect().getParent());
		assertEquals(held.getX() - Config.FRAME_WIDTH, game.getMoveRect().getX(), 0);
		assertEquals(held.getWidth() + 2 * Config.FRAME_WIDTH, game.getMoveRect().getWidth(), 0);
		assertSame(held, game.getMainScene().getChildByIndex(game.getMainScene().getChildCount() - 1));
		PieceData home = (PieceData) held.getUserData();
		// The drag goes away from home, so the clamped position is far from home and the piece
		// does not snap there.
		boolean right = home.getOrigX() < (480 - held.getWidth()) / 2, down = home.getOrigY() < (800 - held.getHeight()) / 2;
		float farX = right ? 2000 : -300, farY = down ? 2000 : -300;
		Drive.touch(game, MotionEvent.ACTION_MOVE, farX, farY);
		// A drag far outside stops at the picture's edge.
		assertEquals(right ? 480 - held.getWidth() : 0, held.getX(), 0.01);
		assertEquals(down ? 800 - held.getHeight() : 0, held.getY(), 0.01);
		Drive.touch(game, MotionEvent.ACTION_UP, farX, farY);
		assertSame(game.getMainScene(), held.getParent());

		// 21 pixels off home, on whichever side keeps the piece inside the 480 width; the piece
		// must stay loose.
		float missX = home.getOrigX() + held.getWidth() + 21 <= 480 ? home.getOrigX() + 21 : home.getOrigX() - 21;
		drag(held, missX, home.getOrigY());
		assertSame(game.getMainScene(), held.getParent());

		// An offset of 10, 10, about 14 pixels away, snaps the piece to its exact home under the
		// background sprite.
		Sprite placed = dragHome(held, 10, 10);
		assertSame(game.getBckgSprite(), placed.getParent());
		assertEquals(home.getOrigX(), placed.getX(), 0);
		assertEquals(home.getOrigY(), placed.getY(), 0);
		// Integer division: with 7 pieces one placed piece shows "14% ".
		assertEquals((100 / total) + "% ", hud(2));
		// Sound 1 played once, with a 250 ms vibration.
		assertEquals(1, game.getMusicManager().get(1).getPlayCount());
		assertEquals(250, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void placingTheLastPieceFinishesTheGame() {
		play(false, "0");
		Drive.idle(2.1);
		placeAll();
		assertTrue(loose().isEmpty());
		// The last piece ends the game as completed, shows 100%, clears the saved game and stops
		// the clock.
		assertTrue(game.isFinishing());
		assertTrue(shadowOf(game).getResultIntent().getBooleanExtra("completed", false));
		assertEquals("100% ", hud(2));
		assertFalse(PreferencesStore.hasGame(game));
		String stopped = hud(1);
		Drive.idle(2);
		assertEquals(stopped, hud(1));
	}

	@Test
	public void aFinishedPictureLeavesTheNextLevelAndTheGamesMusicChoiceStored() {
		MainActivity main = Drive.newGame(0);
		Intent started = Drive.nextStarted(main);
		controller = Robolectric.buildActivity(GameActivity.class, started).setup();
		game = controller.get();
		// 3.2 seconds covers both the cut and the scatter; the click then turns the music off.
		Drive.idle(3.2);
		shadowOf(game).clickMenuItem(R.id.button05);
		placeAll();

		// Android's order: the game pauses, its result reaches the menu, then the game is destroyed.
		controller.pause();
		Drive.answer(main, started, game);
		controller.stop().destroy();
		assertEquals("1", prefs("GamePref").getString("GameLevel", null));
		Drive.nextStarted(main); // the results screen
		Drive.tap(main, Drive.item(main, MainActivity.MENU_OPTIONS));
		// The music choice made in the game is stored in the options.
		assertFalse(prefs("GamePref").getBoolean("GameMusic", true));

		RatePrompt.markRateAsked(main);
		main = Drive.newGame(0);
		// The next new game starts at the stored level 1, not 0.
		assertEquals(1, Drive.nextStarted(main).getIntExtra("GameLevel", -1));
	}

	@Test
	public void theOptionsMenuTogglesByStateRestartsAndMovesToTheNextPicture() {
		play(false, "1");
		Menu menu = new RoboMenu(game);
		game.onCreateOptionsMenu(menu);
		game.onPrepareOptionsMenu(menu);
		// The titles offer the opposite of each current state: background and music on, sounds and
		// vibration off.
		assertEquals("disable background", menu.getItem(0).getTitle());
		assertEquals("disable music", menu.getItem(1).getTitle());
		assertEquals("enable sounds", menu.getItem(2).getTitle());
		assertEquals("enable vibration", menu.getItem(3).getTitle());
		assertTrue(game.getMusicManager().get(0).isPlaying());

		shadowOf(game).clickMenuItem(R.id.button03);
		shadowOf(game).clickMenuItem(R.id.button05);
		game.onPrepareOptionsMenu(menu);
		assertEquals("enable background", menu.getItem(0).getTitle());
		// Without the background, the background sprite is fully opaque and the scene's background
		// colour fully transparent.
		assertEquals(1f, game.getBckgSprite().getAlpha(), 0);
		assertEquals(0f, game.getMainScene().getBackground().getColor().getAlpha(), 0);
		assertEquals("enable music", menu.getItem(1).getTitle());
		assertFalse(game.getMusicManager().get(0).isPlaying());

		Drive.idle(3);
		long before = GameTimeStore.GetAllTime(game);
		List<Sprite> old = loose();
		shadowOf(game).clickMenuItem(R.id.button01);
		// A restart adds the time played, 1.05 plus 3 seconds, to the all-time total, within 50
		// ms.
		assertEquals(before + 4050, GameTimeStore.GetAllTime(game), 50);
		Drive.idle(1);
		// The restart makes new pieces, and the clock starts again from zero.
		for (Sprite piece : loose())
			assertFalse(old.contains(piece));
		assertEquals(" 00:00:01 ", hud(1));

		shadowOf(game).clickMenuItem(R.id.nextLevel);
		assertEquals("1", prefs("GamePref").getString("GameLevel", null));
		// The next picture is cut from the colour texture.
		Drive.idle(0.05);
		assertSame(game.getmTextures().mClrTexture, loose().get(0).getTextureRegion().getTexture());

		shadowOf(game).clickMenuItem(R.id.button04);
		assertTrue(game.isFinishing());
		// Ending from the menu reports the game as not completed.
		assertFalse(shadowOf(game).getResultIntent().getBooleanExtra("completed", true));
	}

	@Test
	public void leavingEndsUnfinishedAndAContinuedGameComesBackAsItWas() {
		play(false, "1");
		Drive.idle(2.1);
		dragHome(loose().get(0), 0, 0);
		drag(loose().get(0), 200, 300);
		int placed = game.getBckgSprite().getChildCount();
		controller.pause();
		// Pausing ends the game as unfinished; 3150 ms is the 1.05 and 2.1 seconds idled.
		assertTrue(game.isFinishing());
		assertFalse(shadowOf(game).getResultIntent().getBooleanExtra("completed", true));
		long played = GameTimeStore.GetGameTime(game);
		assertEquals(3150, played, 50);

		List<Sprite> left = loose();
		controller.stop().destroy();
		// Destroying the game saves one entry for each loose piece.
		assertEquals(left.size(), prefs("Game").getInt("SprCount", 0));

		play(true, "1");
		List<Sprite> back = loose();
		// Pieces come back in the same order, with the same position, home and width, and placed
		// pieces stay placed.
		assertEquals(left.size(), back.size());
		for (int i = 0; i < back.size(); i++) {
			assertEquals(left.get(i).getX(), back.get(i).getX(), 0);
			assertEquals(left.get(i).getY(), back.get(i).getY(), 0);
			assertEquals(((PieceData) left.get(i).getUserData()).getOrigX(), ((PieceData) back.get(i).getUserData()).getOrigX());
			assertEquals(left.get(i).getWidth(), back.get(i).getWidth(), 0);
		}
		assertEquals(placed, game.getBckgSprite().getChildCount());
		// The clock resumes from the saved time; play's idle adds one tick.
		assertEquals(" " + GameTimeStore.FormatGameTime(played + 1000) + " ", hud(1));
	}

	@Test
	public void backEndsTheGameUnfinished() {
		play(false, "1");
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
		assertFalse(shadowOf(game).getResultIntent().getBooleanExtra("completed", true));
	}
}
