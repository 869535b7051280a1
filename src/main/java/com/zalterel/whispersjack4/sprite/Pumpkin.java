/*
 * Shows a pumpkin that stays hidden until enabled, then loops a 12-frame animation in place, read
 * row by row from a sheet of BMP_COLUMNS columns. clear hides it again.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;

public class Pumpkin extends Sprite
{

	protected boolean	enabled;

	public Pumpkin(GameView gameView, Resources res)
	{
		super(gameView, decodeResource(res, R.drawable.pumpkin));

		// Dividing the bitmap size down to one cell makes the getters return the cell size for
		// both the source and destination rectangles.
		width /= BMP_COLUMNS;
		height /= BMP_ROWS;
		xSpeed = 0;
		ySpeed = 0;

		enabled = false;
	}


	@Override
	public void clear()
	{
		enabled = false;
	}


	@Override
	protected void update()
	{
		currentFrame = ++currentFrame % 12;
	}


	@Override
	public int getWidth()
	{
		return width;
	}


	@Override
	public int getHeight()
	{
		return height;
	}


	@Override
	public void drawing(Canvas canvas)
	{
		if (!enabled)
		{
			return;
		}

		update();
		int srcX = (currentFrame % BMP_COLUMNS) * getWidth();
		int srcY = (currentFrame / BMP_COLUMNS) * getHeight();
		Rect src = new Rect(srcX, srcY, srcX + getWidth(), srcY + getHeight());
		Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
		canvas.drawBitmap(getCurrentImage(), src, dst, null);
	}
}
