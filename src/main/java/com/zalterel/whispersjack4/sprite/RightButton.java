/*
 * Shows a control button in the bottom-right corner that reports STOP for any touch passed to it,
 * whatever the coordinates; its height comes from the full bitmap.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.Action;
import com.zalterel.whispersjack4.level.GameView;

public class RightButton extends Button
{
	public RightButton(GameView gameView, Resources res)
	{
		super(gameView, decodeResource(res, R.drawable.bt_control));

		height = bmp.getHeight();
		x = gameView.getWidth() - width;
		y = gameView.getHeight() - height;
	}


	@Override
	public Action getTouch(float mx, float my)
	{
		return Action.STOP;
	}

}
