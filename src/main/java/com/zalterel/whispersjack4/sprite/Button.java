/*
 * An on-screen button drawn from one row of its bitmap: row 0 normally and row 1 while pressed.
 * Subclasses map a touch to an Action, and isTouch hands the hit test to Sprite.isCollision.
 */
package com.zalterel.whispersjack4.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.whispersjack4.level.Action;
import com.zalterel.whispersjack4.level.GameView;

public abstract class Button extends Sprite  {
	private boolean pressed = false;
	
	public Button(GameView gameView, Bitmap bmp)   {
		super(gameView, bmp);
		this.width = bmp.getWidth();
		this.height = bmp.getHeight();
		this.xSpeed = 0;
		this.ySpeed = 0;
		this.pressed = false;
	}

	public abstract Action getTouch(float x, float y);
	
	protected int getAnimationRow() {
		return pressed ? 1 : 0;
	}
	
	public void clear() {
	}

	@Override
	public void drawing(Canvas canvas) {
		// The source rectangle picks a band of height pixels at the chosen row; example: height 40
		// and pressed gives source y 40 to 80.
		int srcY = getAnimationRow() * height;
		Rect src = new Rect(0, srcY, width, srcY + height);
		Rect dst = new Rect(x, y, x + width, y + height);
		canvas.drawBitmap(getCurrentImage(), src, dst, null);
	}

	public boolean isTouch(float x, float y)  {
		return super.isCollision(x, y);
	}
	
	public void pressed(boolean pressed)	{
		this.pressed = pressed;
	}
	
	public boolean isPressed()	{
		return pressed;
	}
}
