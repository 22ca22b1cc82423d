/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.audio.music;

import java.util.ArrayList;

/** Keeps every music made for it, in the order made. */
public class MusicManager {
	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	void add(final Music pMusic) { mMusics.add(pMusic); }

	public Music get(final int pIndex) { return mMusics.get(pIndex); }
}
