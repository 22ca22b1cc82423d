/*
 * Holds one puzzle piece's original position and size, fixed at construction, plus mutable
 * rotation and mirror state that starts unrotated and unmirrored.
 */
package com.fenvodor.raymanravingrabbids;

public class PieceData {
    public int rotAngle = 0;
    public boolean isMirroredX = false;
    public boolean isMirroredY = false;
    private final int origX;
    private final int origY;
    private final int W;
    private final int H;

    public PieceData(int AX, int AY, int AW, int AH){
        origX = AX;
        origY = AY;
        W = AW;
        H = AH;
    }

    public int getOrigX() {
        return origX;
    }

    public int getOrigY() {
        return origY;
    }

    public int getW() {
        return W;
    }

    public int getH() {
        return H;
    }
}
