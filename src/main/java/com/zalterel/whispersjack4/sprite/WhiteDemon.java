/*
 * A demon that runs a single-row animation, moving to the next frame every WAIT_DELAY ticks, and
 * never rebounds: getRebounds is always 0 and setRebounds ignores its value.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;

public class WhiteDemon extends Demon
  {

  public WhiteDemon(GameView gameView, Resources res, int face)
    {
    super(gameView, Sprite.decodeResource(res, R.drawable.wht_demon_img), face);

    // The bitmap holds one row, so a frame is the full height.
    height = bmp.getHeight();
    currentDelay = 0;

    }

  @Override
  protected void update()
    {

    currentDelay++;

    // The frame moves on only when the tick count is a multiple of WAIT_DELAY; if it were 4,
    // frames change on ticks 4, 8, 12 and so on.
    if (currentDelay % WAIT_DELAY == 0)
      {
      currentFrame = ++currentFrame % BMP_COLUMNS;
      }

    }

  @Override
  protected int getRebounds()
    {
    return 0;
    }

  @Override
  protected int getAnimationRow()
    {
    return 0;
    }

  @Override
  public void setRebounds(int rebounds)
    {
    }

  }
