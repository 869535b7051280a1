/*
 * Base for enemies that enter at the right edge of the board, with a four-state Status machine
 * that picks both movement and animation row. Each drawing call runs update, which moves the
 * sprite through updateXspeed or waits for a toxic deadline, then draws the current frame. While
 * the status is not ANY, drawing also updates the attached Toxic. A caller sets middle through
 * setStatus, and moving past it makes the enemy ANGRY. The back method starts a retreat toward
 * limitB that ends in WAITTOXIC, and processEnemyToxic is reported to the GameViewLevel when that
 * wait runs out.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.whispersjack4.Generator;
import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.GameViewLevel;
import com.zalterel.whispersjack4.level.Items;

public abstract class Enemy extends SpriteItem {
	private int target = 0;
	protected static final int WAIT_DELAY = 3;
	protected int currentDelay = 0;
	protected int middle;
	protected int limitB;
	protected Toxic toxic;
	protected Status status;
	protected long waitToxic;

	/**
	 * ANY is the default moving state, BACK is a retreat started by back, WAITTOXIC is a pause
	 * until waitToxic, and ANGRY is the bouncing state once x is left of middle.
	 */
	protected enum Status {
		ANY,
		BACK,
		WAITTOXIC,
		ANGRY;
		
		protected boolean timeOut(long deadline) {
		    return System.currentTimeMillis() > deadline;
        }
		
		/**
		 * Every state maps to ANY, so leaving any state returns the enemy to default movement.
		 */
		protected Status goNext() {
			switch (this) {
			case ANY:
				return ANY;
			case WAITTOXIC:
				return ANY;
			case BACK:
				return ANY;
			case ANGRY:
				return ANY;
			default:
				return ANY;
			}
		}
		
		/**
		 * Only WAITTOXIC reports true.
		 */
		public boolean isToxic() {
			switch (this) {
			case ANY:
				return false;
			case WAITTOXIC:
				return true;
			case BACK:
				return false;
			case ANGRY:
				return false;
			}
			return false;
		}
		
		/**
		 * Turns a count of TIME_ACTION units into an absolute time: an interval of 3 gives
		 * currentTime + 3600 ms.
		 */
		protected long deadline(long currentTime, int interval) {
			return currentTime + interval * TIME_ACTION;
		}
	}
	protected static final int TIME_ACTION = 1200;

    /**
     * The frame size is one cell of the sprite sheet. speedUp runs here, so a subclass override
     * such as Fool's sets the starting speed before the subclass constructor body runs.
     */
    public Enemy(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		this.width = bmp.getWidth() / BMP_COLUMNS;
    	this.height = bmp.getHeight() / BMP_ROWS;  
    	this.target = 0;
    	speedUp();
    	middle = 0;
    	limitB = 0;
    	status = Status.ANY;
    	toxic = getToxic();
	}
    
    /**
     * SKELETON builds a Skeleton and every other id builds a Fool, both from the id's drawable.
     */
    public static Enemy get(GameView gameView, Resources res, Items enemyID) {
    	Enemy enemy;
		switch (enemyID) {
		case SKELETON:
			enemy = new Skeleton(gameView, decodeResource(res, enemyID.getResource()));
			break;
		default:
			enemy = new Fool(gameView, decodeResource(res, enemyID.getResource()));
			break;
		}
		return enemy;
	}
	
	protected void speedUp() {
		currentFrame = 1;
	}
	
	/**
	 * BACK shows row 1 and WAITTOXIC shows row 3; other states use the parent's row, or row 1
	 * while disabled.
	 */
	@Override
	protected int getAnimationRow() {
		switch (status) {
		case BACK:
			return 1;
		case WAITTOXIC:
			return 3;
		default:
			return enabled ? super.getAnimationRow() : 1;
		}
	}
	
	/**
	 * Places the enemy at the right edge, one sprite height below y, and stores target as the
	 * middle line that checkOut compares against.
	 */
	public void setStatus(int target, int y) {
		this.x = gameView.getFinalWidth() - width;
		this.y = y + height;
		this.middle = target;
    }
	
	/**
	 * Returns true whenever x is left of middle, so updateXspeed skips its normal path. The first
	 * such call only switches to ANGRY. Later calls bounce the enemy: it turns back when moving
	 * right within two widths plus one step of middle, or when a left step reaches
	 * gameView.getInitWidth().
	 */
	protected boolean checkOut() {		
		if (x < middle) {
			if (status == Status.ANGRY) {
    			if (x >= middle - getWidth() * 2 - xSpeed && xSpeed > 0)
        			xSpeed =- xSpeed;
    			else if (x + xSpeed <= gameView.getInitWidth() && xSpeed < 0)
        			xSpeed =- xSpeed;
				x += xSpeed;
    		} else
    			status = Status.ANGRY;
    		return true;
		}
		return false;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
    	// Every enable or disable puts the enemy back at the right edge and resets its speed
    	// through speedUp.
    	this.x = gameView.getFinalWidth() - width;
    	speedUp();
    	super.setEnabled(enabled);
	}
	
	/**
	 * While limitB is set by back, reaching the right edge removes the enemy and notifies the
	 * level. Reaching limitB instead turns it around at its own speed and starts the toxic wait.
	 */
	@Override
	protected void updateXspeed() {
		if (checkOut()) return;
		if (limitB != 0) {
			if (x + xSpeed >= gameView.getFinalWidth()) {
				deactivate();
				((GameViewLevel)gameView).processEnemyAway(this);
				return;
			}
			if (x + xSpeed >= limitB) {
				xSpeed = - getSpeed();
				limitB = 0;
				status = Status.WAITTOXIC;
				// Waits 2 to 4 intervals of 1200 ms (nextInt's upper bound is exclusive) before
				// the toxic fires.
				waitToxic = status.deadline(System.currentTimeMillis(), Generator.getInstance().nextInt(2, 5));
			}
		}
		x += xSpeed;
	}
	
	/**
	 * True in every status except ANY.
	 */
	public boolean isBusy() {
		switch (status) {
		case BACK:
			return true;
		case WAITTOXIC:
			return true;
		case ANGRY:
			return true;
		}
		return false;
	}
	
	public boolean isAngry() {
		switch (status) {
		case ANGRY:
			return true;
		default:
			break;
		}
		return false;
	}
	
	public Status getStatus() {
		return status;
    }
	
	@Override
    public void deactivate() {
    	super.deactivate();
    	this.x = gameView.getFinalWidth() - width;
        this.limitB = 0;
    	this.status = Status.ANY;
	}
	
	public void activate() {
		super.setEnabled(true);
	}
	
	/**
	 * BACK moves with the frame pinned to 0. WAITTOXIC stays still, calls processEnemyToxic once
	 * its deadline passes and then returns to ANY. All other states move. Frames advance only
	 * every WAIT_DELAY calls.
	 */
	protected void update(long currentTime) {
		switch (status) {
		case BACK:
			updateXspeed();
			currentFrame = 0;
			break;
		case WAITTOXIC:
			if (status.timeOut(waitToxic)) {
				((GameViewLevel)gameView).processEnemyToxic(this, currentTime);
				status = status.goNext();
	        }
			if (++currentDelay % WAIT_DELAY == 0) //Retardo de la animación
	        	currentFrame = ++currentFrame % BMP_COLUMNS;
			break;
		default:
			updateXspeed();
			if (++currentDelay % WAIT_DELAY == 0) //Retardo de la animación
				currentFrame = ++currentFrame % BMP_COLUMNS;
			break;
		}
	}

	/**
	 * The retreat target is x plus a fifth of the span between middle and the right edge when
	 * removeSeverity <= closure, otherwise a third. With finalWidth 1000, middle 400 and x 420,
	 * this gives 540 or 620.
	 */
	protected int getLimit(int removeSeverity, int closure) {
		return removeSeverity <= closure ? x + (gameView.getFinalWidth() - middle) / 5 : x + (gameView.getFinalWidth() - middle) / 3;
	}
	
	/**
	 * multiBackSpeed becomes xSpeed directly. limitB must be nonzero for updateXspeed to check the
	 * turn-around.
	 */
	public void back(int multiBackSpeed, int removeSeverity, int closure) {
		limitB = getLimit(removeSeverity, closure);
		status = Status.BACK;
		xSpeed = multiBackSpeed;
	}
	
	/**
	 * Tests the four corners of the other sprite against this enemy's rectangle at its next
	 * position, edges included; a true result needs at least one corner inside.
	 */
	@Override
	public boolean isCollision(Sprite sprite) {
		int nextX = x + xSpeed;
		int nextY = y + ySpeed;
		
		if (sprite.x >= nextX && sprite.x <= nextX + getWidth() &&
                sprite.y >= nextY && sprite.y <= nextY + getHeight()) {
			return true;
		}
		if (sprite.x + sprite.getWidth() >= nextX && sprite.x + sprite.getWidth() <= nextX + getWidth() &&
				sprite.y >= nextY && sprite.y <= nextY + getHeight()) {
			return true;
		}
		if (sprite.x >= nextX && sprite.x <= nextX + getWidth() &&
				sprite.y + sprite.getHeight() >= nextY && sprite.y + sprite.getHeight() <= nextY + getHeight()) {
			return true;
		}
		return sprite.x + sprite.getWidth() >= nextX && sprite.x + sprite.getWidth() <= nextX + getWidth() &&
				sprite.y + sprite.getHeight() >= nextY && sprite.y + sprite.getHeight() <= nextY + getHeight();
	}
	
	/**
	 * Drums skip the corner test and use the parent's collision instead.
	 */
	public boolean isCollision(Drum drum) {
		return super.isCollision(drum);
	}
	
	public abstract int getSpeed();
	
	@Override
	public void setX(int maxX, int x) {
		super.setX(maxX, x);
		this.target = maxX;
	}
	
	public abstract void goNextToxic(long currentTime);

    /**
     * Each call builds a new Toxic; the constructor keeps one in toxic.
     */
    public Toxic getToxic() {
		return new Toxic(gameView, gameView.getResources());
    }
    
    /**
     * Only resets the status; position and limitB are left unchanged.
     */
    public void relaunch() {
        status = Status.ANY;
    }
	
	/**
	 * Disabled enemies neither update nor draw. The source cell is column currentFrame and row
	 * getAnimationRow, scaled by the frame size.
	 */
	@Override
	public void drawing(Canvas canvas, long currentTime) {
		if (!enabled) return;
		update(currentTime);
		int srcX = currentFrame * getWidth();
        int srcY = getAnimationRow() * getHeight();
        Rect src = new Rect(srcX, srcY, srcX + getWidth(), srcY + getHeight());
        Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
        canvas.drawBitmap(getCurrentImage(), src, dst, null);
        if (status != Status.ANY) {
        	toxic.update(this);
        }
	}
	
	public abstract int getScore();
	
}
