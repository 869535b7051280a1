/*
 * Fireball launched leftward from a sprite's left edge, expiring four widths away.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.Items;
import com.zalterel.whispersjack4.level.Position;

public class Fireleft extends Fireball {

	public Fireleft(GameView gameView, Resources res) {
		super(gameView, decodeResource(res, R.drawable.left_fire));
		xSpeed = Position.getInstance().getSpeed(Items.LFIRE);
	}
    
    @Override
    public void set(Sprite sprite) {
    	this.x = sprite.x;
    	// With x 100 and width 20, cotaA is 20; with x 50 it would be -30, clamped to 0. x is set
    	// before super.set so the zone centres on it.
    	cotaA = x - width * STEP_FIRE;
    	cotaA = cotaA < 0 ? 0 : cotaA;
    	super.set(sprite);
    }
    
    @Override
    public boolean isOut() {
    	return x < cotaA;
    }

}
