/*
 * Adds an on/off switch and out-of-play listeners to a sprite. While enabled is false, drawing
 * neither updates nor paints, and isCollision reports no hit. Sprites start disabled, so a caller
 * must call setEnabled(true) before they move or collide, and clear turns them off again.
 */
package com.zalterel.whispersjack4.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalterel.whispersjack4.level.GameView;

import java.util.ArrayList;
import java.util.List;

public abstract class SpriteActive extends Sprite {
	private List<SpriteOutListener> listeners;
	protected boolean enabled;
	
	public SpriteActive(GameView gameView) {
		super(gameView);	
		listeners = new ArrayList<SpriteOutListener>();
		enabled = false;
	}
	
	public SpriteActive(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);	
		listeners = new ArrayList<SpriteOutListener>();
		enabled = false;
	}

	public void clear() {
		enabled = false;
	}

	@Override
	public void drawing(Canvas canvas) {
		if (!enabled) {
			return;
		}

		super.drawing(canvas);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public void addSpriteOutListener(SpriteOutListener spriteListener) {
		listeners.add(spriteListener);
	}
	
	/**
	 * Calls goOut on each registered listener in the order they were added, and leaves enabled
	 * unchanged.
	 */
	public void notifySpriteOut() {
		for (SpriteOutListener spriteListener : listeners) {
			spriteListener.goOut(this); 
		}
	}
	
	@Override
	public boolean isCollision(Sprite another) {
		if (!enabled) {
			return false;
		}
		
		return super.isCollision(another);
	}
	
	public void setX(int maxX, int x) {
		this.x = x;
	}
}
