/*
 * Checks game rules directly: the cuts at difficulties 0 to 4 tile the whole picture, a piece
 * counts as parked only near home, the best-time table keeps the shortest times, and times are
 * formatted for the clock and the results.
 */
package com.fenvodor.raymanravingrabbids;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuzzleRulesTest {

	@Test
	public void everyDifficultyCutsThePictureExactlyIntoPiecesNoSideShorterThanItsMinimum() {
		// Started without level extras; 1.05 seconds is past the first cut.
		GameActivity game = Drive.start(GameActivity.class, new Intent().putExtra("continue", false));
		Drive.idle(1.05);
		for (int diff = 0; diff <= 4; diff++) {
			game.setGameDiff(diff);
			// Each restart cuts again at the new difficulty; the short idle lets the new pieces
			// appear.
			shadowOf(game).clickMenuItem(R.id.button01);
			Drive.idle(0.05);
			Scene scene = game.getMainScene();
			// One flag per pixel: a pixel covered twice fails at once, and one never covered fails
			// in the check after the loop.
			boolean[][] covered = new boolean[480][800];
			for (int i = 0; i < scene.getChildCount(); i++) {
				PieceData piece = (PieceData) scene.getChildByIndex(i).getUserData();
				assertTrue(piece.getW() >= Difficulty.getMinDistance(diff) && piece.getH() >= Difficulty.getMinDistance(diff));
				for (int x = piece.getOrigX(); x < piece.getOrigX() + piece.getW(); x++)
					for (int y = piece.getOrigY(); y < piece.getOrigY() + piece.getH(); y++) {
						assertFalse(covered[x][y]);
						covered[x][y] = true;
					}
			}
			for (boolean[] column : covered)
				for (boolean pixel : column)
					assertTrue(pixel);
		}
		// An out-of-range difficulty gets a minimum side of 100 and the name "???".
		assertEquals(100, Difficulty.getMinDistance(7));
		assertEquals("???", Difficulty.getDifficultyName(7));
	}

	@Test
	public void aPieceIsParkedOnlyCloserThanItsTagToHomeAndNeitherMirroredNorTurned() {
		Sprite piece = new Sprite(0, 0, new TextureRegion(null, 0, 0, 50, 50), null);
		PieceData home = new PieceData(100, 100, 50, 50);
		piece.setUserData(home);
		piece.setTag(20);
		// Offset (12, 15) is about 19.2 from home, under tag 20, so the piece is parked; (12, 16)
		// is exactly 20 and is not.
		piece.setPosition(112, 115);
		assertTrue(SpriteUtils.IsParked(piece));
		piece.setPosition(112, 116);
		assertFalse(SpriteUtils.IsParked(piece));

		piece.setPosition(100, 100);
		home.isMirroredX = true;
		assertFalse(SpriteUtils.IsParked(piece));
		home.isMirroredX = false;
		home.rotAngle = 90;
		assertFalse(SpriteUtils.IsParked(piece));
		home.rotAngle = 0;
		// With tag 0 even a piece exactly at home is not parked.
		piece.setTag(0);
		assertFalse(SpriteUtils.IsParked(piece));
	}

	@Test
	public void bestTimesKeepTheThreeShortestInOrder() {
		android.content.Context context = RuntimeEnvironment.getApplication();
		// Each round records one game and saves it for level 2, difficulty 3; a time of 0 is never
		// kept, so the unused fourth slot stays 0.
		for (long time : new long[] { 40000, 25000, 60000, 10000, 0 }) {
			GameTimeStore.ClearGameTime(context);
			GameTimeStore.addGameTime(context, time);
			GameTimeStore.saveBestTime(context, 2, 3);
		}
		assertArrayEquals(new long[] { 10000, 25000, 40000, 0 }, GameTimeStore.GetBestTime(context, 2, 3));
		assertArrayEquals(new long[] { 0, 0, 0, 0 }, GameTimeStore.GetBestTime(context, 2, 4));
		// Each recorded time is added to the total: 40000 + 25000 + 60000 + 10000 + 0 = 135000.
		assertEquals(135000, GameTimeStore.GetAllTime(context));
	}

	@Test
	public void timesAreFormattedForTheClockAndForTheResults() {
		assertEquals("01:02:05", GameTimeStore.FormatGameTime(3725000));
		// The clock format wraps at 24 hours.
		assertEquals("00:00:00", GameTimeStore.FormatGameTime(24L * 3600 * 1000));
		assertEquals("1h, 2min, 5sec", GameTimeStore.FormatTime(3725000));
		// A year is 365 days, parts that are zero are left out, and under a second shows "0 sec".
		assertEquals("1y, 1d", GameTimeStore.FormatTime(366L * 24 * 3600 * 1000));
		assertEquals("0 sec", GameTimeStore.FormatTime(999));
	}
}
