/*
 * A collectable item on the on/off sprite. It reports its size from the stored width and height
 * taken from its bitmap, not from the current image.
 */
package com.zalterel.whispersjack4.sprite;

import android.graphics.Bitmap;

import com.zalterel.whispersjack4.level.Controller;
import com.zalterel.whispersjack4.level.GameView;

public class SpriteItem extends SpriteActive {
	protected Controller cont = null;
	
	//Item collectable.
	public SpriteItem(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
	}

	public void addIDeactivate(Controller cont) {
		this.cont = cont;
	}
	
	public void deactivate() {
		super.setEnabled(false);
	}
	
	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}
}
