package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.Items;
import com.zalterel.whispersjack4.level.Position;

/**
 * Falling tomb drawn as a whole bitmap at the host position.
 */
public class Tomb extends Effect {
	protected static final int BMP_COLUMNS = 2;
	protected static final int BMP_ROWS = 1;
	
	public Tomb(GameView gameView, Resources res){
		super(gameView, Sprite.decodeResource(res,R.drawable.tomb_jack));
		
		xSpeed = 0;
		ySpeed = Position.getInstance().getSpeed(Items.TOMB);
		getAnimationRow();
	}
	
	@Override
	public boolean isFinish() {
		// While the tomb reaches past the bottom edge it is not finished; otherwise the fall
		// stops.
		if (y + getHeight() > gameView.getHeight()) {
			return false;
		}
		ySpeed = 0;
		
		return true;
	}
	
	@Override
	protected void processEffectStop() {
		for (SpriteOutListener spriteListener : listeners) {
			spriteListener.notifyEffectFinish(this); 
		}
	}
	
	@Override
	protected void update() {	
		// Falls one step, then Effect's update checks for the end.
		updateYspeed();
		super.update();
	}
	
	@Override
	public void drawing(Canvas canvas) {
		update();
		// Draws the full bitmap with no frame cropping.
		canvas.drawBitmap(getCurrentImage(), x, y, null);
	}
	
	@Override
	public void set(Sprite host) {	
		//Place the tomb at the host position.
		x = host.x - host.getWidth() / 3;
		y = host.y;
	}
	
	//There is only one row(horizontal line) at this case.
	@Override
	protected int getAnimationRow() {
		return 0;
	}
	
	//Only one column is animated in this case.
	@Override
	protected int getImgColumns() {
		return 1;
	}
}
