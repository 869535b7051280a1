/*
 * Draws a four-way direction pad in the lower-left corner and turns a touch point into a
 * direction. Four arrow bitmaps of one cell size form a cross: up and down are shifted half a cell
 * right, and left and right half a cell down, so the pad spans two cells each way.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.Action;
import com.zalterel.whispersjack4.level.GameView;

public class LeftButton extends Button
{
	private Bitmap bmp2, bmp3, bmp4;
	
	private int xw2 = 0, yh2 = 0;
	
	public LeftButton(GameView gameView, Resources res) 
	{
		super(gameView, decodeResource(res, R.drawable.bt_direction_up));
		
		x = 0;
		y = gameView.getHeight()-(height*2);
		
		bmp2 = decodeResource(res, R.drawable.bt_direction_lf);
		bmp3 = decodeResource(res, R.drawable.bt_direction_rg);
		bmp4 = decodeResource(res, R.drawable.bt_direction_dw);
		
		xw2 = width/2;
		yh2 = height/2;
	}

	
	@Override
	public void drawing(Canvas canvas)
	{
		canvas.drawBitmap(bmp, x+xw2, y, null);
		canvas.drawBitmap(bmp2, x, y+yh2, null);
		canvas.drawBitmap(bmp3, x+width, y+height/2, null);
		canvas.drawBitmap(bmp4, x+xw2, y+height, null);
	}


	@Override
	public Action getTouch(float mx, float my)
	{
		int ww = width+xw2; 
		int hh = height+yh2; 
		int width2 = width*2; 
		int height2 = height*2;
		
		// Strict bounds send a touch exactly on a box edge through to ANY. Boxes overlap by a
		// quarter cell, so test order decides: with 100x100 cells, a touch at (75, y+75) is inside
		// both UP and LEFT and returns UP.
		if (mx>x+xw2 && mx<x+ww && my>y && my<y+height)
		{
			return Action.UP;
		}
		if (mx>x && mx<x+width && my>y+yh2 && my<y+hh)
		{
			return Action.LEFT;
		}
		if (mx>x+width && mx<x+width2 && my>y+yh2 && my<y+hh)
		{
			return Action.RIGHT;
		}
		if (mx>x+xw2 && mx<x+ww && my>y+height && my<y+height2)
		{
			return Action.DOWN;
		}
		
		return Action.ANY;
	}

}
