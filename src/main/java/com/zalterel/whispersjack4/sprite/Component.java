/*
 * A motionless sprite cut from a grid bitmap whose row and column counts come from the subclass.
 * update does nothing, and the row to draw is held in currentRow.
 */
package com.zalterel.whispersjack4.sprite;

import android.graphics.Bitmap;

import com.zalterel.whispersjack4.level.GameView;

public abstract class Component extends Sprite {
	protected static final int MARGIN = 5;
	protected int currentRow = 0;
	
	public Component(GameView gameView, Bitmap bmp)	{
		super(gameView, bmp);
		// getNumCols and getNumRows run during construction, so they must not depend on subclass
		// fields.
		this.width = bmp.getWidth() / getNumCols();
		this.height = bmp.getHeight() / getNumRows();
		this.xSpeed = 0;
		this.ySpeed = 0;
        this.currentFrame = 0;
        this.currentRow = 0;
	}

    protected int getAnimationRow()    {
        return currentRow;
    }

	protected abstract int getNumRows();
	protected abstract int getNumCols();
	
	public int getWidth() {
		return width;
	}

	public int getHeight()	{
		return height;
	}

	@Override
	protected void update() {
	}

	public void clear() {
		currentFrame = 0;
	}
	
	public abstract void goNext();
}
