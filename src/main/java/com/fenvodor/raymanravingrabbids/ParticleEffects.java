/*
 * Builds AndEngine sprite particle systems in three sizes whose counts, rates and lifetimes are
 * derived from CM_WIDTH and CM_HEIGHT on LiveWallpaperService.Instance, which must be set before
 * any factory is called. Particles start in a full-width strip 40 high centred at y = 20 and get a
 * vertical speed, and their lifetime is tied to the time needed to cross the height. Every system
 * is returned with spawning disabled, so the caller attaches it and turns spawning on. getScene
 * just returns an empty scene.
 */
package com.fenvodor.raymanravingrabbids;

import android.opengl.GLES20;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleEffects {

    /**
     * Base vertical speed in units per second, scaled by each system's velRate.
     */
    private static float maxV = 200;

    public static Scene getScene(LiveWallpaperService game){
        Scene scene = new Scene();
        return scene;
    }

    private static SpriteParticleSystem getPS(int iSize,ITextureRegion tr, VertexBufferObjectManager vbo,float initAlpha, float fillRate,
                                       float velRate, float sScale, boolean useRotation, boolean useColor){

        float pSize = iSize;
        // A scale at or below 1 leaves pSize at iSize for the count formula below.
        if (sScale > 1){
            pSize = iSize*sScale;
        }
        float maxVel = maxV * velRate;
        float minVel = maxVel*0.8f;
        // Seconds a particle needs to cross CM_HEIGHT at maxVel; e.g. a height of 800 at maxVel
        // 200 gives 4.
        float tt = LiveWallpaperService.Instance.CM_HEIGHT/maxVel;
        // Spawn rate per second covers fillRate of the area swept each second: width times speed
        // times fillRate over one particle's area; e.g. width 480, maxVel 200, fillRate 0.15,
        // pSize 32 gives 14400 / 1024, truncated to 14.
        int cntS = (int)(LiveWallpaperService.Instance.CM_WIDTH*maxVel*fillRate/(pSize*pSize));
        // Rates vary 20 percent around cntS, and maxCnt caps live particles at the rate times the
        // crossing time.
        int minR = (int)(cntS*0.8f);
        int maxR = (int)(cntS*1.2f);
        int maxCnt = (int)(cntS*tt);
        final RectangleParticleEmitter prtEmitter = new RectangleParticleEmitter(LiveWallpaperService.Instance.CM_WIDTH/2f,20f,LiveWallpaperService.Instance.CM_WIDTH,40f);
        final SpriteParticleSystem prtSystem = new SpriteParticleSystem(prtEmitter,
                minR,
                maxR,
                maxCnt,
                tr,
                vbo);

        // Particles die between tt-4 and tt-1 seconds, before reaching the far edge; for tt below
        // 4 the lower bound is negative.
        prtSystem.addParticleInitializer(new ExpireParticleInitializer(tt-4, tt-1));
        prtSystem.addParticleInitializer(new AlphaParticleInitializer(0));
        // Source-alpha, one blending is additive, so overlapping particles brighten.
        prtSystem.addParticleInitializer(new BlendFunctionParticleInitializer(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE));
        prtSystem.addParticleInitializer(new ColorParticleInitializer(1, 1, 1));
        // Horizontal drift of plus or minus 5 and vertical speed between 80 and 100 percent of
        // maxVel.
        prtSystem.addParticleInitializer(new VelocityParticleInitializer(-5, 5, minVel, maxVel));
        if (useRotation)
            prtSystem.addParticleInitializer(new RotationParticleInitializer(0.0f, 360.0f));

        // Grows from 1 to 1.2 times sScale over the first 5 seconds.
        prtSystem.addParticleModifier(new ScaleParticleModifier(0,5,1*sScale,1.2f*sScale));
        // Only for large particles: they start slightly warm and whiten over 3 seconds, then in
        // the last 2 seconds before tt green falls to half and blue to zero, turning them orange.
        if (useColor){
            prtSystem.addParticleModifier(new ColorParticleModifier(0, 3, 0.98f, 1, 0.96f, 1, 0.92f, 1));
            prtSystem.addParticleModifier(new ColorParticleModifier(tt - 2, tt, 1, 1, 1, 0.5f, 1, 0));
        }
        // Fades in to initAlpha over the first second, then out from tt-3 to reach 0 at tt+1;
        // since expiry is at most tt-1, a particle dies at about half alpha.
        prtSystem.addParticleModifier(new AlphaParticleModifier(0,1,0,initAlpha));
        prtSystem.addParticleModifier(new AlphaParticleModifier(tt - 3,1+tt,initAlpha,0));
        // With spawning off the system emits nothing until the caller enables it.
        prtSystem.setParticlesSpawnEnabled(false);
        return prtSystem;
    }

    public static SpriteParticleSystem createSmallParticles(ITextureRegion tr, VertexBufferObjectManager vbo){
        // Small particles are the faintest (alpha 0.3), densest (fill 0.4) and slowest, at a
        // quarter of maxV.
        return getPS(Config.SF_8,tr,vbo,0.3f,0.4f,0.25f,LiveWallpaperService.Instance.H_SCALE,false,false);
    }

    public static SpriteParticleSystem createMediumParticles(ITextureRegion tr, VertexBufferObjectManager vbo){
        return getPS(Config.SF_16,tr,vbo,0.5f,0.25f,0.5f,LiveWallpaperService.Instance.H_SCALE,false,false);
    }

    public static SpriteParticleSystem createLargeParticles(ITextureRegion tr, VertexBufferObjectManager vbo){
        // Large particles move at full maxV and are the only ones with color modifiers.
        return getPS(Config.SF_32,tr,vbo,0.9f,0.15f,1f,LiveWallpaperService.Instance.H_SCALE,false,true);
    }

}
