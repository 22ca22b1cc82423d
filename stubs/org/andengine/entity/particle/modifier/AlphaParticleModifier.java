/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.IParticleModifier;

public class AlphaParticleModifier implements IParticleModifier {
	/**
	 * Ignored here; AndEngine fades each particle's alpha over this time span.
	 */
	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
	}
}
