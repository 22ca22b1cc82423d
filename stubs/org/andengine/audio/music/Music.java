/* Stand-in for AndEngine (GLES2), which no package registry serves: only what this app calls; nothing is drawn. */
package org.andengine.audio.music;

/** Keeps its playing and looping state; no sound is made. */
public class Music {
	private boolean mPlaying;
	private boolean mLooping;
	private boolean mReleased;
	private int mPlayCount;

	public void play() {
		mPlaying = true;
		mPlayCount++;
	}

	public void pause() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
	public int getPlayCount() { return mPlayCount; }
	public void setLooping(final boolean pLooping) { mLooping = pLooping; }

	public void release() {
		mPlaying = false;
		mReleased = true;
	}
}
