package com.fenvodor.raymanravingrabbids;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	@Test
	public void startShowsTheMenuAfterTheSplashWithContinueOnlyForASavedGame() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(1.1);
		assertTrue(main.getEngine().getScene() instanceof MenuScene);
		assertFalse(main.getEngine().getScene().getChildByIndex(0).isVisible());
	}
}
