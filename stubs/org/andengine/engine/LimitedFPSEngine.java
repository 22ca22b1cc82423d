/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	/**
	 * The frame rate is ignored here; AndEngine's LimitedFPSEngine caps updates to it.
	 */
	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
	}
}
