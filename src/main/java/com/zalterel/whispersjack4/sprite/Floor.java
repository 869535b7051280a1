/*
 * Board tile placed by grid indices from the board's initial corner and drawn as a plain bitmap
 * with no animation. Every construction rereads floor_1's width into the static SIZE and derives
 * delayStep from it, so all tiles share the values set by the last construction.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.Items;

public class Floor extends Sprite {
	protected static int SIZE = 48;
	public static int delayStep = SIZE / 8;
	protected int delayX = 0;
	protected int delayY = 0;
	private Resources resources = null;
	protected int indexX = 0;
	protected int indexY = 0;
	private boolean isEmpty = false;
	
	public Floor(GameView gameView, Resources res, int indexX, int indexY) {
		super(gameView, decodeResource(res, Items.FLOOR.getResource()));
		SIZE = decodeResource(res, R.drawable.floor_1).getWidth();
		// The step is an eighth of a tile: a 48-pixel tile gives 6, and getStep(3) gives 18.
		delayStep = SIZE / 8;
		delayX = 0;
		delayY = 0;
		resources = res;
		// The pixel position is the tile size times the index plus the board's top-left offset.
		this.x = this.getWidth() * indexX + gameView.getInitWidth();
        this.y = this.getHeight() * indexY + gameView.getInitHeight();
        this.indexX = indexY;
        this.indexY = indexX;
    }
	
	@Override
	public void clear() {		
	}
	
	@Override
	public void drawing(Canvas canvas) {
		canvas.drawBitmap(getCurrentImage(), x, y, null);
    }
    
    public int getX() {
    	return indexX;
    }
    
    public int getY() {
    	return indexY;
    }
    
    public boolean isEmpty() {
    	return isEmpty;
    }
    
    public int getSize() {
    	return SIZE;
    }
    
    public int getStep() {
    	return delayStep;
    }
    
    public int getStep(int p) {
    	return getStep() * p;
    }
    
    /**
     * Decodes the column's floor bitmap on each call and draws it at column x with its bottom edge
     * at y.
     */
    public static void paintBackground(Resources res, Canvas canvas, int x, int y) {
    	Bitmap bmp = decodeResource(res, Items.FLOOR.getResource(x));
		//BACKGROUND
		canvas.drawBitmap(bmp,  x * bmp.getWidth(), y - bmp.getHeight(), null);
    }
    
    protected static int abs(int n) {
    	return n <= 0 ? -n : n;
    }
 
}
