package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.zalterel.whispersjack4.Generator;
import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.Items;
import com.zalterel.whispersjack4.level.Position;

import java.util.HashMap;
import java.util.Map;

//Base class define the behaviour of all characters in the game.
public abstract class Sprite implements Comparable<Sprite> {

	//Map direction to animation frame index.
	private final static int[] DIRECTION_TO_ANIMATION_MAP = { 3, 1, 0, 2 };

	/**
	 * The sprite sheet is split into 4 rows (one per facing) and 3 columns (walk frames); frame
	 * rects are computed from these counts.
	 */
	protected static final int BMP_ROWS = 4;
	protected static final int BMP_COLUMNS = 3;
	public static final int MAX_SPEED = 6;

	//To store the images as Bitmap.
	public static final Map<Integer, Bitmap> images = new HashMap<Integer, Bitmap>();
	
	//Coordinate to set on which the sprite will put.
	protected int x = 0;
	protected int y = 0;
	protected int currentFrame = 0;
	
	protected int width, height;
	protected CollisionZones czones;
	protected GameView gameView;
	protected Bitmap bmp;
	protected Generator rnd;
	protected int xSpeed, ySpeed;

	//Represents a Game element in on a current stage.  
	public Sprite(GameView gameView) {	
		//Define the View.
		this.gameView = gameView;
		//Used for its collision.
		czones = new CollisionZones();
	}

	public Sprite(GameView gameView, Bitmap bmp) {
		this(gameView);
		width = bmp.getWidth();
		height = bmp.getHeight();
		this.bmp = bmp;
		rnd = Generator.getInstance();
		// Needs the view to be wider and taller than the bitmap, since nextInt's bound must be
		// positive.
		x = rnd.nextInt(gameView.getWidth() - width);
		y = rnd.nextInt(gameView.getHeight() - height);
		xSpeed = Position.getInstance().getSpeed(Items.ANY);
		ySpeed = Position.getInstance().getSpeed(Items.ANY);
		currentFrame = 0;
	}

