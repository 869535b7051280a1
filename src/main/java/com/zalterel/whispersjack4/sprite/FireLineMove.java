/*
 * Barrier that moves horizontally at the LINEMOVE speed, and also vertically when gap is nonzero,
 * carrying its pumpkin along.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.Items;
import com.zalterel.whispersjack4.level.Position;

public class FireLineMove extends FireLine {

	public FireLineMove(GameView gameView, Resources res, int index, boolean left, int gap) {
		super(gameView, res, index, left);
		xSpeed = Position.getInstance().getSpeed(Items.LINEMOVE);
		if (gap != 0)
			ySpeed = Position.getInstance().getSpeed(Items.LINEMOVE);
	}
	
	@Override
	protected void update() {
   		updateXspeed();
   		updateYspeed();
   		currentFrame = ++currentFrame % 8;
    }
	
	/**
	 * After the parent's horizontal step, the pumpkin is moved back to the chosen end, as
	 * setPumpkin does.
	 */
	@Override
    protected void updateXspeed() {
    	super.updateXspeed();
    	pumpkin.x = left ? x : x + getWidth() - pumpkin.getWidth();
    	pumpkin.y = y;
    }
    
}
