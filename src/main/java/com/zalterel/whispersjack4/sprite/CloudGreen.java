/*
 * A cloud effect that draws the green gas image and otherwise behaves as Cloud.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;

public class CloudGreen extends Cloud    {
	public CloudGreen(GameView gameView, Resources res) {
		super(gameView, Sprite.decodeResource(res, R.drawable.green_gas));
	}
}
