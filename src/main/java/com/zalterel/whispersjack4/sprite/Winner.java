/*
 * Shows a winner image at another sprite's position for 300 ticks, advancing one column every 100
 * ticks. Each drawing call first runs update, which counts the tick or, once 300 is reached,
 * notifies the listeners. Because the count stops at 300, every drawing call after that notifies
 * them again.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;

public class Winner extends Effect
  {

  public Winner(GameView gameView, Resources res)
    {
    super(gameView, Sprite.decodeResource(res, R.drawable.jack_winner));
    // The column count splits the image into equal-width frames, which drawing selects by column.
    width = width / BMP_COLUMNS;
    xSpeed = 0;
    ySpeed = 0;
    getAnimationRow();
    }

  @Override
  public boolean isFinish()
    {
    return currentFrame >= 300;
    }

  @Override
  protected void processEffectStop()
    {
    for (SpriteOutListener listener : listeners)
      {
      listener.notifyEffectFinish(this);
      }
    }

  @Override
  public void drawing(Canvas canvas)
    {
    update();

    // Once finished, the last column stays.
    int column = Math.min(currentFrame / 100, getImgColumns() - 1);

    int sx = column * getWidth();
    Rect src = new Rect(sx, 0, sx + getWidth(), getHeight());
    Rect dest = new Rect(x, y, x + getWidth(), y + getHeight());

    canvas.drawBitmap(getCurrentImage(), src, dest, null);
    }

  @Override
  public void set(Sprite sprite)
    {
    x = sprite.x;
    y = sprite.y;
    }

  @Override
  protected void update()
    {
    // At 300 the count stops rising, so every later call notifies the listeners again.
    if (isFinish())
      {
      processEffectStop();
      return;
      }

    currentFrame++;
    }

  @Override
  protected int getAnimationRow()
    {
    return 0;
    }

  @Override
  protected int getImgColumns()
    {
    return BMP_COLUMNS;
    }

  }
