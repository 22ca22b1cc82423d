package com.fenvodor.raymanravingrabbids;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;

/** Drives the app as a user would: the clock, touches on the game's view, results between screens. */
final class Drive {

	static void idle(double seconds) {
		// Runs the main looper's work due within this time. 1.1 seconds is enough for the splash
		// to hand over to the menu.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so the engine
		// callbacks have already run.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent nextStarted(Activity activity) {
		// Each call takes the next activity started for a result off the queue, so repeated calls
		// see newer starts.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	/** Hands the finished child's result back to the parent that started it with the given intent. */
	static void answer(Activity parent, Intent started, Activity child) {
		shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** A touch at camera coordinates, sent to the game's view in surface pixels. */
	static void touch(BaseGameActivity game, int action, float x, float y) {
		RenderSurfaceView view = find(game.getWindow().getDecorView());
		Camera camera = game.getEngine().getCamera();
		long now = SystemClock.uptimeMillis();
		// Camera units are scaled to surface pixels. On a 960-wide view over a 480-wide camera, x
		// = 100 is sent as 200.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / camera.getWidth(),
				y * view.getHeight() / camera.getHeight(), 0);
		view.dispatchTouchEvent(event);
		// Events from obtain come from a pool and go back to it here.
		event.recycle();
	}

	static void tap(BaseGameActivity game, RectangularShape item) {
		// Touches the centre of the item's unscaled size, measured from its scene position.
		float x = item.getSceneX() + item.getWidth() / 2, y = item.getSceneY() + item.getHeight() / 2;
		touch(game, MotionEvent.ACTION_DOWN, x, y);
		touch(game, MotionEvent.ACTION_UP, x, y);
	}

	/** Starts the menu as the launcher does, lets the splash pass and chooses New game at the given difficulty. */
	static MainActivity newGame(int difficulty) {
		MainActivity main = start(MainActivity.class, new Intent());
		idle(1.1);
		tap(main, item(main, MainActivity.MENU_NEWGAME));
		// The difficulty screen is never run. Its result is handed straight to the menu, with the
		// level under "GameLevel".
		shadowOf(main).receiveResult(nextStarted(main), Activity.RESULT_OK, new Intent().putExtra("GameLevel", difficulty));
		return main;
	}

	static SpriteMenuItem item(BaseGameActivity game, int id) {
		MenuScene menu = (MenuScene) game.getEngine().getScene();
		for (int i = 0; i < menu.getChildCount(); i++)
			if (menu.getChildByIndex(i) instanceof SpriteMenuItem && ((SpriteMenuItem) menu.getChildByIndex(i)).getID() == id)
				return (SpriteMenuItem) menu.getChildByIndex(i);
		// Fails the test instead of returning null.
		throw new AssertionError("no item " + id);
	}

	private static RenderSurfaceView find(View view) {
		// Searches the view tree depth first and gives null when no game view exists.
		if (view instanceof RenderSurfaceView)
			return (RenderSurfaceView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				RenderSurfaceView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}
}
