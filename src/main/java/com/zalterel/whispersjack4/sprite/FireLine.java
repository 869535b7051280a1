/*
 * Barrier sprite drawn from one of two bitmaps chosen by side, paired with a Pumpkin that is shown
 * only while the line is off. A collision with the pumpkin switches the line off and the pumpkin
 * on, and setEnabled keeps the two opposite.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.Position;

public class FireLine extends Sprite {
	protected Pumpkin pumpkin = null;
	protected boolean left = false;
	protected boolean enabled;

	public FireLine(GameView gameView, Resources res, int index, boolean left) {
		super(gameView, decodeResource(res, left ? R.drawable.barrer_1 : R.drawable.barrer_2));
		this.left = left;
		this.y = Position.getInstance().getBack(index);
		// The bitmap stacks two animation frames vertically, so each frame is half its height.
		this.height = height / 2;
		xSpeed = 0;
	    ySpeed = 0;
	    enabled = true;
	    pumpkin = null;
	}
	
	@Override
	public void clear() {
		enabled = false;
	}
	
	public void set(Sprite s) {
    	this.x = s.x;
    	this.y = s.y;
    }
    	
    @Override
    protected void update() {
   		// Cycles frames 0 to 7, which drawing maps onto the two halves.
   		currentFrame = ++currentFrame % 8;
    }
    
    @Override
    public int getWidth() {
		return width;
	}
	
    @Override
	public int getHeight() {
		return height;
	}
    
    @Override
    public void drawing(Canvas canvas) {
    	if (!enabled) return;
    	update();
    	// Frames 0 to 3 show the top half and frames 4 to 7 the bottom half, so each half stays
    	// for four draws.
    	int srcY =  currentFrame < 4 ? 0 : getHeight();
        Rect src = new Rect(0, srcY, getWidth(), srcY + getHeight());
        Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
        canvas.drawBitmap(getCurrentImage(), src, dst, null);
    }
    
    /**
     * Aligns the pumpkin with the left or right end of the line; it must be set before isCollision
     * or setEnabled, which dereference pumpkin.
     */
    public void setPumpkin(Pumpkin pumpkin) {
    	this.pumpkin = pumpkin;
    	this.pumpkin.x = left ? x : x + getWidth() - pumpkin.getWidth();
    	this.pumpkin.y = y;
    }
    
    /**
     * A disabled line never collides. Touching the pumpkin counts as a hit and swaps which one is
     * visible; otherwise the line's own box is tested.
     */
    @Override
	public boolean isCollision(Sprite sprite){
		if (!enabled) return false;
		if (sprite.isCollision(pumpkin)) {
			this.enabled = false;
			pumpkin.enabled = true;
			return true;
		}
		return super.isCollision(sprite);
	}
    
    public boolean isDisabled() {
    	return !enabled;
    }
    
    public void setEnabled(boolean enabled) {
    	this.enabled = enabled;
    	this.pumpkin.enabled = !enabled;
    }
	
}
