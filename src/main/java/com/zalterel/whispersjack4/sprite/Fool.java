/*
 * Simplest enemy: it moves left at the FOOL speed, scores 1, and starts a toxic wait only from
 * ANY.
 */
package com.zalterel.whispersjack4.sprite;

import android.graphics.Bitmap;

import com.zalterel.whispersjack4.Generator;
import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.Items;
import com.zalterel.whispersjack4.level.Position;

public class Fool extends Enemy {

    public Fool(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
	}
    
    @Override
    protected void speedUp() {
    	super.speedUp();
    	xSpeed = - getSpeed();
    	ySpeed = 0;
    }
    
    @Override
	public int getScore() {
		return 1;
	}

	@Override
	public int getSpeed() {
		return Position.getInstance().getSpeed(Items.FOOL);
	}
	
	@Override
    public void goNextToxic(long currentTime) {
    	switch (status) {
    	case ANY:
    		status = Status.WAITTOXIC;
    		waitToxic = status.deadline(currentTime, Generator.getInstance().nextInt(3, 5));
        	break;
		default:
			break;
    	}
    }

}
