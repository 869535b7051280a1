/*
 * Moves a projectile that starts centred at the bottom of the view and climbs at the SHOT speed,
 * cycling frames on each update. It disables itself once out of the view. Hitting a demon or an
 * attack disables both, and set only re-enables it.
 */
package com.zalterel.whispersjack4.sprite;

import android.graphics.Bitmap;

import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.Items;
import com.zalterel.whispersjack4.level.Position;

public abstract class Shot extends SpriteActive 
{
	protected static final int BMP_ROWS = 1;
	

	public Shot(GameView gameView, Bitmap bmp)
	{
		super(gameView, bmp);		
			
		width = bmp.getWidth() / BMP_COLUMNS;
		height = bmp.getHeight() / BMP_ROWS;
		x = gameView.getWidth() / 2 - getWidth() / 2;
		y = gameView.getHeight() - getHeight();
		xSpeed = 0; 
		ySpeed = -Position.getInstance().getSpeed(Items.SHOT);
		getAnimationRow();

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
	protected void update()
	{
		// The out-of-view check comes first, so a shot that has left stops moving at once.
		if (isOut())
		{
			enabled = false;
			return;
		}
		
		updateYspeed();
		currentFrame = ++currentFrame % BMP_COLUMNS;
	}
	

	public void set(Sprite sprite)
	{
		enabled = true;
	}

	
	public void reached(Demon demon)
	{
		enabled = false;
		demon.setEnabled(false);
	}
	
	
	public void reached(Attack attack)
	{
		enabled = false;
		attack.enabled = false;
	}

	
	public void blocked()
	{
		enabled = false;
	}

	
	@Override
	protected int getAnimationRow()
	{
		return 0;
	}
}
