/*
 * A cloud effect placed on a host sprite that plays four frames and then tells each registered
 * listener that the fade given at set time has finished. release and relocate cast the host to
 * Demon, so they need the host to be a Demon.
 */
package com.zalterel.whispersjack4.sprite;

import android.graphics.Bitmap;

import com.zalterel.whispersjack4.level.GameView;

public class Cloud extends Effect	{
	protected static final int BMP_ROWS = 1;
	protected static final int BMP_COLUMNS = 4;
	protected Sprite host = null;
	private   Fade fade = Fade.OUT;
	
	public Cloud(GameView gameView, Bitmap bmp)   {
		super(gameView, bmp);
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		this.xSpeed = 0;
		this.ySpeed = 0;
		getAnimationRow();
		this.fade = Fade.OUT;
	}
	
	public boolean isFinish() {
		// Finished on the last frame; example: with four columns that is frame 3.
		return (currentFrame + 1) == BMP_COLUMNS;
	}

	@Override
	protected void processEffectStop() {
		for(SpriteOutListener spr : listeners)
			spr.notifyEffectFadeFinish(this, fade);
	}

    public void set(Sprite sprite, Fade fade) {
	    super.set(sprite);
	    host = sprite;
	    this.fade = fade;
    }

	public void set(Sprite sprite1, Sprite sprite2, Fade fade) {
		// Placed at the centre x of whichever sprite lies further left, at the first sprite's
		// height.
		x = (sprite1.x < sprite2.x) ? sprite1.getXmitad() : sprite2.getXmitad();
		y = sprite1.y;
		host = sprite1;
		this.fade = fade;
	}
	
	public Sprite release()	{
		((Demon)host).setEnabled(true);
		return host;
	}
	
	public void relocate(Fade fade)   {
        super.clear();
		((Demon)host).relocate();
		super.set(host);
		this.fade = fade;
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
