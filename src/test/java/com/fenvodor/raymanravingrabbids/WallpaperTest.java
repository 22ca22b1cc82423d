/*
 * Runs the live wallpaper through its service and WallpaperService.Engine the way the system does.
 * It then sends touch events and moves the clock with Drive.idle to check the tiling, the picture
 * swap, ripples, snow, settings and ad calls. Settings live in the "WP_PREFS" preferences: writing
 * them before show changes how the wallpaper starts, and writing them afterwards changes it while
 * it runs. show sets service and engine, which tap, fling, tiles' callers and picture use, so
 * every test must call show first.
 */
package com.fenvodor.raymanravingrabbids;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.GINbEsVI.VcqBYmvC87539.Airpush;
import com.fenvodor.raymanravingrabbids.WP.DFEAOSAFE5B29B3A31A447BC87616A149165D1AF;
import com.pad.android.iappad.AdController;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private LiveWallpaperService service;
	private WallpaperService.Engine engine;

	private SharedPreferences prefs() {
		return context.getSharedPreferences("WP_PREFS", Context.MODE_PRIVATE);
	}

	/** Creates the wallpaper as the system does and makes it visible. */
	private Scene show() {
		// The service class built here is assigned to a LiveWallpaperService field, so its state
		// is read through that type.
		service = Robolectric.buildService(DFEAOSAFE5B29B3A31A447BC87616A149165D1AF.class).create().get();
		engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onVisibilityChanged(true);
		return service.getEngine().getScene();
	}

	/**
	 * Only Sprite children count as tiles; the particle systems and any other entities are
	 * skipped.
	 */
	private List<Sprite> tiles(Scene scene) {
		List<Sprite> tiles = new ArrayList<Sprite>();
		for (int i = 0; i < scene.getChildCount(); i++)
			if (scene.getChildByIndex(i) instanceof Sprite)
				tiles.add((Sprite) scene.getChildByIndex(i));
		return tiles;
	}

	/**
	 * The picture on show is taken to be the last path in the sources of the atlas that holds the
	 * picture.
	 */
	private String picture() {
		List<String> sources = ((BitmapTextureAtlas) service.getmTx().getTxR().getTexture()).getSources();
		return sources.get(sources.size() - 1);
	}

	/**
	 * Gives one word per particle system, in scene order, for example "on on on" for three of
	 * them.
	 */
	private String snow(Scene scene) {
		StringBuilder states = new StringBuilder();
		for (int i = 0; i < scene.getChildCount(); i++)
			if (scene.getChildByIndex(i) instanceof SpriteParticleSystem)
				states.append(((SpriteParticleSystem) scene.getChildByIndex(i)).isParticlesSpawnEnabled() ? "on " : "off ");
		return states.toString().trim();
	}

	/**
	 * Sends one down, four moves at quarter steps 10 ms apart, and an up at 40 ms. From x 200 to
	 * 150 the moves pass through 187.5, 175, 162.5 and 150. Only the event times advance, not the
	 * clock.
	 */
	private void fling(float x1, float y1, float x2, float y2) {
		long t = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= 4; i++)
			engine.onTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
		engine.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	@Test
	public void theWallpaperTilesThePictureAndSwapsItEveryPeriod() {
		// Period index 0 means 15 s, as periodsMapToSeconds shows.
		prefs().edit().putInt("period", 0).commit();
		Scene scene = show();
		List<Sprite> tiles = tiles(scene);
		// The 80 tiles form a grid 8 across and 10 down, each 60 by 80. A tag of 23 gives k = 22,
		// which places the tile at x 120, y 160, so together the tiles cover 480 by 800.
		assertEquals(80, tiles.size());
		assertEquals("off off off", snow(scene));
		for (Sprite tile : tiles) {
			int k = tile.getTag() - 1;
			assertEquals(k / 10 * 60, tile.getX(), 0);
			assertEquals(k % 10 * 80, tile.getY(), 0);
			assertEquals(60 * 80, tile.getWidth() * tile.getHeight(), 0);
		}
		// Each tag from 1 to 80 appears exactly once.
		assertEquals(80, tiles.stream().mapToInt(IEntity::getTag).distinct().filter(t -> t >= 1 && t <= 80).count());
		assertEquals("gfx/" + BackgroundLoader.getPicFileName(0), picture());

		// At 16 s, just past the 15 s period, the tiles are partway through shrinking and the old
		// picture still shows. By 17.5 s the next picture is loaded, and by 18.5 s the tiles are
		// back to full size with no modifiers left.
		Drive.idle(16);
		for (Sprite tile : tiles)
			assertTrue(tile.getScaleX() < 1 && tile.getScaleX() > 0.25f);
		assertEquals("gfx/" + BackgroundLoader.getPicFileName(0), picture());
		Drive.idle(1.5);
		assertEquals("gfx/" + BackgroundLoader.getPicFileName(1), picture());
		Drive.idle(1);
		for (Sprite tile : tiles) {
			assertEquals(1f, tile.getScaleX(), 0);
			assertEquals(0, tile.getEntityModifierCount());
		}

		// One swap has already happened, so Config.levels − 1 more swaps wrap the pictures round
		// to picture 0 again.
		for (int i = 1; i < Config.levels; i++)
			service.getmTx().nextPic();
		assertEquals("gfx/" + BackgroundLoader.getPicFileName(0), picture());
	}

	private void tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		engine.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void aTapStartsAWaveThereThatFadesAndFlingsStartItAtAnEdge() {
		show();
		int w = service.getEngine().getCamera().getSurfaceWidth(), h = service.getEngine().getCamera().getSurfaceHeight();
		// A tap at (w/4, h/2) gives a drop centre of (0.75, 0.5): x is mirrored as 1 − x/w, while
		// y is y/h. The second tap at (0.9w, 0.2h) gives (0.1, 0.2).
		tap(w / 4f, h / 2f);
		assertEquals(0.75f, service.mDropCenterX, 0.001);
		assertEquals(0.5f, service.mDropCenterY, 0.001);
		assertEquals(1000, service.mCurrentWaveLength);
		// After 0.3 s the wave is still alive and currentTime equals −0.001 × 1000 = −1. Another
		// second later both are back to 0, and mShockwaveTime has summed about 1.3 s, which the
		// next tap resets to 0.
		Drive.idle(0.3);
		assertTrue(service.aliveTimer > 0 && service.aliveTimer < 1);
		assertEquals(-0.001f * service.mCurrentWaveLength, service.currentTime, 0.0001);
		Drive.idle(1);
		assertEquals(0, service.aliveTimer, 0);
		assertEquals(0, service.currentTime, 0);
		assertEquals(1.3, service.mShockwaveTime, 0.05);
		tap(w * 0.9f, h * 0.2f);
		assertEquals(0.1f, service.mDropCenterX, 0.001);
		assertEquals(0.2f, service.mDropCenterY, 0.001);
		assertEquals(0, service.mShockwaveTime, 0);

		// A fling starts the wave at an edge rather than where the finger was: leftward gives x 0,
		// rightward gives x 1, and y is always 0.5.
		fling(w * 0.8f, h / 2f, w * 0.2f, h / 2f);
		assertEquals(0f, service.mDropCenterX, 0.001);
		assertEquals(0.5f, service.mDropCenterY, 0.001);
		fling(w * 0.2f, h / 2f, w * 0.8f, h / 2f);
		assertEquals(1f, service.mDropCenterX, 0.001);
	}

	@Test
	public void swipeDirectionFollowsTheFingerUnlessItDriftsFarVertically() {
		show();
		// This fling moves 50 left but drifts 350 down, so it counts as rightward and gives 1.
		// Short level flings of 20 follow their direction.
		fling(200, 50, 150, 400);
		assertEquals(1f, service.mDropCenterX, 0.001);
		fling(100, 200, 80, 200);
		assertEquals(0f, service.mDropCenterX, 0.001);
		fling(100, 200, 120, 200);
		assertEquals(1f, service.mDropCenterX, 0.001);
	}

	@Test
	public void snowFollowsItsSettingAndVisibilityAndANewPeriodRestartsTheSwap() {
		Scene scene = show();
		// Snow is switched on by writing the preference after show, with no restart; all three
		// particle systems follow it, and hiding the wallpaper stops them.
		prefs().edit().putBoolean("snowing", true).commit();
		assertEquals("on on on", snow(scene));
		engine.onVisibilityChanged(false);
		assertEquals("off off off", snow(scene));
		engine.onVisibilityChanged(true);
		assertEquals("on on on", snow(scene));

		// After 20 s into the current period, setting period 1 (30 s) restarts the swap timer: at
		// 29.5 s after the change the tiles are still full size, and by 30.5 s they are shrinking.
		Drive.idle(20);
		prefs().edit().putInt("period", 1).commit();
		Drive.idle(29.5);
		assertEquals(1f, tiles(scene).get(0).getScaleX(), 0);
		Drive.idle(1);
		assertTrue(tiles(scene).get(0).getScaleX() < 1);
	}

	@Test
	public void periodsMapToSeconds() {
		// Indices 0 to 4 give 15, 30, 60, 120 and 300 s; an index outside that range, such as 9,
		// falls back to 15.
		float[] seconds = { 15, 30, 60, 120, 300 };
		for (int i = 0; i < seconds.length; i++)
			assertEquals(seconds[i], Prefs.getPeriodSeconds(i), 0);
		assertEquals(15, Prefs.getPeriodSeconds(9), 0);
	}

	@Test
	public void settingsShowTheStoredChoicesSaveThemOnBackAndOfferRateAndLike() {
		SettingsActivity settings = Drive.start(SettingsActivity.class, new Intent());
		CheckBox ripple = settings.findViewById(R.id.chbRipple), snow = settings.findViewById(R.id.chbSnow);
		Spinner period = settings.findViewById(R.id.spTimes);
		// The stored defaults are ripple on, snow off and a period of "1 minute".
		assertTrue(ripple.isChecked());
		assertFalse(snow.isChecked());
		assertEquals("1 minute", period.getSelectedItem());

		snow.performClick();
		period.setSelection(4);
		// Back saves all three choices and sets "firsttime" to false.
		settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(prefs().getBoolean("snowing", false));
		assertTrue(prefs().getBoolean("ripple", false));
		assertEquals(4, prefs().getInt("period", -1));
		assertFalse(prefs().getBoolean("firsttime", true));

		LinearLayout layout = settings.findViewById(R.id.layoutX);
		// CheckBox is a subclass of Button, so it is excluded by name, leaving the plain buttons,
		// which are rate and like. The share intent comes out first, so like is clicked, and sits,
		// before rate in layoutX.
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof Button && !(child instanceof CheckBox))
				child.performClick();
		}
		assertTrue(RatePrompt.GetRated(context));
		assertTrue(RatePrompt.GetLiked(context));
		assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().endsWith("?u=" + Config.fbUrl));
		assertEquals("market://details?id=com.fenvodor.raymanravingrabbids", shadowOf(settings).getNextStartedActivity().getDataString());
	}

	@Test
	public void bootLoadsTheNotificationAndIconAdsAndEachScreenRunsItsAd() {
		// The ad stubs log requests in static lists, so each list is cleared before the calls
		// under test.
		com.pad.android.xappad.AdController.REQUESTS.clear();
		// The boot broadcast goes only to this package. After Drive.idle the receiver has loaded a
		// notification ad and then an icon ad, in that order.
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
		Drive.idle(0.1);
		assertEquals(List.of("notification YOUR_NOTIFY_AD_ID", "icon YOUR_ICON_AD_ID"), com.pad.android.xappad.AdController.REQUESTS);

		// Clearing first makes the controller checked the one created during this activity's
		// setup.
		AdControllers.ClearMainAC();
		Airpush.REQUESTS.clear();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		AdController mainAd = AdControllers.getMainAdController(main.get());
		assertTrue(mainAd.isLoaded());
		// Airpush gets a push request with test mode off and then an icon request.
		assertEquals(List.of("push false", "icon"), Airpush.REQUESTS);
		main.pause();
		assertTrue(mainAd.isPaused());
		main.resume();
		assertFalse(mainAd.isPaused());
		main.pause().stop().destroy();
		assertTrue(mainAd.isDestroyed());

		ActivityController<DifficultyActivity> difficulty = Robolectric.buildActivity(DifficultyActivity.class).setup();
		AdController diffAd = AdControllers.getDiffAdController(difficulty.get());
		assertTrue(diffAd.isLoaded() && !diffAd.isPaused());
		difficulty.pause();
		assertTrue(diffAd.isPaused());
		difficulty.stop().destroy();
		assertTrue(diffAd.isDestroyed());
		// After destroy, asking again gives a new controller rather than the destroyed one.
		assertNotSame(diffAd, AdControllers.getDiffAdController(difficulty.get()));

		ActivityController<ResultsActivity> results = Robolectric.buildActivity(ResultsActivity.class).setup();
		AdController resultsAd = AdControllers.getGameOverAdController(results.get());
		assertTrue(resultsAd.isLoaded() && !resultsAd.isPaused());
		results.pause();
		assertTrue(resultsAd.isPaused());
		results.stop().destroy();
		assertTrue(resultsAd.isDestroyed());
	}
}
