/*
 * Cuts a rectangle of the color texture into random rectangular puzzle pieces by recursive
 * splitting. The constructor copies offsets, minimum piece size, texture and scene from the
 * GameActivity, so the color texture must be loaded before a cutter is created. Each final piece
 * becomes a sprite tagged with the game's dDelta, carrying a PieceData with its original
 * rectangle, attached to the scene and registered for touch.
 */
package com.fenvodor.raymanravingrabbids;

import java.util.Random;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;

public class PuzzleCutter {

    private int dX;
    private int dY;
    private int minD;
    private Random rndm;
    private GameActivity mGame;
    private ITexture mClrTexture;
    private Scene mScene;

    public void CutImage(int ALeft, int ATop, int AWidth,int AHeight){

        splitRect(ALeft, ATop, AWidth, AHeight);
    }


    public PuzzleCutter(GameActivity AGame){
        this.mGame = AGame;
        this.dX = mGame.getdX();
        this.dY = mGame.getdY();
        this.minD = mGame.getdMin();
        this.mClrTexture = mGame.getmTextures().mClrTexture;
        this.mScene = mGame.getMainScene();
        this.rndm = new Random();
    }

    /**
     * Direction 0 splits left and right, 1 splits top and bottom, 2 keeps the rectangle as a
     * piece. When both sides exceed 2*minD+1 a split is always chosen at random; narrower
     * rectangles split along the long side or stop with one chance in three, and a full picture
     * width or height never stops. E.g. with minD 40, a 100 by 70 rectangle has only its width
     * above 81 and under 121, so it splits vertically or stops.
     */
    private void splitRect(int ALeft, int ATop, int AWidth,int AHeight){
        int rndDir;
        if ((AWidth > minD*2+1) && (AHeight > minD*2+1))
            rndDir = rndm.nextInt(2);
        else
            if (AWidth > minD*3+1)
                rndDir = 0; //vert
            else
                if (AWidth > minD*2+1){
                    rndDir = rndm.nextInt(3) ==2?2:0; //out or vert
                    if (AWidth >= Config.PIC_WIDTH)
                        rndDir = 0;
                }
                else
                    if (AHeight > minD*3+1)
                        rndDir = 1; //horz
                    else
                        if (AHeight > minD*2+1) {
                            rndDir = rndm.nextInt(3) ==2?2:1; //out or horz
                            if (AHeight >= Config.PIC_HEIGHT)
                                rndDir = 1;
                        }
                        else
                            rndDir = 2; //out
        if (rndDir == 2){ //out: becomes a piece
            // The region is shifted by dX, dY inside the texture, while the sprite is placed at
            // the unshifted ALeft, ATop, which PieceData records as the home position.
            TextureRegion tr = TextureRegionFactory.extractFromTexture(mClrTexture, dX + ALeft, dY + ATop, AWidth, AHeight);
            Sprite sprite = SpriteUtils.GetNewSprite(mGame,tr,ALeft,ATop);
            PieceData oData = new PieceData(ALeft,ATop,AWidth,AHeight);
            sprite.setUserData(oData);
            sprite.setTag(mGame.getdDelta());
            mScene.attachChild(sprite);
            mScene.registerTouchArea(sprite);
        } else if (rndDir == 0){ //vert
            // The cut is clamped to between minD and AWidth-minD so both halves are at least minD
            // wide; e.g. width 100, minD 40: a draw of 10 becomes 40 and 75 becomes 60.
            int rndW = rndm.nextInt(AWidth);
            if (rndW < minD)
                rndW = minD;
            else
                if (rndW > AWidth-minD)
                    rndW = AWidth-minD;
            splitRect(ALeft,ATop,rndW,AHeight);
            splitRect(ALeft + rndW,ATop,AWidth - rndW,AHeight);
        } else { //horz
            // Same clamping along the height, so both halves are at least minD tall.
            int rndW = rndm.nextInt(AHeight);
            if (rndW < minD)
                rndW = minD;
            else
            if (rndW > AHeight-minD)
                rndW = AHeight-minD;
            splitRect(ALeft,ATop,AWidth,rndW);
            splitRect(ALeft,ATop+rndW,AWidth,AHeight-rndW);
        }
    }

}
