/*
 * Base SurfaceView for a level. A loop thread is created at construction and started when the
 * surface appears, after the play area is measured as the view minus the floor height. Background
 * and sprites are built only on the first start. onDraw paints the background, or a fallback
 * colour, and then every sprite in order. surfaceDestroyed stops and joins the loop. finish stops
 * it and reports won and score to the hosting GameDisplay.
 */
package com.zalterel.whispersjack4.level;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.sprite.Sprite;

import java.util.ArrayList;
import java.util.List;

public abstract class GameView extends SurfaceView implements SurfaceHolder.Callback {

private Bitmap background = null;

private SurfaceHolder holder = null;

private GameLoopThread gameLoopThread = null;

protected List<Sprite> sprites = null;

private int initWidth = 0;

private int finalWidth = 0;

private int initHeight = 0;

private int finalHeight = 0;

protected boolean won = false;

protected int score = 0;

protected Context context;

public GameView(Context context, long fps) {
	super(context);
	this.context = context;
	// An fps of 0 selects the thread's default of 15.
	gameLoopThread = ((fps==0)?new GameLoopThread(this):new GameLoopThread(this,fps));
	holder = getHolder();
    sprites = new ArrayList<Sprite>();
    won = false;
	// Registers this view for the surface callbacks that start and stop the loop.
	holder.addCallback(this);
	setFocusable(true);
}

public GameView(Context context){this(context,0);}

protected void setScore(int score){this.score = score;}

@Override
public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
}

@Override
public void surfaceDestroyed(SurfaceHolder holder) {
    boolean retry = true;
    // The flag must drop before join, or the loop would never exit and join would block forever;
    // an interrupted join is retried.
    gameLoopThread.setRunning(false);
    while (retry){
		try { gameLoopThread.join();
			  retry = false;
		    } catch (InterruptedException e) {
		    	}
    }
}

@Override
public void surfaceCreated(SurfaceHolder holder) {
	initWidth = 0;
	finalWidth = getWidth()-initWidth;
	initHeight = 0;
	Position posInst = Position.getInstance();
	// Sprites drawn in the play area therefore stop above the floor strip.
	finalHeight = getHeight() - posInst.getHeightFloor(getWidth(), getResources());
	// The board is built once; a Thread can start only once, so a recreated surface gets a new
	// loop at the same rate.
	if (gameLoopThread.getState() == Thread.State.NEW) {
		background = buildBackground();
		createSprites();
	} else gameLoopThread = new GameLoopThread(this, gameLoopThread.getFps());
	// Set before start so the loop's while test passes on its first check.
	gameLoopThread.setRunning(true);
	gameLoopThread.start();
}

protected abstract Bitmap buildBackground();

protected abstract void createSprites();

@Override
protected void onDraw(Canvas canvas) {
	paintBackground(canvas);
	for(Sprite sprite : sprites) sprite.drawing(canvas);
}

protected void paintBackground(Canvas canvas){
	if (background != null) canvas.drawBitmap(background, 0, 0, null);
	else canvas.drawColor(getResources().getColor(R.color.wjack_backg));
}

public void finish(){
	// The running flag makes the result reported once; the view's context must be a GameDisplay
	// for the cast to hold.
	if (gameLoopThread.isRunning()) {
	    gameLoopThread.setRunning(false);
	    ((GameDisplay) context).processGameOver(won, score);
	    }
}

protected void refresh(){
	invalidate();
	refreshDrawableState();
}

public int getInitWidth(){return initWidth;}

public int getInitHeight(){return initHeight;}

public int getFinalWidth(){return finalWidth;}

public int getFinalHeight(){return finalHeight;}

/**
 * With initWidth 0 and finalWidth 480, the game width is 480.
 */
public int getGameWidth(){return finalWidth-initWidth;}

public int getGameHeight(){return finalHeight-initHeight;}

}
