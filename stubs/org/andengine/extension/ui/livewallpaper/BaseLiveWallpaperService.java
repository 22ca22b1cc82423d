/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;

/**
 * Makes the engine on create; its wallpaper engine creates the game when first visible and
 * resumes and pauses it with visibility.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface, IRendererListener {
	protected org.andengine.engine.Engine mEngine;
	private boolean mGameCreated;

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = onCreateEngine(onCreateEngineOptions());
	}

	public org.andengine.engine.Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new org.andengine.engine.Engine(pEngineOptions);
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new BaseWallpaperGLEngine(this);
	}

	@Override
	public void onDestroy() {
		mEngine.stop();
		super.onDestroy();
	}

	@Override
	public synchronized void onResumeGame() {
		mEngine.start();
	}

	@Override
	public void onPauseGame() {
		mEngine.stop();
	}

	@Override
	public void onDestroyResources() throws Exception {
	}

	public org.andengine.engine.Engine getEngine() { return mEngine; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public ShaderProgramManager getShaderProgramManager() { return mEngine.getShaderProgramManager(); }

	public class BaseWallpaperGLEngine extends WallpaperService.Engine {
		/**
		 * The renderer listener is ignored in this stub; AndEngine's wallpaper engine builds its
		 * GL renderer with it.
		 */
		public BaseWallpaperGLEngine(final IRendererListener pRendererListener) {
		}

		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			// A wallpaper's surface covers the display until the system reports its size.
			final DisplayMetrics dm = getResources().getDisplayMetrics();
			mEngine.setSurfaceSize(dm.widthPixels, dm.heightPixels);
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
			mEngine.setSurfaceSize(pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			if (pVisible) {
				// This stub creates the game on first visibility; AndEngine creates it when its GL
				// surface is first created.
				if (!mGameCreated) {
					mGameCreated = true;
					mEngine.onCreateGame(BaseLiveWallpaperService.this);
				}
				onResumeGame();
			} else
				onPauseGame();
		}

		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			mEngine.onTouchEvent(pMotionEvent);
		}
	}
}
