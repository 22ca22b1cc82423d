package com.fenvodor.raymanravingrabbids;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;

public class SceneFactory {

	/**
	 * Each call returns a new Scene with a solid background colour.
	 */
	public static Scene GetScene() {
		Scene mainScene = new Scene();

		mainScene.setBackground( new Background(0.09804f, 0.6274f, 0.8784f) );
		// Topmost sprite receives a touch first, so a piece on top is the one picked up.
		mainScene.setOnAreaTouchTraversalFrontToBack();
		return mainScene;
	}
}
