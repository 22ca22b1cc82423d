/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.IParticleInitializer;

public class ExpireParticleInitializer implements IParticleInitializer {
	/**
	 * Ignored here; AndEngine gives each particle a lifetime in this range.
	 */
	public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
	}
}
