/*
 * Sends the outcome of a numbered level onward. A win opens PreLevel with the next level and the
 * score, and a loss opens GameOver.
 */
package com.zalterel.whispersjack4.level;

import android.content.Intent;
import android.os.Bundle;

import com.zalterel.whispersjack4.GameOver;
import com.zalterel.whispersjack4.PreLevel;

public abstract class GameDisplayLevel extends GameDisplay {

protected abstract int getLevel();

protected int getNextLevel(){
	// Level 3 gives 4; subclasses may override it to skip or reorder levels.
	return this.getLevel()+1;
}

@Override
	protected void processGameWin(int score) {
		//based on this activity is created from game view
		Bundle bundle = new Bundle(); 
        bundle.putInt("level", this.getNextLevel());
        bundle.putInt("score", score);
        startActivity(new Intent(this, PreLevel.class).putExtras(bundle));
	}

@Override
	protected void processGameOver() {
		startActivity(new Intent(this, GameOver.class));
	}

}
