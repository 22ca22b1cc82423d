/*
 * Runs an AndEngine live wallpaper that shows a picture cut into a grid of tile sprites, with
 * three snow particle layers and a ripple applied as a post-process. Each frame the scene is
 * rendered into an off-screen texture, which is then drawn to the surface through the ripple
 * shader. Touches and swipes restart a countdown that the per-frame and update code turn into the
 * ripple timing fields. A repeating timer shrinks all tiles, calls nextPic once every tile has
 * finished, then grows them back. Preferences are read when resources are created and again on
 * every change, switching snow, ripple and the timer period.
 */
package com.fenvodor.raymanravingrabbids;

import android.content.SharedPreferences;
import android.os.Build;
import android.service.wallpaper.WallpaperService;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.render.RenderTexture;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;
import org.andengine.util.color.Color;

public class LiveWallpaperService extends SwipeWallpaperService implements IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Static reference to the running service, assigned in onCreateResources.
     */
    protected static LiveWallpaperService Instance;
    // ===========================================================
    // Fields
    // ===========================================================
    public float mDropCenterX = 0.5f;
    public float mDropCenterY = 0.5f;
    /**
     * Countdown that a touch sets to mWaveLength and that preDraw and the update handler each
     * lower by 25 per call, never below 0.
     */
    public int mCurrentWaveLength = 0;
    /**
     * Derived from the countdown: currentTime is -0.001 times it and aliveTimer is it divided by
     * mWaveLength, so 1.0 right after a touch and 0 once it runs out.
     */
    public float currentTime;
    public float aliveTimer;
    /**
     * Seconds since the last touch, reset by DoTouch and advanced by the update handler.
     */
    public float mShockwaveTime = 0;
    public float CM_WIDTH;
    private Camera mCamera;
    public float CM_HEIGHT;

    PictureLoader mTx;
    private TimerHandler gameTimer;
    /**
     * Start value of the countdown; with a step of 25 it takes 40 decrements to reach zero.
     */
    private int mWaveLength = 1000;
    private Scene mainScene;

    private SpriteParticleSystem snowFine;
    private SpriteParticleSystem snowMedium;
    private SpriteParticleSystem snowCoarse;

    /**
     * Defaults until readPrefs loads the stored values.
     */
    private boolean useRipple = true;
    private boolean useSnow = true;
    /**
     * Period setting passed to Prefs.getPeriodSeconds; a change seen in readPrefs restarts the
     * timer.
     */
    private int tPeriod = Prefs.periodDef;
    private final int fpsRate = 60;
    private final float fpsRes = 1.0f;
    private SharedPreferences sPref;
    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new SwipeWallpaperService.MyBWEngine(this);
    }

    public float H_SCALE = 1f;

    /**
     * True on API level 14 and above; the fine snow layer spawns only when this and useSnow are
     * both true.
     */
    private boolean newPhone = false;

    @Override
    public EngineOptions onCreateEngineOptions() {
        newPhone=Build.VERSION.SDK_INT >= 14;
        CM_WIDTH = Config.PIC_WIDTH;
        CM_HEIGHT = Config.PIC_HEIGHT;

        // The camera spans the picture's own size, and FillResolutionPolicy stretches it over the
        // whole surface.
        mCamera = new Camera(0, 0, CM_WIDTH, CM_HEIGHT);

        return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
                mCamera);
    }


    @Override
    public org.andengine.engine.Engine onCreateEngine(final EngineOptions pEngineOptions) {
        // Caps the engine at fpsRate frames per second and wraps every frame in a
        // render-to-texture pass.
        return new LimitedFPSEngine(pEngineOptions, fpsRate) {
            private RenderTexture mRenderTexture;
            private UncoloredSprite mRenderTextureSprite;
            private boolean mRenderTextureInitialized;
            private ITextureRegion renderTextureTextureRegion;
            @Override
            public void onDrawFrame(final GLState pGLState) throws InterruptedException {
                // True only on the very first frame, when no render texture exists yet.
                final boolean firstFrame = !this.mRenderTextureInitialized;
                final int surfaceWidth = LiveWallpaperService.this.mCamera.getSurfaceWidth();
                final int surfaceHeight = LiveWallpaperService.this.mCamera.getSurfaceHeight();
                // Later frames free the previous sprite and texture and build new ones at the
                // surface size read this frame, so a size change is picked up; the first frame
                // only builds.
                if (firstFrame) {
                    this.initRenderTextures(pGLState);
                    this.mRenderTextureInitialized = true;
                }
                else {
                    this.mRenderTextureSprite.dispose();// free memory...
                    this.renderTextureTextureRegion = null;
                    this.mRenderTexture.destroy(pGLState);
                    this.initRenderTextures(pGLState);					// new...
                }
                // Everything drawn by super.onDrawFrame lands in the texture, cleared to
                // transparent first, instead of on the screen.
                this.mRenderTexture.begin(pGLState, false, true, Color.TRANSPARENT);
                super.onDrawFrame(pGLState);
                this.mRenderTexture.end(pGLState);
				
				/* Store current projection matrix. */
                pGLState.pushProjectionGLMatrix();
				/* Apply new transformations. */
                pGLState.orthoProjectionGLMatrixf(0, surfaceWidth, 0, surfaceHeight, -1, 1);
                // Draws the captured frame as one sprite in surface pixels through the ripple
                // shader.
                this.mRenderTextureSprite.onDraw(pGLState, LiveWallpaperService.this.mCamera);
				/* Restore matrix...  */
                pGLState.popProjectionGLMatrix();
            }
            // Creates an RGBA texture the size of the surface, a region covering all of it, and an
            // uncolored sprite at the origin that shows the region with the ripple shader.
            private void initRenderTextures(final GLState pGLState) {
                final int surfaceWidth = LiveWallpaperService.this.mCamera.getSurfaceWidth();
                final int surfaceHeight = LiveWallpaperService.this.mCamera.getSurfaceHeight();
                this.mRenderTexture = new RenderTexture(LiveWallpaperService.this.getTextureManager(), surfaceWidth, surfaceHeight, PixelFormat.RGBA_8888);
                this.mRenderTexture.init(pGLState);
                this.renderTextureTextureRegion = TextureRegionFactory.extractFromTexture(mRenderTexture);
                this.mRenderTextureSprite = new UncoloredSprite(0, 0, this.renderTextureTextureRegion, LiveWallpaperService.this.getVertexBufferObjectManager()) {
                    @Override
                    protected void preDraw(final GLState pGLState, final Camera pCamera) {
                        super.preDraw(pGLState, pCamera);
                        // The countdown also drops here; if this and the update handler each run
                        // once per frame, it falls by 50 per frame and 1000 reaches 0 after 20
                        // frames.
                        if (mCurrentWaveLength > 25)
                            mCurrentWaveLength -= 25;
                        else
                            mCurrentWaveLength = 0;
                        // With ripple on, a countdown of 500 gives currentTime -0.5 and aliveTimer
                        // 0.5; with it off, all three values are forced to 0, so a touch leaves no
                        // trace.
                        if (useRipple) {
                            currentTime = -0.001f * mCurrentWaveLength;
                            aliveTimer = (float) mCurrentWaveLength / (float) mWaveLength;
                        }
                        else {
                            currentTime = 0;
                            aliveTimer = 0;
                            mCurrentWaveLength = 0;
                        }
                        // Called on every draw of the sprite, after the fields have been set.
                        RippleShaderProgram.updateUniforms();
                    }
                };
                this.mRenderTextureSprite.setShaderProgram(RippleShaderProgram.getInstance());
            }
        };
    }
    @Override
    public void onCreateResources(final org.andengine.ui.IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
        Instance = this;
        // Runs while the snow systems and timer are still null, so it only loads values and, on a
        // first run, writes the defaults.
        readPrefs();
        mTx = new PictureLoader(this);
        mTx.Init();

        // Loaded before the first frame, where initRenderTextures assigns this program to the
        // render sprite.
        this.getShaderProgramManager().loadShaderProgram(RippleShaderProgram.getInstance());
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }
    @Override
    public void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
        this.mainScene = ParticleEffects.getScene(this);
        // Scene touches are routed to onSceneTouchEvent.
        this.mainScene.setOnSceneTouchListener(this);
        pOnCreateSceneCallback.onCreateSceneFinished(this.mainScene);
    }

    private void readPrefs() {
        // The null check registers the change listener only once, though readPrefs runs again on
        // every change.
        if ((sPref == null)) {
            sPref = getSharedPreferences(Prefs.pfName, MODE_PRIVATE);
            sPref.registerOnSharedPreferenceChangeListener(this);    //this – implements SharedPreferences.OnSharedPreferenceChangeListener
        }

        useRipple = sPref.getBoolean(Prefs.pfRipple, Prefs.rippleDef);
        useSnow = sPref.getBoolean(Prefs.pfSnow, Prefs.snowDef);
        // Keeps the old period so the timer is restarted only when the value really changes.
        int olt = tPeriod;

        tPeriod = sPref.getInt(Prefs.pfPeriod, Prefs.periodDef);

        // pfFirstTime defaults to true, so on a fresh install the values just read are written
        // back; the commit may fire onSharedPreferenceChanged and re-enter readPrefs, which then
        // finds the flag false and saves nothing.
        boolean firstTime = sPref.getBoolean(Prefs.pfFirstTime, true);
        if (firstTime) {
            savePrefs();
        }

        // Null until onPopulateScene creates them; the fine layer also needs newPhone.
        if (snowFine != null) {
            snowFine.setParticlesSpawnEnabled(useSnow && newPhone);
        }

        if (snowMedium != null) {
            snowMedium.setParticlesSpawnEnabled(useSnow);
        }

        if (snowCoarse != null) {
            snowCoarse.setParticlesSpawnEnabled(useSnow);
        }

        //Восстанавливаем период
        if (gameTimer != null && olt != tPeriod) {
            // Happens only once onPopulateScene has created the first timer and the period differs
            // from olt.
            restartTimer();
        }

    }


    /**
     * Writes every current setting and clears the first-time flag; commit writes synchronously.
     */
    private void savePrefs() {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean(Prefs.pfFirstTime, false);
        ed.putBoolean(Prefs.pfRipple, useRipple);
        ed.putBoolean(Prefs.pfSnow, useSnow);
        ed.putInt(Prefs.pfPeriod, tPeriod);
        ed.commit();
    }

    public void DoSwipe(float AX) {
        SwTouch(AX);
    }

    public void SwTouch(float AX) {
        //x < 0 - влево; x > 0 - вправо
        // DoTouch takes surface pixels, as a touch on the scene gives them.
        if (AX > 0) {
            // A positive AX drops the ripple at the left edge, and zero or negative at the right,
            // both at mid-height.
            DoTouch(0, mCamera.getSurfaceHeight() * 0.5f);
        }
        else {
            DoTouch(mCamera.getSurfaceWidth(), mCamera.getSurfaceHeight() * 0.5f);
        }
    }

    private void DoTouch(float tX, float tY) {
        // Restarts the countdown at full length and clears the shockwave time.
        mCurrentWaveLength = mWaveLength;
        // X is mirrored: on a 480-pixel-wide surface a touch at 120 gives 1 - 0.25 = 0.75 and a
        // touch at 0 gives 1.0; Y is not mirrored.
        mDropCenterX = 1f - tX / mCamera.getSurfaceWidth();
        mDropCenterY = tY / mCamera.getSurfaceHeight();
        mShockwaveTime = 0;
    }

    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        // Uses raw MotionEvent pixels rather than scene coordinates, matching the surface-based
        // fractions in DoTouch, and consumes every event.
        DoTouch(pSceneTouchEvent.getMotionEvent().getX(), pSceneTouchEvent.getMotionEvent().getY());
        return true;
    }

    /**
     * Out phase: every Sprite child scales from 1.0 to Config.scl over Config.tFadeOut, with iCnt
     * counting the finishes.
     */
    private void setupOutModifs() {
        iCnt = 0;
        for (int i = 0; i < mainScene.getChildCount(); i++) {
            IEntity ee = mainScene.getChildByIndex(i);
            if (ee instanceof Sprite) {
                ScaleModifier fom = new ScaleModifier(Config.tFadeOut, 1.0f, Config.scl) {
                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        iCnt++;
                        // The in phase starts only when the count equals cols * rows, the number
                        // of tiles cutPic attached.
                        if (iCnt == Config.cols * Config.rows) {
                            setupInModifs();
                        }
                    }
                };
                ee.registerEntityModifier(fom);
            }
        }
    }

    /**
     * Finished out-phase modifiers so far, shared by setupOutModifs and its callbacks and reset at
     * the start of each out phase.
     */
    private int iCnt = 0;
    private void setupInModifs() {
        // Calls nextPic before the tiles grow back.
        mTx.nextPic();
        for (int i = 0; i < mainScene.getChildCount(); i++) {
            IEntity ee = mainScene.getChildByIndex(i);
            if (ee instanceof Sprite) {
                // Scales from Config.scl back to 1.0; when done, the tile's saved position and
                // size are put back from its sData.
                ScaleModifier fim = new ScaleModifier(Config.tFadeIn, Config.scl, 1.0f) {
                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        sData sd = (sData) pItem.getUserData();
                        sd.restore();
                    }
                };
                ee.registerEntityModifier(fim);
            }
        }
    }

    /**
     * Drops any running timer before creating the new one, so repeated calls leave a single timer
     * registered.
     */
    private void restartTimer() {
        if (gameTimer != null) {
            gameTimer.setAutoReset(false);
            mEngine.unregisterUpdateHandler(gameTimer);
            gameTimer = null;
        }
        // Fires every Prefs.getPeriodSeconds(tPeriod) seconds and each time starts the out phase.
        gameTimer = new TimerHandler(Prefs.getPeriodSeconds(tPeriod), new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                setupOutModifs();
            }
        });
        gameTimer.setAutoReset(true);
        mEngine.registerUpdateHandler(gameTimer);
    }

    /**
     * Cuts the picture texture into Config.cols by Config.rows tiles of stepX by stepY, each
     * placed at the offset it was cut from.
     */
    private void cutPic(Scene pScene) {
        int iTag = 1;
        for (int i = 0; i < Config.cols; i++) {
            // The inner loop walks rows, so tags run down each column first: with 3 columns and 2
            // rows, column 0 gets tags 1 and 2.
            for (int j = 0; j < Config.rows; j++) {
                TextureRegion tr = TextureRegionFactory.extractFromTexture(mTx.getTxR().getTexture(), i * Config.stepX, j * Config.stepY, Config.stepX, Config.stepY);
                Sprite cc = new Sprite(i * Config.stepX, j * Config.stepY, tr, this.getVertexBufferObjectManager());
                // Tiles start fully transparent.
                cc.setAlpha(0.0f);
                cc.setTag(iTag++);
                // setupInModifs restores the position and size in this snapshot after each scale
                // cycle.
                sData sd = new sData(cc);
                cc.setUserData(sd);
                pScene.attachChild(cc);
            }
        }
    }
    @Override
    public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
        // Tiles are attached before the snow systems, so the snow draws over them.
        cutPic(pScene);

        // Starts the repeating picture timer; after this, readPrefs restarts it only when the
        // period changes.
        restartTimer();
        snowFine = ParticleEffects.createSmallParticles(mTx.getmParticleTextureRegion(), this.getVertexBufferObjectManager());
        snowMedium = ParticleEffects.createMediumParticles(mTx.getmParticleTextureRegion4(), this.getVertexBufferObjectManager());
        snowCoarse = ParticleEffects.createLargeParticles(mTx.getmParticleTextureRegion16(), this.getVertexBufferObjectManager());
        // Spawn flags follow the preferences read in onCreateResources, with the same newPhone
        // rule as readPrefs.
        snowFine.setParticlesSpawnEnabled(useSnow&&newPhone);
        snowMedium.setParticlesSpawnEnabled(useSnow);
        snowCoarse.setParticlesSpawnEnabled(useSnow);
        pScene.attachChild(snowFine);
        pScene.attachChild(snowMedium);
        pScene.attachChild(snowCoarse);
        this.getEngine().registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void reset() {

            }
            // Repeats the countdown step from preDraw but sets the fields even with ripple off,
            // which preDraw then zeroes, and adds elapsed seconds to mShockwaveTime.
            public void onUpdate(final float pSecondsElapsed) {
                if (mCurrentWaveLength > 25)
                    mCurrentWaveLength -= 25;
                else
                    mCurrentWaveLength = 0;
                currentTime = -0.001f * mCurrentWaveLength;
                aliveTimer = (float) mCurrentWaveLength / (float) mWaveLength;
                mShockwaveTime += 1.0f * pSecondsElapsed;
            }
        });
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public void onPauseGame() {
        super.onPauseGame();
        // Before the scene exists there is nothing to stop; otherwise each existing snow layer
        // stops spawning.
        if (this.mainScene != null) {
            if (snowFine != null) {
                snowFine.setParticlesSpawnEnabled(false);
            }

            if (snowMedium != null) {
                snowMedium.setParticlesSpawnEnabled(false);
            }

            if (snowCoarse != null) {
                snowCoarse.setParticlesSpawnEnabled(false);
            }
        }
    }
    @Override
    public synchronized void onResumeGame() {
        super.onResumeGame();
        // Restores spawning from the current settings, with the same newPhone rule as readPrefs.
        if (this.mainScene != null) {
            if (snowFine != null) {
                snowFine.setParticlesSpawnEnabled(useSnow&&newPhone);
            }

            if (snowMedium != null) {
                snowMedium.setParticlesSpawnEnabled(useSnow);
            }

            if (snowCoarse != null) {
                snowCoarse.setParticlesSpawnEnabled(useSnow);
            }
        }
    }

    public PictureLoader getmTx() {
        return mTx;
    }

    @Override
    public void onDestroy() {
        // sPref is null if resources were never created, so there is nothing to unregister.
        if (sPref != null)
            sPref.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        readPrefs();
    }

    /**
     * Snapshot of a tile's position and size taken in cutPic, kept as the tile's user data.
     */
    private class sData {
        private Sprite ss;
        public float sX;
        public float sY;
        public float sW;
        public float sH;

        public sData(Sprite ASpr) {
            ss = ASpr;
            sX = ss.getX();
            sY = ss.getY();
            sW = ss.getWidth();
            sH = ss.getHeight();
        }

        /**
         * Resets the sprite to the snapshot values.
         */
        public void restore() {
            ss.setX(sX);
            ss.setY(sY);
            ss.setWidth(sW);
            ss.setHeight(sH);
        }
    }
}
