/*
 * Moves a demon that keeps swooping at a target. It waits 3 seconds, then dives at the RDEMON
 * speed while drifting 2 pixels per update toward the target's side. It holds at the bottom for 1
 * second, then climbs back to its start height and waits again. set records the start height and
 * the dive limit, so it has to run before the demon moves. hasAttack gives a one-in-three chance
 * while enabled.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.Items;
import com.zalterel.whispersjack4.level.Position;

public class RedDemon extends Demon
{

	private int cotaA = 0;
	private int cotaB = 0;
		
	private enum  TEMPO {
		STOP(3000), DOWN(1000), UP(1000), KEEP(1000);

		protected long time;
		
		private TEMPO(long time)
		{
			this.time = time;
		}
		
		protected boolean isGo(long currentTime, long timef)
		{
			return currentTime - timef >= this.time;
		}
	}
	
	private Sprite target;
	private TEMPO tempo = TEMPO.STOP;
	private long timeMove;
	
	
	public RedDemon(GameView gameView, Resources res, Sprite target)
	{
		super(gameView, decodeResource(res, R.drawable.red_demon_img));

		enabled = false;

		this.target = target;
		
		tempo = TEMPO.STOP;
		timeMove = System.currentTimeMillis();
			
		xSpeed = 0;
		ySpeed = 0;
	}

	
	@Override
	protected void update()
	{
		long currentTime = System.currentTimeMillis();
		
		// Only STOP and KEEP end on elapsed time. DOWN and UP end on reaching cotaA or cotaB
		// below, which can happen in the same call.
		if (tempo == TEMPO.STOP && tempo.isGo(currentTime, timeMove))
		{
			tempo = TEMPO.DOWN;
			timeMove = currentTime;
			ySpeed = Position.getInstance().getSpeed(Items.RDEMON);
			xSpeed = (target.x < x) ? -2 : 2;
		}
		else if (tempo == TEMPO.KEEP && tempo.isGo(currentTime, timeMove))
		{
			tempo = TEMPO.UP;
			timeMove = currentTime;
			ySpeed = -Position.getInstance().getSpeed(Items.RDEMON);
		}
		
		if (tempo == TEMPO.DOWN && y>=cotaA)
		{
			tempo = TEMPO.KEEP;
			timeMove = currentTime;
			ySpeed = 0;
		}
		else if (tempo == TEMPO.UP && y<=cotaB)
		{
			tempo = TEMPO.STOP;
			timeMove = currentTime;
			xSpeed = 0;
			ySpeed = 0;
		}
		
		updateXspeed();
		updateYspeed();
		currentFrame = ++currentFrame % BMP_COLUMNS;
	}

	
	@Override
	public void set(Sprite target)
	{
		super.set(target);
		cotaB = y;
		// The dive stops one and a half sprite heights above the view bottom, e.g.
		// 800-(60+30)=710.
		cotaA = gameView.getHeight() - (height+height/2);
	}


	public boolean hasAttack()
	{
		if (!enabled)
		{
			return false;
		}

		return rnd.nextInt(3) == 0;
	}

	
	@Override
	protected int getRebounds()
	{
		return 0;
	}

	
	@Override
	public void setRebounds(int rebounds)
	{
	}

	

}
