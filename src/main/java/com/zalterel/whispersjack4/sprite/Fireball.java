/*
 * Abstract horizontal fireball with a two-row sprite sheet, whose hit area is a single CircleZone
 * kept centred on the sprite. Subclasses place it and set cotaA. Each update ends the shot through
 * notifySpriteOut once isOut holds; otherwise it moves the shot and recentres the zone.
 */
package com.zalterel.whispersjack4.sprite;

import android.graphics.Bitmap;

import com.zalterel.whispersjack4.level.GameView;

public abstract class Fireball extends Shot {
	protected static final int BMP_ROWS = 2;
	protected static final int STEP_FIRE = 4;
	private int currentRow = 0;
	protected int cotaA = 0;

	public Fireball(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		this.width = bmp.getWidth() / BMP_COLUMNS;
        this.height = bmp.getHeight() / BMP_ROWS;
        this.xSpeed = 0; 
        this.ySpeed = 0;
        currentRow = 0;
        czones.clear();
        czones.add(new CircleZone(this).setRadiusDiv3());
	}
    
    @Override
    public void set(Sprite sprite) {
    	this.y = sprite.getYmitad() - height / 2;
    	((CircleZone) czones.getFirst()).update(getXmitad(), getYmitad());
    }
    
    @Override
    protected int getAnimationRow() {
        return currentRow;
    }
	
    @Override
    protected void updateXspeed() {
    	x += xSpeed;
    }
    
    @Override
    protected void update() {
    	if (isOut()) {
			this.enabled = false;
			notifySpriteOut();
			return;
		}
    	updateXspeed();
   		currentFrame = ++currentFrame % BMP_COLUMNS;
   		// The row flips each time the column counter wraps to 0, so both rows play in turn.
   		if (currentFrame == 0)
   			currentRow = ++currentRow % BMP_ROWS;
   		((CircleZone) czones.getFirst()).update(getXmitad(), getYmitad());
    }
    
    /**
     * Uses only the circle zone, not the rectangle.
     */
    @Override
	public boolean isCollision(Sprite sprite){
		if (!enabled) return false;
    	return czones.isCollision(sprite);
	}

}
