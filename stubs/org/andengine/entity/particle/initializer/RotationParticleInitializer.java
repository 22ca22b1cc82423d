/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.IParticleInitializer;

public class RotationParticleInitializer implements IParticleInitializer {
	/**
	 * Ignored here; AndEngine gives each particle a rotation in this range.
	 */
	public RotationParticleInitializer(final float pMin, final float pMax) {
	}
}
