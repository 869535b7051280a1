/*
 * Joins the scored sprite with an enabled switch and change listeners. Disabled sprites neither
 * update, draw nor collide, and they start disabled until setEnabled(true).
 */
package com.zalterel.whispersjack4.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalterel.whispersjack4.level.GameView;

import java.util.ArrayList;
import java.util.List;

public abstract class SpriteScoreActive extends SpriteScore {
	private List<SpriteOutListener> listeners;
	protected boolean enabled;

	public SpriteScoreActive(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);	
		listeners = new ArrayList<SpriteOutListener>();
		enabled = false;
	}
	
	@Override
	public void clear() {
		// Resets the score as well as disabling, so a cleared sprite comes back with a full score.
		super.clear();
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
	
	public void addSpriteChangeListener(SpriteOutListener spriteListener) {
		listeners.add(spriteListener);
	}
	
	public void notifySpriteChange() {
		// Disables the sprite before notifying, so each goChange sees it already out of drawing
		// and collision.
		enabled = false;
		for (SpriteOutListener spriteListener : listeners) {
			spriteListener.goChange(this); 
		}
	}
	
	@Override
	public boolean isCollision(Sprite another) {
		if (!enabled) {
			return false;
		}
		
		return super.isCollision(another);
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
