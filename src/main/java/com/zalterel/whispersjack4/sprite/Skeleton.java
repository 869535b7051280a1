/*
 * Moves a skeleton enemy along the floor line. activate starts it at one edge, chosen by coin
 * toss, walking inward. updateXspeed bounces it off the left edge. Once its next step would reach
 * the final width, it disables the skeleton and reports it to the level as gone. Each skeleton
 * scores 1.
 */
package com.zalterel.whispersjack4.sprite;

import android.graphics.Bitmap;

import com.zalterel.whispersjack4.Generator;
import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.GameViewLevel;
import com.zalterel.whispersjack4.level.Items;
import com.zalterel.whispersjack4.level.Position;

public class Skeleton extends Enemy
{
	public Skeleton(GameView gameView, Bitmap bmp)
	{
		super(gameView, bmp);
		
 		y = gameView.getFinalHeight() - getHeight();
	}

	
	@Override
	protected void speedUp()
	{
		super.speedUp();
		// Sets a positive xSpeed, so after this the skeleton walks right.
		xSpeed = getSpeed();
		ySpeed = 0;
	}

	
	@Override
	public int getSpeed()
	{
		return Position.getInstance().getSpeed(Items.SKELETON);
	}


	@Override
	public void goNextToxic(long currentTime)
	{
		switch (status)
		{
			// Only a skeleton in the ANY status starts waiting, with a deadline built from
			// Generator.nextInt(3, 5); any other status is left unchanged.
			case ANY:
				status = Status.WAITTOXIC;
				waitToxic = status.deadline(currentTime, Generator.getInstance().nextInt(3, 5));
				break;
		}
	}

	
	@Override
	public void activate()
	{
		super.activate();
		
		if (rnd.hasCaraCruz())
		{
			x = 0;
			xSpeed = getSpeed();
		}
		else
		{
			x = gameView.getWidth()-width;
			xSpeed = -getSpeed();
		}
	}


	@Override
	public void deactivate()
	{
		enabled = false;
	}
	

	@Override
	protected void updateXspeed()
	{
		if (x+xSpeed >= gameView.getFinalWidth())
		{
			deactivate();
			((GameViewLevel)gameView).processEnemyAway(this);
			return;
		}

		// For x 3 and xSpeed -5 the step would give -2, so the speed flips to 5 and x becomes 8.
		if (x+xSpeed <= 0)
		{
			xSpeed = -xSpeed;
		}

		x += xSpeed;
	}


	@Override
	public boolean isCollision(Drum drum)
	{
		return drum.isCollision(this);
	}


	public boolean isCollision(Skeleton skeleton)
	{
		// Only the other skeleton's corners are tested against this box, edges included.
		if (skeleton.x >= x && skeleton.x <= x+getWidth())
		{
			if (skeleton.y >= y && skeleton.y <= y+getHeight())
			{
				return true;
			}			
		}
		
		if (skeleton.x+skeleton.getWidth() >= x && skeleton.x+skeleton.getWidth() <= x+getWidth())
		{
			if (skeleton.y >= y && skeleton.y <= y+getHeight())
			{
				return true;
			}			
		}
		
		if (skeleton.x >= x && skeleton.x <= x+getWidth())
		{
			if (skeleton.y+skeleton.getHeight() >= y && skeleton.y+skeleton.getHeight() <= y+getHeight())
			{
				return true;
			}			
		}
		
		if (skeleton.x+skeleton.getWidth() >= x && skeleton.x+skeleton.getWidth() <= x+getWidth())
		{
			if (skeleton.y+skeleton.getHeight() >= y && skeleton.y+skeleton.getHeight() <= y+getHeight())
			{
				return true;
			}			
		}
		
		return false;
	}


	@Override
	public int getScore()
	{
		return 1;
	}
}
