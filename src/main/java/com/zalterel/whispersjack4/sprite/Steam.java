/*
 * Plays a four-frame steam animation once at a host's position, then reports notifyEffectFinish to
 * its listeners. A set overload places it and records the host, and release gives the host back
 * re-enabled.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;

public class Steam extends Effect{
	protected static final int WAIT_DELAY = 5;
	protected static final int BMP_COLUMNS = 4;
	protected static final int BMP_ROWS = 1;
	protected int currentDelay = 0;
	protected Sprite host = null;
	public Steam(GameView gameView, Resources res){
		super(gameView, Sprite.decodeResource(res,R.drawable.steam_toxic));	
		// One frame is a quarter of the strip's width, because the image holds four columns in one
		// row.
		width = bmp.getWidth() / BMP_COLUMNS;
		height = bmp.getHeight() / BMP_ROWS;
		xSpeed = 0;
		ySpeed = 0;
		getAnimationRow();
	}
	
	@Override
	public boolean isFinish(){
		return currentFrame + 1 == BMP_COLUMNS;
	}
	
	@Override
	protected void processEffectStop() {
		for (SpriteOutListener spriteListener : listeners) {
			spriteListener.notifyEffectFinish(this); 
		}
	}
	
	public void set(Sprite host, Fade fade){
		super.set(host);		
		this.host = host;
	}

	public void set(Jack host){
		x = host.x;
		// Sits directly above the host, with its bottom at the host's top.
		y = host.y - height;		
		this.host = host;
	}
	
	public void set(Sprite host, Sprite origin, Fade fade){	
		//Adjustment of the smoke fire pole position.
		x = (host.x < origin.x)? host.getXmitad() : origin.getXmitad();
		y = host.y;
		this.host = host;
	}
	
	public Sprite release(){
		((Demon)host).setEnabled(true);
		return host;
	}
	
	//Change to next frame every WAIT_DELAY updates.
	@Override
	protected void update() {
		// With a delay of 5, frames change on calls 5, 10 and 15 (0 to 1 to 2 to 3), and call 20
		// ends the effect, so the modulo never wraps.
		if (++currentDelay % WAIT_DELAY != 0)
			return;
		
		if (isFinish()) {
			processEffectStop();
			return;
		}
		
		currentFrame = ++currentFrame % getImgColumns();
	}
	
	//There is only one row at this case.
	@Override
	protected int getAnimationRow() {
		return 0;
	}
	
	//Four columns to be considered for this case.
	@Override
	protected int getImgColumns() {
		return BMP_COLUMNS;
	}
}
