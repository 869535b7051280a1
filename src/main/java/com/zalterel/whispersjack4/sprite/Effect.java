/*
 * Base for animations placed on a sprite. update steps the frame through getImgColumns and, once
 * isFinish holds, calls processEffectStop instead of stepping. The listeners registered here are
 * for subclasses to notify.
 */
package com.zalterel.whispersjack4.sprite;

import android.graphics.Bitmap;

import com.zalterel.whispersjack4.level.GameView;

import java.util.ArrayList;
import java.util.List;

public abstract class Effect extends Sprite {

	protected List<SpriteOutListener> listeners = null;

	public Effect(GameView gameView, Bitmap bmp)	{
		super(gameView, bmp);
		listeners = new ArrayList<SpriteOutListener>();
	}

	protected abstract void processEffectStop();
	public abstract boolean isFinish();
	
	
	public void clear()   {
		currentFrame = 0;
	}

	public void addEffectStopListener(SpriteOutListener listener)   {
		listeners.add(listener);
	}

    public void set(Sprite sprite)  {
        x = sprite.x;
        y = sprite.y;
    }

	@Override
	protected void update() {
        // Once finished, the frame stops advancing, so processEffectStop runs on each later update
        // until clear resets the frame.
        if( isFinish() )    {
            processEffectStop();
            return;
        }
		currentFrame = ++currentFrame % getImgColumns();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight()	{
		return height;
	}

	protected abstract int getImgColumns();
}
