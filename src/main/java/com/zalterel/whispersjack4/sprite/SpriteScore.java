/*
 * Gives a sprite a score that hits wear down from 30 in steps of 10. clear restores it to
 * maxScore.
 */
package com.zalterel.whispersjack4.sprite;

import android.graphics.Bitmap;

import com.zalterel.whispersjack4.level.GameView;

public abstract class SpriteScore extends Sprite {
	private final static int MAX_SCORE = 30;
	protected final static int STEP_SCORE = 10;
	protected int maxScore = MAX_SCORE;
	protected int score = maxScore;

	public SpriteScore(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		maxScore = MAX_SCORE;
		score = maxScore;
	}

	//Returns true when the score is used up, otherwise lowers it by one step.
	public boolean hitScore() {
		// The check runs before subtracting, so the first three hits return false (30 to 20, 10,
		// 0) and every later hit returns true.
		if (score <= 0) {
			return true;
		} else {
			score -= STEP_SCORE;	
			return false;
		}
	}
	
	protected abstract boolean hasHurt();
	
	public int getCenterX() {
		return x + getCurrentImage().getWidth() / 4;
	}
	
	public int getCenterY() {
		return y;
	}
	
	@Override
	public void clear() {
		score = maxScore;
	}
}
