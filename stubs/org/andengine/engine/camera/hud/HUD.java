/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
