/*
 * Fireball launched rightward from a sprite's right edge, expiring four widths away or at the
 * view's width.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.Items;
import com.zalterel.whispersjack4.level.Position;

public class Fireright extends Fireball {

	public Fireright(GameView gameView, Resources res) {
		super(gameView, decodeResource(res, R.drawable.right_fire));
		xSpeed = Position.getInstance().getSpeed(Items.RFIRE);
	}
	
	@Override
    public void set(Sprite sprite) {
    	this.x = sprite.x + sprite.getWidth();
    	// With x 300 and width 20, the limit is 380; if the view is 360 wide, the limit becomes
    	// 360. super.set runs last so the zone centres on the new x.
    	cotaA = x + width * STEP_FIRE;
    	cotaA = cotaA > gameView.getWidth() ? gameView.getWidth() : cotaA;
    	super.set(sprite);
    }
	
	@Override
    public boolean isOut() {
    	return x > cotaA;
    }

}
