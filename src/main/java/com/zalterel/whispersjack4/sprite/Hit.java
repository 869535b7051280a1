package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.Items;
import com.zalterel.whispersjack4.level.Position;

public class Hit extends Shot {

    public Hit(GameView gameView, Resources res) {
    	super(gameView, decodeResource(res, R.drawable.shot_hit));
    	xSpeed = Position.getInstance().getSpeed(Items.HIT);
    }
    
    @Override
	public boolean isOut() {
		// Out once the next step reaches the top of the screen.
		return y + ySpeed <= 0;
	}
    
    @Override
    public void set(Sprite sprite) {
    	super.set(sprite);
        this.x = sprite.x;
        this.y = sprite.y - getHeight();
    }
	
}
