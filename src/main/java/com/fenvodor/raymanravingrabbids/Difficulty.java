/*
 * Maps a difficulty index from 0 to 4 to a minimum distance and a display name. Any other index
 * falls back to 100, the same value as Normal, and to the name "???".
 */
package com.fenvodor.raymanravingrabbids;

public class Difficulty {
	/**
	 * The minimum distance shrinks as difficulty rises, from 200 at Baby to 50 at Very hard.
	 */
	public static int getMinDistance(int gameDiff) {
		int dMin;
		switch (gameDiff) {
		case 0:
			dMin = 200;
			break;
		case 1:
			dMin = 130;
			break;
		case 2:
			dMin = 100;
			break;
		case 3:
			dMin = 70;
			break;
		case 4:
			dMin = 50;
			break;
		default:
			dMin = 100;
			break;
		}
		return dMin;
	}
	
	public static String getDifficultyName(int gameDiff) {
		String s;
		switch (gameDiff) {
		case 0:
			s = "Baby";
			break;
		case 1:
			s = "Easy";
			break;
		case 2:
			s = "Normal";
			break;
		case 3:
			s = "Hard";
			break;
		case 4:
			s = "Very hard";
			break;
		default:
			s = "???";
			break;
		}
		return s;
	}
}
