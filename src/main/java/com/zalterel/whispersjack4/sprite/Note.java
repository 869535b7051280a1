/*
 * Shows a collectible note worth SCORE that sits on the floor, plays 20 frames from a 5x4 sheet
 * and disappears 13 seconds after init. Collisions are tested only against a zone over the middle
 * third of its width, and setX moves that zone with the note.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;

public class Note extends SpriteItem
{
	public static final int SCORE = 3;
	private static final int DELAY = 13000;

	protected static final int BMP_COLUMNS = 5;
	protected static final int BMP_ROWS = 4;
	protected static final int BMP_SIZE = BMP_COLUMNS*BMP_ROWS;


	private long initTime;

	
	public Note(GameView gameView, Resources res)
	{
		super(gameView, decodeResource(res, R.drawable.music_note));

		width = bmp.getWidth() / BMP_COLUMNS;
		height = bmp.getHeight() / BMP_ROWS;
		xSpeed = 0;
		ySpeed = 0;
		y = gameView.getFinalHeight() - height;
		initTime = 0;
		czones.clear();
		czones.add(new RectangleZone().setWidthDiv3(x, y, getWidth(), getHeight()));
	}

	
	@Override
	protected void updateYspeed()
	{
		y += ySpeed;
	}

	
	@Override
	protected void update()
	{
		updateYspeed();
		currentFrame = ++currentFrame % BMP_SIZE;
	}
	

	@Override
	public void drawing(Canvas canvas)
	{
		drawing(canvas, 1L);
	}

	
	@Override
	public void drawing(Canvas canvas, long currentTimeMillis)
	{
		if (!enabled)
		{
			return;
		}

		// The one-argument drawing passes a time of 1, so on that path expiry happens only if
		// initTime plus DELAY is below 1.
		if (currentTimeMillis > (initTime+DELAY))
		{
			deactivate();
			return;
		}


		update();
		// Frames run row by row: frame 7 is column 2, row 1.
		int srcX = (currentFrame % BMP_COLUMNS) * width;
		int srcY = (currentFrame / BMP_COLUMNS) * height;
		Rect src = new Rect(srcX, srcY, srcX + width, srcY + height);
		Rect dst = new Rect(x, y, x + width, y + height);
		canvas.drawBitmap(getCurrentImage(), src, dst, null);
	}

	
	@Override
	public void setX(int maxX, int x)
	{
		super.setX(maxX, x);
		((RectangleZone)czones.getFirst()).update(x, y, getWidth(), getHeight());
	}

	
	/**
	 * Pass the same clock that drawing later receives, since expiry is measured from this time.
	 */
	public void init(long currentTimeMillis)
	{
		setEnabled(true);
		initTime = currentTimeMillis;
	}
	

	@Override
	public boolean isCollision(Sprite sprite)
	{
		return czones.isCollision(sprite);
	}

}
