/*
 * Makes draggable puzzle-piece sprites and tests whether a piece sits back on its original spot.
 * Each sprite keeps its own drag state and talks to GameActivity for the selected sprite, the move
 * frame and the main scene. Pressing a piece selects it, brings it and the frame to the top, and
 * records the grab offset. Moving it drags it within the picture area. Releasing it snaps it into
 * place through returnSpriteToBackground when IsParked holds, and then triggers checkCompleted.
 */
package com.fenvodor.raymanravingrabbids;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;

public final class SpriteUtils 
{

	/**
	 * This returns an anonymous Sprite subclass whose touch handler does all the drag logic. The
	 * caller must register it as a touch area.
	 */
	public static Sprite GetNewSprite(final GameActivity AGame, TextureRegion tr, float LeftX, float TopY)
	{
        @SuppressWarnings("deprecation")
		Sprite result = new Sprite(LeftX, TopY, tr, AGame.getVertexBufferObjectManager())
        {

    		private GameActivity mGame = AGame;
    		private boolean wasTouched = false;
    		private float tX;
    		private float tY;
			
    		@Override
    		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    		{
    			
    			boolean result = false;
    			
    			// Touches are ignored when the tag is 0, which is also the snap radius for
    			// IsParked. They are also ignored while the sprite is detached or still running
    			// modifiers.
    			if (getTag()!=0 && getParent()!=null && getEntityModifierCount()==0)
    			{
    				//-- Полезные действия над изображением, отпускать нельзя. 
                    switch(pSceneTouchEvent.getAction()) 
                    {
                        
                    	case TouchEvent.ACTION_DOWN: 
                    	{
                    		
                    		// A second DOWN while already held changes nothing but still consumes
                    		// the touch.
                    		if (!wasTouched)
                    		{
	                    		// Rules for choosing the selected sprite: with none selected, this
	                    		// one is taken. If another one is selected and the touch also lies
	                    		// inside it, nothing happens and the touch is not consumed.
	                    		// Otherwise the previous sprite is moved back to the main scene
	                    		// and this one is selected.
	                    		if (mGame.getCurrSprite()==null)
	                    			mGame.setCurrSprite(this);
	                    		else if (mGame.getCurrSprite()!=this)
	                    		{
	                    			// The touch falls on the sprite that is already selected
	                    			if(mGame.getCurrSprite().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
	                    				break;
	                    			
	                    			mGame.getCurrSprite().detachSelf();
	                    			mGame.getMainScene().attachChild(mGame.getCurrSprite());
	                    			mGame.setCurrSprite(this);
	                    		};
	                    		
	                    		wasTouched = true;
	                        	// The touch offset inside the sprite is kept so dragging holds the
	                        	// same grab point.
	                        	tX = pTouchAreaLocalX;
	                        	tY = pTouchAreaLocalY;
	                            mGame.getMoveRect().setPosition(this.getX()-Config.FRAME_WIDTH, this.getY()-Config.FRAME_WIDTH);
	                            // The frame extends FRAME_WIDTH on every side. For example, with
	                            // FRAME_WIDTH 2 and a 100-wide sprite, it is 104 wide and starts 2
	                            // pixels to the left.
	                            mGame.getMoveRect().setSize(this.getWidth()+Config.FRAME_WIDTH*2, this.getHeight()+Config.FRAME_WIDTH*2);
	                            if (!mGame.getMoveRect().hasParent())
	                            	mGame.getMainScene().attachChild(mGame.getMoveRect());
	                            else
	                            {
	                            	mGame.getMoveRect().detachSelf();
	                            	// Detaching and reattaching puts the frame last among the
	                            	// children, so it draws above the other pieces. The sprite is
	                            	// then reattached after it, so it draws above the frame.
	                            	mGame.getMainScene().attachChild(mGame.getMoveRect());
	                            };
	                            detachSelf();
	                            
	                            
	                            mGame.getMainScene().attachChild(this);
	                            // The children are re-sorted by z-index after the reordering.
	                            getParent().sortChildren();
                    		}
                    		
                            result = true;
                            
                            break;
                            
                    	} 
                        
                    	case TouchEvent.ACTION_UP: 
	                    {
                    		if (wasTouched) 
	                        {
	                        	wasTouched = false;
	                        	tX = 0;
	                        	tY = 0;
	
	                        	// A piece released close enough to its origin, with no mirroring
	                        	// and no rotation, goes back into the background, and then
	                        	// completion is checked.
	                        	if (SpriteUtils.IsParked(this))
                        		{
                        			AGame.returnSpriteToBackground(this);
                        			AGame.checkCompleted();
                        		}
	                        	getParent().sortChildren();
    	                        
                    		
                    			result = true;
	                        }	
                    		
                            break;
	                    }
	                    	
                    	case TouchEvent.ACTION_MOVE: 
	                    {
                            if (wasTouched) 
                            {
                            	// The new top-left is the touch point minus the grab offset.
                            	float newX = pSceneTouchEvent.getX() - tX;
                            	float newY = pSceneTouchEvent.getY() - tY;
                            	// Clamped to the picture area: with PIC_WIDTH 480 and width 100,
                            	// newX stays within 0..380.
                            	if (newX<0)
                            		newX = 0;
                            	if (newY<0)
                            		newY = 0;
                            	if (newX+this.getWidth()>Config.PIC_WIDTH)
                            		newX = Config.PIC_WIDTH-this.getWidth();
                            	if (newY+this.getHeight()>Config.PIC_HEIGHT)
                            		newY = Config.PIC_HEIGHT-this.getHeight();
                            	
                            	// The frame follows the clamped position, so it never leaves the
                            	// piece.
                            	mGame.getMoveRect().setPosition(newX-Config.FRAME_WIDTH, newY-Config.FRAME_WIDTH);
                            	this.setPosition(newX, newY);
                            	result = true;
                        	}
                            break;
	                    }
                    };
    			}
                return result;
            }
        };
        return result;
	}	
	
	public static boolean isNear(float X, float Y, float OX, float OY, int Delta)
	{
		
		boolean result = false;
        // The check uses Euclidean distance with a strict comparison. For example, a point at
        // (3,4) from (0,0) is at distance 5, so with Delta 5 it is not near.
        if ((Math.sqrt(Math.pow(X-OX, 2.0)+Math.pow(Y-OY, 2.0))<Delta))
        {
        	result = true;
        };
		
		return result;
	}
	
	/**
	 * Requires getUserData to hold a PieceData; the tag is used as the snap radius.
	 */
	public static boolean IsParked(Sprite ASprite)
	{
		boolean result = false;

		// The cast fails if the user data is not a PieceData.
		PieceData oData = (PieceData)(ASprite.getUserData());
		if (SpriteUtils.isNear(ASprite.getX(), ASprite.getY(), oData.getOrigX(), oData.getOrigY(), ASprite.getTag()))
        {
			//Проверка переворота
			if (!oData.isMirroredX && !oData.isMirroredY && oData.rotAngle==0)
        	{
				
				result = true;
        	};
        };
		
		return result;
	}
	
}
