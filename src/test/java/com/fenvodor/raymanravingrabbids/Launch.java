/*
 * Builds MainActivity from a launcher intent and runs its lifecycle step by step, so the engine
 * and splash scene exist before the first print. It then idles the main looper past the splash and
 * prints each menu item's name, position, scale and visibility. After that it creates the
 * wallpaper service, creates and shows its engine, and counts what the wallpaper scene holds.
 * Nothing is asserted; the output is the result.
 */
package com.fenvodor.raymanravingrabbids;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.fenvodor.raymanravingrabbids.WP.DFEAOSAFE5B29B3A31A447BC87616A149165D1AF;

/**
 * Starts the app in Robolectric as a launcher would and prints what it shows (see README);
 * left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	/**
	 * Indexed by each item's ID, so the order must match the IDs MainActivity gives its items; an
	 * ID of 7 or more would throw.
	 */
	private static final String[] MAIN_MENU = { "new game", "continue", "options", "more", "rate", "like", "live wallpaper" };

	@Test
	public void launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(new ComponentName("com.fenvodor.raymanravingrabbids", MainActivity.class.getName()));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).create().start().resume().visible().get();
		System.out.println("splash scene children: " + main.getEngine().getScene().getChildCount());
		// 1100 ms is just past the splash delay, so the engine's scene is the menu when it is read
		// below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

		Scene menu = main.getEngine().getScene();
		System.out.println("main menu (camera " + (int) main.getCamera().getWidth() + "x" + (int) main.getCamera().getHeight() + "):");
		for (int i = 0; i < menu.getChildCount(); i++) {
			// The cast assumes every child of the menu scene is a menu item.
			IMenuItem item = (IMenuItem) menu.getChildByIndex(i);
			// Names are left-aligned in 15 columns, coordinates are rounded to whole numbers and
			// the scale gets one decimal.
			System.out.printf("  %-15s at (%.0f, %.0f) scale %.1f %s%n", MAIN_MENU[item.getID()], item.getX(), item.getY(),
					item.getScaleX(), item.isVisible() ? "shown" : "hidden");
		}

		DFEAOSAFE5B29B3A31A447BC87616A149165D1AF wallpaper = Robolectric.buildService(DFEAOSAFE5B29B3A31A447BC87616A149165D1AF.class).create().get();
		// The engine needs onCreate and then a visible state before its scene is read; onCreate
		// gets no surface holder here.
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		engine.onCreate(null);
		engine.onVisibilityChanged(true);
		// This is the game engine's scene, not the platform's WallpaperService.Engine created
		// above.
		Scene scene = wallpaper.getEngine().getScene();
		int tiles = 0;
		StringBuilder snow = new StringBuilder();
		// Sprites count as tiles, and each particle system adds " on" or " off", so two layers
		// print as "snow layers: on off"; other children are skipped.
		for (int i = 0; i < scene.getChildCount(); i++) {
			IEntity child = scene.getChildByIndex(i);
			if (child instanceof Sprite)
				tiles++;
			else if (child instanceof SpriteParticleSystem)
				snow.append(((SpriteParticleSystem) child).isParticlesSpawnEnabled() ? " on" : " off");
		}
		System.out.println("wallpaper: " + tiles + " tiles, snow layers:" + snow);
	}
}
