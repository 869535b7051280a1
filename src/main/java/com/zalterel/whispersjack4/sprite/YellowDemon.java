/*
 * A demon that starts with 3 rebounds, which callers may change through setRebounds. Each tick it
 * updates its horizontal speed, then moves to the next animation frame every WAIT_DELAY ticks.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;

public class YellowDemon extends Demon
  {

  private int rebounds;

  public YellowDemon(GameView gameView, Resources res, int direction)
    {
    super(
        gameView,
        Sprite.decodeResource(res, R.drawable.yew_demon_img),
        direction);

    rebounds = 3;
    currentDelay = 0;

    }

  @Override
  protected int getRebounds()
    {
    return rebounds;
    }

  @Override
  public void setRebounds(int rebounds)
    {
    this.rebounds = rebounds;
    }

  @Override
  protected void update()
    {

    // Speed is updated on every tick, while the frame changes only on multiples of WAIT_DELAY.
    updateXspeed();

    currentDelay++;

    if (currentDelay % WAIT_DELAY == 0)
      {
      currentFrame = ++currentFrame % BMP_COLUMNS;
      }

    }

  }
