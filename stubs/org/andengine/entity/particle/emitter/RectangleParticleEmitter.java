/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.entity.particle.emitter;

public class RectangleParticleEmitter {
	/**
	 * Nothing spawns here; AndEngine emits particles inside this rectangle.
	 */
	public RectangleParticleEmitter(final float pCenterX, final float pCenterY, final float pWidth, final float pHeight) {
	}
}
