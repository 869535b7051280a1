/*
 * Shows a lightning flash from a 9-frame strip, paired with a second bolt so that two strikes show
 * at once. The public constructor places this bolt at a random x in the top quarter and passes its
 * cell size and x to the inner bolt, which places itself in the opposite half. activate sets the
 * shared enabled flag. drawing shows nothing until that flag is true, then draws both bolts.
 * isFinish always returns false, so the effect never ends on its own.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;

public class Lightning extends Effect
{

	protected static final int	BMP_COLUMNS				= 9;
	protected static final int	BMP_ROWS				= 1;

	private Lightning2			light2;
	private boolean				enabled;

	private Lightning(GameView gameView, Bitmap bmp)
	{
		super(gameView, bmp);
		xSpeed = 0;
		ySpeed = 0;
		getAnimationRow();
	}
	
	public Lightning(GameView gameView, Resources res)
	{
		super(gameView, decodeResource(res, R.drawable.lightning));
		light2 = new Lightning2(gameView, bmp);
		width = bmp.getWidth() / BMP_COLUMNS;
		height = bmp.getHeight() / BMP_ROWS;
		xSpeed = 0;
		ySpeed = 0;
		// The bound keeps a full frame inside the view width, and it must be positive or nextInt
		// throws.
		x = rnd.nextInt(gameView.getWidth()-width);
		y = rnd.nextInt(gameView.getHeight()/4);
		light2.set(width, height, x);
		
		enabled = false;
		getAnimationRow();
	}

	
	@Override
	public void drawing(Canvas canvas)
	{
		if (!enabled)
		{
			return;
		}
			
		super.drawing(canvas);
		if (light2!=null)
		{
			light2.drawing(canvas);
		}
	}
	
	
	@Override
	protected void processEffectStop()
	{
	}


	public void activate(boolean enabled)
	{
		this.enabled = enabled;
		light2.activate(enabled);
	}
	
	@Override
	protected int getAnimationRow()
	{
		return 0;
	}


	@Override
	protected int getImgColumns()
	{
		return BMP_COLUMNS;
	}


	@Override
	public boolean isFinish()
	{
		return false;
	}
	
	private class Lightning2  extends Lightning
	{

		public Lightning2(GameView gameView, Bitmap bmp)
		{
			super(gameView, bmp);
			// The outer Lightning assigns light2 only after this constructor returns, so this
			// leaves it set.
			Lightning.this.light2 = null;
		}
		
		
		protected void set(int width, int height, int x)
		{
			this.width = width;
			this.height = height;
			// A first bolt in the left half puts this one at a random x in the right half,
			// otherwise in the left half. Either way a full frame stays inside that half.
			this.x = x < gameView.getWidth()/2 ? gameView.getWidth()/2 + rnd.nextInt(gameView.getWidth()/2-width) : rnd.nextInt(gameView.getWidth()/2-width);
			y = rnd.nextInt(gameView.getHeight()/4);
		}
		
		@Override
		public void drawing(Canvas canvas)
		{
			update();
			
			int srcX = currentFrame * getWidth();
			int srcY = getAnimationRow() * getHeight();
			Rect src = new Rect(srcX, srcY, srcX + getWidth(), srcY	+ getHeight());
			Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
			canvas.drawBitmap(getCurrentImage(), src, dst, null);			
		}
		
		@Override
		public void activate(boolean enabled)
		{
			Lightning.this.enabled = enabled;
		}

	}
	



}
