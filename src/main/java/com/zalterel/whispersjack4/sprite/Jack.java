/*
 * Player sprite that moves along the bottom of the board carrying an Umbrella. The synchronized
 * direction methods set xSpeed or drive the umbrella. Each update moves Jack, bouncing at the
 * edges, and repositions the umbrella beside him. In the collision helpers, isCollision ignores
 * anything the umbrella touches, while isInSide checks only his body.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.Action;
import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.Items;
import com.zalterel.whispersjack4.level.Position;

public class Jack extends SpriteScore {
	protected static final int BMP_ROWS = 3;

	private Umbrella umbrella;

    public Jack(GameView gameView, Resources res) {
		super(gameView, decodeResource(res, R.drawable.jack_img));
    	this.width = bmp.getWidth() / BMP_COLUMNS;
    	this.height = bmp.getHeight() / BMP_ROWS;
        // Starts one width left of the view's centre, standing on finalHeight.
        this.x = gameView.getWidth() / 2 - getWidth(); 
   	    this.y = gameView.getFinalHeight() - getHeight();
   	    xSpeed = 0;
	    ySpeed = 0;
	    this.getAnimationRow();
	    umbrella = new Umbrella(gameView, res);
	}
    
    @Override
    public int getWidth() {
		return width;
	}
	
    @Override
	public int getHeight() {
		return height;
	}
    
    @Override
    protected void updateXspeed() {
    	// x - xSpeed < x holds only when moving right, so the first branch turns back when the
    	// next step would pass the right edge. The second branch turns back when a left step
    	// reaches 0. With a board 480 wide, width 40 and speed 5, the turn happens at x 435.
    	if (x >= getWidthBoard() - getWidth() - xSpeed && x - xSpeed < x) {
    		xSpeed = -xSpeed;
    		umbrella.changeDirection();
    	} else if (x + xSpeed <= 0 && x - xSpeed > x) {
    		xSpeed = -xSpeed;
    		umbrella.changeDirection();
    	}
    	x += xSpeed;
     }
    
    @Override
    protected void update() {
    	updateXspeed();
   		// Standing still pins the frame to 1; moving cycles through the columns.
   		currentFrame = xSpeed == 0 ? 1 : ++currentFrame % BMP_COLUMNS;        
		// When the umbrella's action is LEFT, it attaches at Jack's right side; otherwise it
		// attaches at his x. In both cases it sits at half his height.
		switch (umbrella.getAction()) {
        case LEFT:
        	umbrella.update(x + width, y + height/2, super.getAnimationRow() != 1 ? 2 : 1);
        	break;
        case RIGHT:
        	umbrella.update(x, y + height/2, super.getAnimationRow() != 1 ? 2 : 1);
        	break;
        default:
    		umbrella.update(x, y + height/2, super.getAnimationRow() != 1 ? 2 : 1);
        	break;
    	}
    }
    
    @Override
    protected int getAnimationRow() {
    	// Row 0 while standing; while moving, the parent's row is mapped to 1 or 2.
    	return xSpeed == 0 ? 0 : (super.getAnimationRow() != 1 ? 2 : 1);
    }
    
    @Override
    public void changeDirection() {
    	super.changeXdirection();
    	umbrella.changeDirection();
    }
    
    public synchronized void changeUpDirection() {
    	umbrella.on();
    }
    
    public synchronized void changeDownDirection() {	
    	umbrella.off();
    }

    /**
     * Pressing toward the current direction raises the umbrella that way, pressing against it
     * reverses, and pressing from a standstill starts moving at the JACK speed.
     */
    public synchronized void changeLeftDirection() {
    	if (xSpeed < 0)
    		umbrella.on(Action.LEFT);
    	else if (xSpeed > 0)
    		changeDirection();
    	else if (xSpeed == 0)
        	xSpeed = - Position.getInstance().getSpeed(Items.JACK);
    }
    
    public synchronized void changeRightDirection() {
    	if (xSpeed > 0)
    		umbrella.on(Action.RIGHT);
    	else if (xSpeed < 0)
    		changeDirection();
    	else if (xSpeed == 0)
        	xSpeed = Position.getInstance().getSpeed(Items.JACK);
    }

    /**
     * A stop while already standing lowers the umbrella; otherwise it stops both Jack and the
     * umbrella.
     */
    public synchronized void changeStopDirection() {
    	if (xSpeed == 0)
    		umbrella.off();
    	else {
    		umbrella.stop();
    		xSpeed = 0;
    	}
    }
    
    @Override
    public void drawing(Canvas canvas) {
    	super.drawing(canvas);
	    umbrella.drawing(canvas);
    }

    @Override
	public boolean isCollision(Sprite enemy){
		// Anything the umbrella touches does not count as hitting Jack.
		if (umbrella.isCollision(enemy)) return false;
    	return super.isCollision(enemy);
	}
    
    public boolean isCollision(Note note) {
    	return note.isCollision(this);
    }
    
    public boolean isInSide(Sprite sprite) {
		return super.isCollision(sprite);
	}
    
    public boolean isCaught(UmbrellaClosed no) {
    	if (!no.isEnabled()) return false;
    	 return super.isCollision(no);
    }
    
    /**
     * An attack is blocked only while the umbrella is in its blocking state and touches the
     * attack.
     */
    public boolean isBlocking(Attack attack) {
    	if (!umbrella.isBlocking()) return false;
    	return attack.isCollision(umbrella);
    }
    
    /**
     * Drums that are not exploding return ANY without any collision test.
     */
    public Action isBlocking(Drum drum) {
    	return drum.isExploding() ? umbrella.isCollision(drum) : Action.ANY;
    }
    
    public void outUmbrella() {
    	umbrella.lost();
    }
    
    public void inUmbrella() {
    	umbrella.reach();
	}
    
    /**
     * True for every umbrella action except ANY.
     */
    public boolean hasUmbrella() {
    	switch (umbrella.getAction()) {
		case ANY:
			return false;
		default:
			return true;
		} 
	}
    
    public boolean hasExposed() {
    	switch (umbrella.getAction()) {
		case DOWN:
			return true;
		default:
			return false;
		} 
	}

	@Override
	public int getCenterX() {
		return x + width / 2;
	}

	@Override
	protected boolean hasHurt() {
		return false;
	}
    
}
