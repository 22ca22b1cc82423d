/*
 * Wraps two AndEngine Music objects from mfx/ assets: a looping background track and a one-shot
 * click. Init must supply the activity before loadMusic, which needs its music manager. Pause,
 * resume and destroy skip a track that is still null; Click needs loadMusic to have succeeded
 * first.
 */
package com.fenvodor.raymanravingrabbids;

import android.util.Log;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.ui.activity.BaseGameActivity;

public class MusicController {
    private Music mMusic;
    private Music mClick;
    private BaseGameActivity mGame;

    public void Init(BaseGameActivity AGame){
        mGame  = AGame;
    }
    public void loadMusic() {
        // Sets the factory's base path globally, so the file names below are resolved under mfx/.
        MusicFactory.setAssetBasePath("mfx/");
        try {
            mMusic = MusicFactory.createMusicFromAsset(mGame.getMusicManager(), mGame,
                    "regez9c743b259eba4fb08b5adbd3323f4838.ogg");
            mMusic.setLooping(true);

            mClick = MusicFactory.createMusicFromAsset(mGame.getMusicManager(), mGame,
                    "vfnyb0540d0a291b48a0b32b78a248f8c140.ogg");
            mClick.setLooping(false);

        } catch (final IOException e) {
            // A failed load is only logged; any track not yet created stays null.
            Log.e("puzzle", e.getMessage());
		}
    }

    public void DestroyMusic(){
        if (mMusic != null)
            mMusic.release();
        if (mClick != null)
            mClick.release();
    }

    public void PauseMusic(){
        if (mMusic != null && mMusic.isPlaying()){
            mMusic.pause();
        }
    }

    public void ResumeMusic(){
        if (mMusic != null &&  !mMusic.isPlaying()){
            mMusic.play();
        }
    }

    public void Click(){
        mClick.play();
    }

}
