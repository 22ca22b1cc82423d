/*
 * Saves the puzzle pieces on the main scene, and the sprites attached to the background sprite,
 * into one private SharedPreferences file, and rebuilds them from it. SaveObjs writes keys of the
 * form prefix_index_field, such as "Sprt_3_X". LoadObjs reads those keys back and cuts each
 * piece's texture region from the activity's colour texture, offset by the activity's dX and dY.
 * ClearGame detaches and disposes the live sprites. The static fields are reassigned on each call
 * and hold the activity, scene and preferences that the methods share.
 */
package com.fenvodor.raymanravingrabbids;

import android.content.Context;
import android.content.SharedPreferences;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;

public class GameStateStore {

	 /**
	  * Key prefixes for background entries and piece entries. The index and field name are
	  * appended to them.
	  */
	 private static final String cBckg="Bckg";
	  private static final String cSprt="Sprt";
	 
	 private static final String cBckgCount="BckgCount";
	 
	  /**
	   * Static state shared between calls. mEditor is assigned only in SaveObjs and
	   * clearSavedGame, so ClearGame relies on one of them having run earlier.
	   */
	  private static SharedPreferences mPref = null;
	  private static SharedPreferences.Editor mEditor = null;
	  private static Scene mScene = null; 
	  private static Sprite bckgSprite = null;
	  private static GameActivity mGame = null;
	  private static ITexture mClrTexture = null;
	  
	  public static void SaveObjs(GameActivity game) {
		  mGame = game;
		  mScene = mGame.getMainScene();
		  // With no main scene, nothing is written and the previous save stays intact.
		  if (mScene != null) { 
				mPref = mGame.getSharedPreferences(PreferencesStore.cGame, Context.MODE_PRIVATE);
				bckgSprite = mGame.getBckgSprite();
				mEditor = mPref.edit();
				// Clearing first drops the keys of an earlier, larger save, so no stale indices
				// survive past the new counts.
				mEditor.clear();
				
				// The move rectangle is detached before counting, which keeps it out of SprCount
				// and out of the child indices.
				if (mGame.getMoveRect().hasParent()) mGame.getMoveRect().detachSelf();
				
				int cCount = mScene.getChildCount();
				// SprCount counts every child, but only Sprite children get keys. The index gaps
				// left by other children are read back with the default values.
				mEditor.putInt("SprCount", cCount);
				for (int i=0;i<cCount;i++) {
					String sKey = cSprt+"_"+i+"_";

					IEntity oItem = mScene.getChildByIndex(i);
					if (oItem instanceof Sprite) {
						mEditor.putFloat(sKey+"X", oItem.getX());
						mEditor.putFloat(sKey+"Y", oItem.getY());
						// Every Sprite child of the main scene is expected to carry PieceData as
						// user data.
						PieceData oData = (PieceData)oItem.getUserData();
						mEditor.putInt(sKey+"W", oData.getW());
						mEditor.putInt(sKey+"H", oData.getH());
						mEditor.putInt(sKey+"OX", oData.getOrigX());
						mEditor.putInt(sKey+"OY", oData.getOrigY());
						mEditor.putInt(sKey+"RA", oData.rotAngle);
						mEditor.putBoolean(sKey+"MX", oData.isMirroredX);
						mEditor.putBoolean(sKey+"MY", oData.isMirroredY);
					}
				}
				
				//store only background items
				cCount = bckgSprite.getChildCount();
				mEditor.putInt(cBckgCount,cCount);
				for (int i=0;i<cCount;i++) {
					String sKey = cBckg+"_"+i+"_";
					IEntity oItem = bckgSprite.getChildByIndex(i);
					if (oItem instanceof Sprite) {
						mEditor.putFloat(sKey+"X", oItem.getX());
						mEditor.putFloat(sKey+"Y", oItem.getY());
						// Background sizes are stored as ints, so fractional widths and heights
						// are truncated.
						mEditor.putInt(sKey+"W", (int)((Sprite)oItem).getWidth());
						mEditor.putInt(sKey+"H", (int)((Sprite)oItem).getHeight());
					}					
				}	
				
				// commit writes synchronously before returning.
				mEditor.commit();
			}		  
	  }
	  
