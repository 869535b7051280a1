package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.GameViewLevel;
import com.zalterel.whispersjack4.level.Items;
import com.zalterel.whispersjack4.level.Position;

/**
 * Projectile that flies right until it nears the board's final width, steering vertically toward
 * targetY.
 */
public class Toxic extends SpriteActive {
	protected static final int BMP_COLUMNS = 4;
	protected GameViewLevel lgameView;
	private int targetX;
	private int targetY;

	public Toxic(GameView gameView, Resources res){
		super(gameView, Sprite.decodeResource(res,R.drawable.sp_toxic));
		// Frame width is a quarter of the 4-column strip.
		width = bmp.getWidth() / BMP_COLUMNS;
		height = bmp.getHeight();
		xSpeed = 0;
		ySpeed = 0;
		targetX = 0;
		targetY = 0;		
		lgameView = (GameViewLevel) gameView;
	}
	
	@Override
	public int getWidth() {
		return width;
	}
	
	@Override
	protected void updateXspeed() {
		// Disables once the right edge is reached; x still advances this update.
		if (x >= gameView.getFinalWidth() - getWidth() - xSpeed)
			enabled = false;
		x += xSpeed;
	}
		
	@Override
	protected void updateYspeed() {
		// Stops the vertical move at targetY so the projectile never overshoots it.
		if (y + ySpeed >= targetY && ySpeed > 0) {
			//Reset the y position to the origin fate y position.
			clearMove(targetY);			
		} else if (y + ySpeed <= targetY && ySpeed < 0) {
			//Reset the y position to the origin fate y position.
			clearMove(targetY);
		}

		y += ySpeed;
	}

	@Override
	protected void update() {
		updateXspeed();
		updateYspeed();
		currentFrame = ++currentFrame % BMP_COLUMNS;
	}
	
	@Override
	protected int getAnimationRow() {
		return 0;
	}
	
	protected void update(Enemy n) {
		
	}
	
	public void setStatus(int x, int y, int targetX, int targetY) {
		enabled = true;
		this.x = x;
		this.y = y;
		this.targetX = targetX;
		this.targetY = targetY;
		xSpeed = Position.getInstance().getSpeed(Items.TOXIC);
	
		// Needs (targetX - x) / xSpeed to be nonzero, otherwise this division throws
		// ArithmeticException.
		if (y > targetY) {
			int maxY = y - targetY;
			// ySpeed is maxY divided by the steps to targetX, rounded up, e.g. maxY 25 over 50/5 =
			// 10 steps gives 3.
			ySpeed = -((maxY % ((this.targetX - this.x) / xSpeed) == 0)? maxY / ((this.targetX - this.x) / xSpeed) : (maxY / ((this.targetX - this.x) / xSpeed)) + 1);
		} else if (y < targetY) {
			int maxY = targetY - y;
			// Same ceiling division as above, going downward.
			ySpeed = ((maxY % ((this.targetX - this.x) / xSpeed) == 0)? maxY / ((this.targetX - this.x) / xSpeed) : (maxY / ((this.targetX - this.x) / xSpeed)) + 1);	
		} else {
			ySpeed = 0;
		}
	}

	@Override
	public void drawing(Canvas canvas) {
		super.drawing(canvas);
	}

	public void clearMove(int y) {
		ySpeed = 0;
		this.y = y;
	}

	public int getSpeed() {
		return xSpeed;
	}

	public int getStrong(){
		// Damage is half the horizontal speed, with integer truncation.
		return xSpeed / 2;
	}

	@Override
	public boolean isCollision(Sprite another) {
		if (!enabled) {
			return false;
		}
		
		// The hit zone is twice the sprite height below y, taller than the drawn image.
		int aHeight = getHeight() * 2;
		
		if (another.x >= x && another.x <= x + getWidth() && another.y >= y
				&& another.y <= y + aHeight)
			return true;
		if (another.x + another.getWidth() >= x && another.x + another.getWidth() <= x + getWidth() && another.y >= y
				&& another.y <= y + aHeight)
			return true;

		if (another.x >= x && another.x <= x + getWidth() && another.y + another.getHeight() >= y
				&& another.y + another.getHeight() <= y + aHeight)
			return true;

		if (another.x + another.getWidth() >= x && another.x + another.getWidth() <= x + getWidth() && another.y + another.getHeight() >= y
				&& another.y + another.getHeight() <= y + aHeight)
			return true;

		return false;
	}
}
