/*
 * Hosts an AndEngine live wallpaper whose GL engine passes each touch to the base engine and then
 * to a GestureDetector, which turns flings into DoSwipe or SwTouch calls on
 * LiveWallpaperService.Instance.
 */
package com.fenvodor.raymanravingrabbids;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.view.IRendererListener;

public class SwipeWallpaperService extends BaseLiveWallpaperService {
    @Override
    public EngineOptions onCreateEngineOptions() {
        return null;
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
    }

    /**
     * Wallpaper GL engine that turns raw touches into swipe and touch calls on
     * LiveWallpaperService.
     */
    public class MyBWEngine extends BaseWallpaperGLEngine {

        public MyBWEngine(IRendererListener pRendererListener) {
            super(pRendererListener);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Wallpaper engines get no touch events unless enabled, so without this onTouchEvent
            // is never called.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onTouchEvent(final MotionEvent pMotionEvent) {
            // The base engine hands the touch to the scene first, so a fling's edge wave is the last.
            super.onTouchEvent(pMotionEvent);
            // The View argument is null because the listener only forwards the event to
            // gestureDetector.
            this.gestureListener.onTouch(null, pMotionEvent);
        }

        /**
         * Limits for onFling in pixels and pixels per second: over 250 px of vertical travel is
         * off path, and a swipe needs over 25 px horizontally at over 150 px/s.
         */
        private static final int SWIPE_MAX_OFF_PATH = 250;
        private static final int SWIPE_MIN_DISTANCE = 25;
        private static final int SWIPE_THRESHOLD_VELOCITY = 150;
        private GestureDetector gestureDetector = new GestureDetector(new MyGestureDetector());

        View.OnTouchListener gestureListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View pView, MotionEvent pMotionEvent) {
                return MyBWEngine.this.gestureDetector.onTouchEvent(pMotionEvent);
            }
        };

        class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Without both events there is no distance to measure, so the fling is ignored.
                if ((e1 == null) || (e2 == null)) {
                    return false;
                }
                float dy = e1.getY() - e2.getY();
                // Mostly vertical flings send SwTouch(1.0F) and report the fling as unhandled.
                if (Math.abs(dy) > SWIPE_MAX_OFF_PATH) {
                    LiveWallpaperService.Instance.SwTouch(1.0F);
                    return false;
                }
                if ((Math.abs(e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE) && (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)) {
                    // Negating gives the finger's signed travel: a fling from x=300 to x=200 makes
                    // offset_X 100 and calls DoSwipe(-100), negative for a leftward swipe.
                    float offset_X = e1.getX() - e2.getX();

                    LiveWallpaperService.Instance.DoSwipe(-offset_X);
                    return true;
                } else {
                    // Too short or too slow in x, so the same signed travel goes to SwTouch
                    // instead.
                    float offset_X = e1.getX() - e2.getX();
                    LiveWallpaperService.Instance.SwTouch(-offset_X);
                    return true;
                }

            }
        }
    }

}
