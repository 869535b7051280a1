/*
 * A cloud effect that draws the fire explosion image; the rest of its behaviour comes from Cloud.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;

public class CloudFire extends Cloud    {
	public CloudFire(GameView gameView, Resources res) {
		super(gameView, Sprite.decodeResource(res, R.drawable.fire_explotion));
	}
}
