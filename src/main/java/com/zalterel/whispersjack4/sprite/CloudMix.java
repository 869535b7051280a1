/*
 * A cloud effect that draws the red cloud image and otherwise behaves as Cloud.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;

public class CloudMix extends Cloud    {
	public CloudMix(GameView gameView, Resources res) {
		super(gameView, Sprite.decodeResource(res, R.drawable.red_cloud));
	}
}
