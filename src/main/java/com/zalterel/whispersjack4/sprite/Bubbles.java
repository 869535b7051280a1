/*
 * A looping bubble animation drawn over a sprite. isFinish is always false and update is replaced,
 * so the effect never stops by itself and processEffectStop has nothing to do.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;

public class Bubbles extends Effect {
	protected static final int BMP_ROWS = 1;
	protected static final int BMP_COLUMNS = 4;
	protected static final int WAIT_DELAY = 3;
	protected int currentDelay = 0;
	
	public Bubbles(GameView gameView, Resources res)	{
		super(gameView, Sprite.decodeResource(res, R.drawable.bubbles));
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		this.xSpeed = 0;
		this.ySpeed = 0;
	}
	
	@Override
	public boolean isFinish() {
		return false;
	}
	
	public void set(Sprite sprite)   {
		super.set(sprite);
		// Lifts the bubbles to sit just above the sprite's top edge.
		y = y - height;
	}
	
	@Override
	protected void processEffectStop() {
	}

	@Override
	protected void update() {
		// Advances the frame only on every third call; example: with WAIT_DELAY 3 the frame moves
		// on calls 3, 6 and 9.
		if( (++currentDelay % WAIT_DELAY) == 0 )    {
			currentFrame = ++currentFrame % BMP_COLUMNS;
		}
	}

	@Override
	protected int getAnimationRow() {
		return 0;
	}

	@Override
	protected int getImgColumns() {
		return BMP_COLUMNS;
	}
}