	  public static void LoadObjs(GameActivity game) {
		  mGame = game;
		  mScene = mGame.getMainScene();
		  bckgSprite = mGame.getBckgSprite();
		  mPref = mGame.getSharedPreferences(PreferencesStore.cGame, Context.MODE_PRIVATE);
		  mClrTexture = mGame.getmTextures().mClrTexture;
		  
			// Each saved origin is shifted by this offset to locate the piece in the colour
			// texture. For example, origin (40,60) with dX=10 and dY=5 is cut from (50,65).
			int dX = mGame.getdX();
			int dY = mGame.getdY();

		  int cCount = mPref.getInt("SprCount",0);
		  // Both loops sit inside this check, so background entries are loaded only when at least
		  // one piece count was saved.
		  if (cCount != 0) {
			  
			  for (int i=0;i<cCount;i++) {
					String sKey = cSprt+"_"+i+"_";
					
					float fX = mPref.getFloat(sKey+"X", 0);
					float fY = mPref.getFloat(sKey+"Y", 0);
					int oW = mPref.getInt(sKey+"W", 0);	
					int oH = mPref.getInt(sKey+"H", 0);
					int oX = mPref.getInt(sKey+"OX", 0);
					int oY = mPref.getInt(sKey+"OY", 0);	
					int rA = mPref.getInt(sKey+"RA", 0);	
					boolean bMX = mPref.getBoolean(sKey+"MX", false);	
					boolean bMY = mPref.getBoolean(sKey+"MY", false);	
					
					TextureRegion tr = TextureRegionFactory.extractFromTexture(mClrTexture,
							dX+oX, dY+oY, oW, oH);
					
					// The sprite is created at its original position, then moved to the saved
					// position below.
					Sprite sprite = SpriteUtils.GetNewSprite(mGame, tr, 
							oX, oY);
					
					PieceData oData =
							new PieceData(oX, oY, oW, oH);
					oData.rotAngle=rA;
					oData.isMirroredX = bMX;
					oData.isMirroredY = bMY;
					sprite.setUserData(oData);
					sprite.setX(fX);
					sprite.setY(fY);
					sprite.setTag(mGame.getdDelta());
					
					// Pieces are registered as touch areas, which the background sprites loaded
					// below are not.
					mScene.attachChild(sprite);
					mScene.registerTouchArea(sprite);
					
			  }
			  
			  cCount = mPref.getInt(cBckgCount, 0);
			  for (int i=0;i<cCount;i++) {
					String sKey = cBckg+"_"+i+"_";
					int oW = mPref.getInt(sKey+"W", 0);	
					int oH = mPref.getInt(sKey+"H", 0);	
					// Positions were saved as floats and are truncated to ints here.
					int oX = (int)mPref.getFloat(sKey+"X", 0);
					int oY = (int)mPref.getFloat(sKey+"Y", 0);
					
					TextureRegion tr = TextureRegionFactory.extractFromTexture(mClrTexture, 
							dX+oX, dY+oY, oW, oH);
					
					Sprite sprite = new Sprite(oX, oY, tr, mGame.getVertexBufferObjectManager());
					
					bckgSprite.attachChild(sprite);
					
			  }
			  // Reorders the scene's children after all pieces are attached.
			  mScene.sortChildren();
			  
		  }
	  }
	  
	  /**
	   * Empties the whole saved-game file, not only the piece keys.
	   */
	  public static void clearSavedGame(Context mContext) {
		    mPref = mContext.getSharedPreferences(PreferencesStore.cGame, Context.MODE_PRIVATE);
			mEditor = mPref.edit();
			mEditor.clear();
			mEditor.commit();
	  }
	  
	  /**
	   * Walks each child list from the end, because detaching a child shifts the indices of the
	   * ones after it.
	   */
	  public static void ClearGame(GameActivity game) {
		  mGame = game;
		  mScene = mGame.getMainScene();
		  bckgSprite = mGame.getBckgSprite();		  

		  // The current selection is cleared, so the activity keeps no reference to a sprite
		  // disposed below.
		  mGame.setCurrSprite(null);
		  if (mGame.getMoveRect().hasParent()) mGame.getMoveRect().detachSelf();
		  
			int cCount = mScene.getChildCount();
			mEditor.putInt("SprCount", cCount);
			for (int i=cCount-1;i>=0;i--) {
				IEntity oItem = mScene.getChildByIndex(i);
				if (oItem instanceof Sprite) {
					mScene.unregisterTouchArea((Sprite)oItem);
					oItem.detachSelf();
					oItem.dispose();
				}
			}				  
			
			cCount = bckgSprite.getChildCount();
			mEditor.putInt(cBckgCount,cCount);
			for (int i=cCount-1;i>=0;i--) {
				IEntity oItem = bckgSprite.getChildByIndex(i);
				if (oItem instanceof Sprite) {
					mScene.unregisterTouchArea((Sprite)oItem);
					oItem.detachSelf();
					oItem.dispose();
				}					
			}			  
	  }
}
