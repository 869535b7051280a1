/*
 * Full-screen activity that hosts a subclass-supplied GameView, seeded with the "score" intent
 * extra. Releasing the back key or pausing stops the board and closes the activity.
 * processGameOver(boolean, int) passes the result to the win or lose hook and then finishes.
 */
package com.zalterel.whispersjack4.level;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

public abstract class GameDisplay extends Activity {

private GameView board = null;

@Override
public void onCreate(Bundle savedInstanceState){
      super.onCreate(savedInstanceState);
	  getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN); 
      getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);  
      getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      // Must run before setContentView, since Android refuses window features once content is
      // added.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setVolumeControlStream(AudioManager.STREAM_MUSIC);
      // Defaults to 0 when the intent carries no "score" extra.
      int score = getIntent().getIntExtra("score", 0);
      board = getGameView(this);
      board.setScore(score);
      setContentView(board);
}

protected abstract GameView getGameView(Context context);

@Override
public boolean dispatchKeyEvent(KeyEvent event){
	if (event.getAction() == KeyEvent.ACTION_UP) {
		switch(event.getKeyCode()){
					// The menu key release is consumed and never reaches the default handling.
					case KeyEvent.KEYCODE_MENU: return true;
					// Stops the board first, so any running game reports its result before the
					// activity closes.
					case KeyEvent.KEYCODE_BACK: {board.finish();
											     finish();
										 	     break;}
		} //swicht
	} //action
	return super.dispatchKeyEvent(event);
}

protected abstract void processGameOver();

protected abstract void processGameWin(int score);

protected void processGameOver(boolean won, int score){
	if (won) processGameWin(score); else processGameOver();
	finish();
}

@Override
protected void onPause() {
	super.onPause();
	// Leaving the screen ends the game rather than pausing it.
	board.finish();
	finish();
}

}
