/*
 * Animates every Sprite child of a scene in two stages: each bounces toward a randomly offset
 * point near the center of the picture area, then bounces out to a random spot on one picture
 * edge. Both moves last mTime and run as one auto-unregistering sequence; when it ends, a sprite
 * that SpriteUtils.IsParked accepts is handed back to the game. ClearEM stops these animations by
 * clearing every sprite's modifiers.
 */
package com.fenvodor.raymanravingrabbids;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceInOut;

public class SpriteScatterer {
	private final Scene mScene;
	private final int mTime;

	public SpriteScatterer(final Scene AScene, final int ATime){
		mScene = AScene;
		mTime = ATime;
	}

	public void scatter(final GameActivity AGame)
	{
		final int cCount = mScene.getChildCount();
		final Random rndm = new Random();
		for(int i = 0; i< cCount; ++i){
			final IEntity entity = mScene.getChildByIndex(i);
			if (entity instanceof Sprite){
 				final float oldX = entity.getX();
				final float oldY = entity.getY();

				float newX, newY;

				float sprW = ((Sprite)entity).getWidth();
				float sprH = ((Sprite)entity).getHeight();

				// CenterPoint
				newX = (Config.PIC_WIDTH-sprW)/2.0f+((rndm.nextInt(2) == 0) ? (-20-rndm.nextInt(40)):(20+rndm.nextInt(40)));
				newY = (Config.PIC_HEIGHT-sprH)/2.0f+((rndm.nextInt(2) == 0) ? (-20-rndm.nextInt(40)):(20+rndm.nextInt(40)));

				//collapse to middle
				final MoveModifier em = new MoveModifier(mTime, oldX,newX , oldY, newY, EaseBounceInOut.getInstance());

				// calculate target position
				int newCorner = rndm.nextInt(4);
				float newXX = newX;
				float newYY = newY;
				do { switch (newCorner){ 
					case 0: //top
						newXX = rndm.nextInt(Config.PIC_WIDTH-(int)sprW);
						newYY = 0.0f;
						break;

					case 1: //right
						newXX = Config.PIC_WIDTH-(int)sprW;
						newYY = rndm.nextInt(Config.PIC_HEIGHT-(int)sprH);
						break;

					case 2: //bottom
						newXX = rndm.nextInt(Config.PIC_WIDTH-(int)sprW);
						newYY = Config.PIC_HEIGHT-(int)sprH;
						break;

					case 3: //left
						newXX = 0.0f;
						newYY = rndm.nextInt(Config.PIC_HEIGHT-(int)sprH);
						break;
					} 
				} while(SpriteUtils.isNear(oldX, oldY, newXX, newYY, AGame.getdDelta()));


				final MoveModifier em2 = new MoveModifier(mTime, newX ,newXX , newY, newYY, EaseBounceInOut.getInstance());
				
				final SequenceEntityModifier sm = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) { }
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
						// Runs after both moves, so the parked check sees the captured sprite at
						// its final edge position.
						if (SpriteUtils.IsParked((Sprite)entity))
						{ 
							AGame.returnSpriteToBackground((Sprite)entity);
						}
					} }, em, em2);
				
				sm.setAutoUnregisterWhenFinished(true);
				entity.registerEntityModifier(sm);
			}
		}
		mScene.sortChildren();
	}
	public void ClearEM(){
		final int cCount = mScene.getChildCount();
		for(int i = 0; i < cCount; ++i){
			final IEntity entity = mScene.getChildByIndex(i);
			if (entity instanceof Sprite){
				entity.clearEntityModifiers();
			}
		}
	}
}
