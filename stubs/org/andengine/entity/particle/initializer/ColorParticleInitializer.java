/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.IParticleInitializer;

public class ColorParticleInitializer implements IParticleInitializer {
	/**
	 * Ignored here; AndEngine gives each new particle this color.
	 */
	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
	}
}