	//Scale the bitmap by the scaled density of the screen; null if scaling fails.
	private static Bitmap getScaledBitMapBaseOnScreenSize(Resources resources, Bitmap bmp){

		// Stays null if scaling throws, and that null is what gets cached and returned.
		Bitmap scalebmp=null;
        try{
        	DisplayMetrics dMetrics = resources.getDisplayMetrics();
        	  
        	//Get the bitmap width and height.
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            
            //Get the scale base on our device screen size.
            float scaleWidth = dMetrics.scaledDensity;
            float scaleHeight = dMetrics.scaledDensity;
            
            //Matrix is used for image scaling, position and transformation.
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth,scaleHeight);
            // The bitmap grows by the same factor on both axes, e.g. 48x64 at scaledDensity 2.0
            // becomes 96x128.
            scalebmp=Bitmap.createBitmap(bmp,0,0,width,height,matrix,true);

        }catch (Exception mye){
            mye.printStackTrace();
        }
        return scalebmp;
	}
	
	//Scaling the image base on current screen size then put it into the global images container.
	public static Bitmap decodeResource(Resources resources, int resourceId) {
		//Return the cached image if it was already decoded.
		if (images.containsKey(resourceId)){
			// Keyed only by resource id, so every caller shares one Bitmap instance per resource.
			return images.get(resourceId);
		}

		//Return pixel raw data or RGBA.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// Without this the decoder would apply density scaling first and the scale step below
		// would apply it twice.
		opt.inScaled = false;
		//Decode a resource into a bitmap that is independent of any density information that is associated with the resource.
		Bitmap bmp = BitmapFactory.decodeResource(resources, resourceId, opt);
		Bitmap scaled=getScaledBitMapBaseOnScreenSize(resources, bmp);
		//cache the changed image into bitmap collections which are held for a purpose.
		images.put(resourceId, scaled);

		return scaled;
	}

	//Get image width via current image width.
	public int getWidth() {
		return getCurrentImage().getWidth();
	}

	//Get image height via current image height.
	public int getHeight() {
		return getCurrentImage().getHeight();
	}
	
	protected int getWidthBoard(){
		return gameView.getWidth();
	}
	
	protected int getHeightBoard(){
		return gameView.getHeight();
	}
	
	//Get the right edge of the image.
	private int getXwidth(){
		return x + getWidth();
	}
	
	//Get the horizontal center of the image.
	protected int getXmitad(){
		return (x + getWidth() / 2);
	}
	
	//Get the bottom edge of the image.
	private int getYheight(){
		return y + getHeight();
	}
	
	//Get the vertical center of the image.
	protected int getYmitad(){
		return (y + getHeight() / 2);
	}
	
	//Switching x coordinate speed each other.
	protected void changeXspeed(Sprite n){		
		if(getYheight() < n.getYmitad()){
			// This sprite lies above: pushes it up and the other down to separate them vertically
			// without touching x speed; below, the other way round.
			y += (ySpeed < 0)?ySpeed:-ySpeed;
			n.y += (n.ySpeed < 0)?-n.ySpeed: n.ySpeed;
		}else if(y > n.getYmitad()){
			y += (ySpeed < 0)?-ySpeed:ySpeed;
			n.y += (n.ySpeed < 0)?n.ySpeed: -n.ySpeed;
		}else{
			// Vertical overlap: bounce one or both sprites horizontally at random (0 other, 1
			// this, 2 both).
			int rndResult = rnd.nextInt(3);
			if(rndResult == 2){
				xSpeed = -xSpeed;
				n.xSpeed = -n.xSpeed;
			}else if(rndResult == 1){
				xSpeed = -xSpeed;
			}else{
				n.xSpeed = -n.xSpeed;
			}
		}
	}

	//Switching y coordinate speed each other.
	protected void changeYspeed(Sprite n){
		if(getXwidth() < n.getXmitad()){
			// This sprite lies left: pushes it left and the other right to separate them
			// horizontally without touching y speed; on the right, the other way round.
			x += (xSpeed < 0)?xSpeed:-xSpeed;
			n.x += (n.xSpeed < 0)?-n.xSpeed: n.xSpeed;
		}else if(x > n.getXmitad()){
			x += (xSpeed < 0)?-xSpeed:xSpeed;
			n.x += (n.xSpeed < 0)?n.xSpeed: -n.xSpeed;
		}else{
			int rndResult = rnd.nextInt(3);
			if(rndResult == 2){
				ySpeed = -ySpeed;
				n.ySpeed = -n.ySpeed;
			}else if(rndResult == 1){
				ySpeed = -ySpeed;
			}else{
				n.ySpeed = -n.ySpeed;
			}
		}
	}

	//Check when the current character is about to hit a side of the window on x coordinate.
	protected void updateXspeed() {
		//if current position is beyond 
		// screen width subtract width of the image and subtraction of x coordinate speed.
		if ((x >= (getWidthBoard() - getWidth() - xSpeed)) && ((x - xSpeed) < x)){
			xSpeed = -xSpeed;
			//When moving left past the left edge then switch direction back. 
		}else if (((x + xSpeed) <= 0) && ((x - xSpeed) > x)){
			//Back destination to original.
			xSpeed = -xSpeed;
		}
		//Update position of current character via the position added by its speed value.
		x += xSpeed;
	}

	//Check when the current character is about to hit a side of the window on y coordinate.
	protected void updateYspeed() {
		// Same rule as updateXspeed: flips only when moving down near the bottom or moving up past
		// the top.
		if ((y >= (getHeightBoard() - getHeight() - ySpeed)) && ((y - ySpeed) < y)){
			ySpeed = -ySpeed;
		//Top limit case.	
		}else if (((y + ySpeed) <= 0) && ((y - ySpeed) > y)){
			ySpeed = -ySpeed;
		}
		//Update y coordinate with speed value.
		y += ySpeed;
	}

	protected void update() {
		//Move the sprite and advance the animation frame.
		updateXspeed();
		updateYspeed();
		// Cycles 0, 1, 2 across the sheet columns.
		currentFrame = ++currentFrame % BMP_COLUMNS;
	}

	protected int getAnimationRow() {
		// atan2 of the speed maps direction to quarter turns; e.g. xSpeed 0, ySpeed 5 gives 0 + 2
		// = 2, which maps to row 0.
		double dirDouble = (Math.atan2(xSpeed, ySpeed) / (Math.PI / 2) + 2);
		// Rounds to the nearest quarter; the modulo folds the value 4 (straight up) back onto 0.
		int direction = (int) Math.round(dirDouble) % BMP_ROWS;
		return DIRECTION_TO_ANIMATION_MAP[direction];
	}

	public boolean isCollision(float x2, float y2){
		//Detect the mouse click is on top of the sprite.
		return x2 > x && x2 < x + getWidth() && y2 > y && y2 < y + getHeight();
	}

	//Compare among sprites.
	public int compareTo(Sprite another) {
		// Orders by y only, so sorting draws lower sprites last, on top.
		if(y < another.y)
			return -1;
		else if(y > another.y)
			return 1;
		return 0;
	}
	
	//Drawing for every frame change.
	public void drawing(Canvas canvas) {
		update();
		// Source rect picks the column by frame and the row by direction from the sheet.
		int srcX = currentFrame * getWidth();
		int srcY = getAnimationRow() * getHeight();
		Rect src = new Rect(srcX, srcY, srcX + getWidth(), srcY + getHeight());
		Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
		canvas.drawBitmap(getCurrentImage(), src, dst, null);
	}
	
	public void drawing(Canvas canvas, long gameTime) {
		drawing(canvas);	
	}
	
	protected void setDimensions(Bitmap bmp) {
		this.width = bmp.getWidth();
		this.height = bmp.getHeight();
	}

	protected Bitmap getCurrentImage() {
		return bmp;
	}

	public boolean isCollision(Sprite another) {
		//Check if the top-left corner of the other sprite is inside this rectangle.
		if (another.x >= x && another.x <= x + getWidth() && another.y >= y
				&& another.y <= y + getHeight())
			return true;
		//Check if the top-right corner of the other sprite is inside this rectangle.
		if (another.x + another.getWidth() >= x && another.x + another.getWidth() <= x + getWidth() && another.y >= y
				&& another.y <= y + getHeight())
			return true;
		//Check if the bottom-left corner of the other sprite is inside this rectangle.
		if (another.x >= x && another.x <= x + getWidth() && another.y + another.getHeight() >= y
				&& another.y + another.getHeight() <= y + getHeight())
			return true;

		//Check if the bottom-right corner of the other sprite is inside this rectangle.
		if (another.x + another.getWidth() >= x && another.x + another.getWidth() <= x + getWidth() && another.y + another.getHeight() >= y
				&& another.y + another.getHeight() <= y + getHeight())
			return true;

		return false;
	}

	//Randomly choose a direction when collision happened between the sprites.
	public void changeDirection(Sprite another) {
		// A sprite moving only horizontally is bounced on the axis it can actually move on.
		if (ySpeed == 0) {
			if (another.ySpeed == 0) {
				changeXspeed(another);
				another.changeXspeed(this);
			} else {
				another.changeYspeed(this);
			}
		} else if(xSpeed == 0) {
			if (another.xSpeed == 0) {
				changeYspeed(another);
				another.changeYspeed(this);
			} else {
				another.changeXspeed(this);
			}
		}	else if (rnd.hasCaraCruz()) {
			changeXspeed(another);
			another.changeXspeed(this);

			// If the first separation still leaves them overlapping, the other axis is bounced
			// too.
			if (isCollision(another)) {
				changeYspeed(another);
				another.changeYspeed(this);
			}
		} else {
			changeYspeed(another);
			another.changeYspeed(this);
			if (isCollision(another)) {
				changeXspeed(another);
				another.changeXspeed(this);
			}
		}
	}

	protected void changeXdirection(){
		xSpeed = -xSpeed;
		x += xSpeed;
	}
	
	protected void changeYdirection(){
		ySpeed = -ySpeed;
		y += ySpeed;
	}
	
	public void changeDirection(){
		changeXdirection();
		changeYdirection();
	}
	
	public boolean isOut() {
		// Edges count as out, so a sprite at x 0 or y 0 is reported out.
		if (x >= gameView.getWidth() || x <= 0 || y >= gameView.getHeight() || y <= 0)
			return true;
		return false;
	}
	
	public CollisionZone convert() {
		return new RectangleZone(this);
	}

	public abstract void clear();
}
