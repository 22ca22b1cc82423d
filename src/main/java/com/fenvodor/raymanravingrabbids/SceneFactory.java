package com.fenvodor.raymanravingrabbids;

import org.andengine.entity.scene.Scene;

public class SceneFactory {

	/**
	 * Each call returns a new empty Scene.
	 */
	public static Scene GetScene() {
		Scene mainScene = new Scene();
		return mainScene;
	}
}
