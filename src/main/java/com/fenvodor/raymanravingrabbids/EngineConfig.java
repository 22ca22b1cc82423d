/*
 * Builds full-screen engine options whose camera and ratio resolution policy both use the picture
 * size, so the aspect ratio is kept on any screen, and turns music support on.
 */
package com.fenvodor.raymanravingrabbids;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineConfig {

	public  static EngineOptions getEngineOptions(){
    	Camera camera = new Camera(0, 0, Config.PIC_WIDTH, Config.PIC_HEIGHT);
       	EngineOptions eo = new EngineOptions(true, Config.SCREEN_ORIENTATION, new RatioResolutionPolicy(Config.PIC_WIDTH, Config.PIC_HEIGHT), camera);
        eo.getAudioOptions().setNeedsMusic(true);
        return eo;
	}
	

}
