/*
 * Drawing thread for a GameView. Each pass locks the surface canvas, draws the view while holding
 * the holder's lock, posts the frame and sleeps for the rest of the frame time.
 */
package com.zalterel.whispersjack4.level;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

@SuppressLint("WrongCall")
public class GameLoopThread extends Thread {

private GameView board = null;

private long fps = 0;

/**
 * Written from other threads through setRunning and read by the loop, so volatile makes a stop
 * request visible at once.
 */
private volatile boolean running = false;

private static final long FPS = 15;

public GameLoopThread(GameView gameView,long fps){board = gameView;
                                                  this.fps = fps;
                                                  running = false;}

public GameLoopThread(GameView gameView){this(gameView,FPS);}

public void setRunning(boolean running) { this.running = running; }

public boolean isRunning(){ return running; }

public long getFps(){ return fps; }

@Override
public void run(){
	Canvas canvas;
	// At the default 15 fps this is 1000/15 = 66 ms per frame; fps must be non-zero.
	long fpsDelay = 1000/fps;
    while (running){
    	long timeIni = System.currentTimeMillis();
    	canvas = null;
    	SurfaceHolder sh = null;
    	try {sh = board.getHolder(); 
    		 // lockCanvas can return null when the surface is gone, so only a canvas that was
    		 // actually locked is posted.
    		 canvas = sh.lockCanvas();
    		 synchronized (sh){board.onDraw(canvas);}
        }
        finally { if (canvas != null) sh.unlockCanvasAndPost(canvas);
               	}
    	// A frame drawn in 20 ms sleeps 46 ms; one over budget still sleeps 10 ms.
    	long sleep = fpsDelay - (System.currentTimeMillis() - timeIni);
    	try {if (sleep > 0) sleep(sleep);
    	     else sleep(10);}
    	catch (Exception e) {
    		                }
        }
  }
}
