/*
 * Reads and writes game settings through two private SharedPreferences files: GamePref for level,
 * difficulty, music and background flags, and Game, whose sprite count tells whether a saved game
 * exists. Level and difficulty are stored as strings and parsed back with Integer.parseInt.
 */
package com.fenvodor.raymanravingrabbids;

import android.content.Context;
import android.content.SharedPreferences;

import org.andengine.ui.activity.BaseGameActivity;

public class PreferencesStore {
    private static SharedPreferences mPref;
    public final static String cGame = "Game";
    public final static String cGamePref = "GamePref";
    public final static String cGameLevel = "GameLevel";
    public final static String cGameDiff = "GameDiff";
    public final static String cGameMusic = "GameMusic";
    public final static String cGameSounds = "GameSounds";
    public final static String cGameBack = "GameBack";
    public final static String cGameVibro = "GameVibro";

    public final static String cCompleted = "completed";
    public final static String cContinue = "continue";
    public final static String cSprtCount = "SprCount";


    public static void SavePrefs(GameSettings AGame){
        SharedPreferences.Editor ed = AGame.getSharedPreferences(cGamePref,Context.MODE_PRIVATE).edit();
        // Clearing first means any other key in GamePref is removed on each save.
        ed.clear();
        ed.putString(cGameLevel, Integer.toString(AGame.getGameLevel()));
        ed.putString(cGameDiff, Integer.toString(AGame.getGameDiff()));
        ed.putBoolean(cGameMusic,AGame.getGameMusic());
        ed.putBoolean(cGameBack,AGame.getGameBack());
        // commit writes synchronously and blocks until the file is stored.
        ed.commit();
    }


    public static void LoadPrefs(GameSettings AGame){
        SharedPreferences sPref = AGame.getSharedPreferences(cGamePref, Context.MODE_PRIVATE);

        // First-run defaults are level 0, difficulty 1, music and background on; a stored
        // non-numeric string would make parseInt throw.
        AGame.setGameLevel(Integer.parseInt(sPref.getString(cGameLevel, "0")));
        AGame.setGameDiff(Integer.parseInt(sPref.getString(cGameDiff, "1")));
        AGame.setGameMusic(sPref.getBoolean(cGameMusic, true));
        AGame.setGameBack(sPref.getBoolean(cGameBack, true));
    }

    /**
     * A saved game exists only when the stored sprite count is positive, a missing key counting as
     * 0; the fetched preferences are also kept in the static mPref.
     */
    public static boolean hasGame(BaseGameActivity AGame){
        mPref = AGame.getSharedPreferences(cGame, Context.MODE_PRIVATE);
        return !(mPref.getInt(cSprtCount,0) <= 0);
    }

    public static int getStoredGameLevel(BaseGameActivity AGame){
        return Integer.parseInt(AGame.getSharedPreferences(cGamePref, Context.MODE_PRIVATE).getString(cGameLevel, "0"));
    }
}
