package com.fenvodor.raymanravingrabbids;

import java.util.ArrayList;

import org.andengine.entity.scene.menu.animator.IMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.util.HorizontalAlign;

/**
 * Layouts for the menu scenes.
 */
public class MenuAnimators {

	/**
	 * Lays the items out top to bottom in the order added, ASpacing apart, each taking its scaled
	 * size; the stack is centred vertically in the part of the camera below AOffsetY.
	 */
	public static IMenuAnimator getAnimator(final HorizontalAlign AAlign, final float ASpacing, final float AOffsetY) {
		return new IMenuAnimator() {
			@Override
			public void buildAnimations(ArrayList<IMenuItem> AItems, float ACameraWidth, float ACameraHeight) {
				// Spacing counts only between items. Three items 100 high at scale 1 with spacing
				// 20 give 300 + 2 * 20 = 340.
				float total = ASpacing * (AItems.size() - 1);
				for (IMenuItem item : AItems)
					total += item.getHeight() * item.getScaleY();

				// With camera height 800, offset 60 and total 340, the first item starts at 60 +
				// (800 - 60 - 340) / 2 = 260.
				float y = AOffsetY + (ACameraHeight - AOffsetY - total) * 0.5f;
				for (IMenuItem item : AItems) {
					float w = item.getWidth() * item.getScaleX();
					float h = item.getHeight() * item.getScaleY();
					float x;
					switch (AAlign) {
					case LEFT:
						x = 0; break;
					case RIGHT:
						x = ACameraWidth - w; break;
					default:
						x = (ACameraWidth - w) * 0.5f; break;
					}
					// Items scale about their centre, so the position moves by half the growth.
					item.setPosition(x + (w - item.getWidth()) * 0.5f, y + (h - item.getHeight()) * 0.5f);
					y += h + ASpacing;
				}
			}
		};
	}
}
