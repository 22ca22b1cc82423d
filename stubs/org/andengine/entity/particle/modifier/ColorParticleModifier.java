/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.IParticleModifier;

public class ColorParticleModifier implements IParticleModifier {
	/**
	 * Ignored here; AndEngine shifts each particle's color over this time span.
	 */
	public ColorParticleModifier(final float pFromTime, final float pToTime, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
	}
}
