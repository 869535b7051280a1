/*
 * Shows a soul that floats upward at the SOUL speed and finishes once its top passes the screen
 * top, notifying every registered listener.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.Items;
import com.zalterel.whispersjack4.level.Position;

public class LostSoul extends Effect
{
	protected static final int BMP_COLUMNS = 2;
	protected static final int BMP_ROWS = 1;
	
	public LostSoul(GameView gameView, Resources res)
	{
		super(gameView, decodeResource(res, R.drawable.lost_soul));

		width = bmp.getWidth() / BMP_COLUMNS;
		height = bmp.getHeight() / BMP_ROWS;
		xSpeed = 0;
		ySpeed = -Position.getInstance().getSpeed(Items.SOUL);
		getAnimationRow();
	}

	
	@Override
	public boolean isFinish()
	{
		// Finishes when y minus the frame height reaches zero, e.g. y 40 with height 40.
		return y-getHeight()<=0;
	}

	
	@Override
	protected void processEffectStop()
	{
		for (SpriteOutListener listener : listeners)
		{
			listener.notifyEffectFinish(this);
		}
	}
	

	@Override
	protected void update()
	{
		// The y step runs before the inherited update.
		updateYspeed();
		super.update();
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
}
