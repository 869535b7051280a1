/*
 * Supplies level number 6 and builds a Level6Game as the view for GameDisplayLevel.
 */
package com.zalterel.whispersjack4.level;

import android.content.Context;

public class Level6 extends GameDisplayLevel {

	@Override
	protected int getLevel() { return 6; }

	@Override
	protected GameView getGameView(Context context) {
		return new Level6Game(context);
	}
}
