/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.IParticleModifier;

public class ScaleParticleModifier implements IParticleModifier {
	/**
	 * Ignored here; AndEngine scales each particle over this time span.
	 */
	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
	}
}
