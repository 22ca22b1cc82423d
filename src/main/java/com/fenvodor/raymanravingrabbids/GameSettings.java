/*
 * Declares paired getters and setters for an int difficulty and level and for back, sound,
 * vibration and music flags, plus a lookup of named SharedPreferences with a mode.
 */
package com.fenvodor.raymanravingrabbids;

import android.content.SharedPreferences;

public interface GameSettings {
    void setGameDiff(int newStatus);
    int getGameDiff();
    void setGameLevel(int newStatus);
    int getGameLevel();
    void setGameBack(boolean value);
    boolean getGameBack();
    void setGameSounds(boolean value);
    boolean getGameSounds();
    void setGameVibro(boolean value);
    boolean getGameVibro();
    void setGameMusic(boolean muzT);
    boolean getGameMusic();
    public SharedPreferences getSharedPreferences(String name, int mode);
}
