/*
 * Places a closed umbrella item on the floor at a random horizontal position and plays its 6-frame
 * strip. set() picks a new spot, and set(Jack) also moves the item away from Jack when it lands on
 * him or he is caught by it.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;

public class UmbrellaClosed extends SpriteActive
  {

  protected static final int BMP_COLUMNS = 6;

  public UmbrellaClosed(GameView gameView, Resources res)
    {
    super(gameView, Sprite.decodeResource(res, R.drawable.umbrella_item));

    // A single row of 6 frames; update wraps currentFrame with the same count.
    width = bmp.getWidth() / BMP_COLUMNS;
    height = bmp.getHeight();

    // A bound of gameView width minus frame width keeps the whole frame on screen; nextInt needs
    // that bound to be positive.
    x = rnd.nextInt(gameView.getWidth() - width);
    y = gameView.getFinalHeight() - getHeight();

    enabled = true;

    }

  @Override
  public int getWidth()
    {
    return width;
    }

  @Override
  public int getHeight()
    {
    return height;
    }

  @Override
  protected void update()
    {
    currentFrame = ++currentFrame % BMP_COLUMNS;
    }

  public void set()
    {
    this.x = rnd.nextInt(gameView.getWidth() - width);
    }

  public void set(Jack jack)
    {
    this.x = rnd.nextInt(gameView.getWidth() - width);

    if (isCollision(jack) || jack.isCaught(this))
      {

      int centerx = jack.getCenterX();
      // Jack in the left half gives a shift of two Jack widths to the right, otherwise to the
      // left. For example, centre 100 on an 800-wide view with Jack width 30 gives x + 60.
      boolean front = centerx < gameView.getWidth() / 2;

      // Shift away from Jack, towards the wider side of the screen
      centerx = front ? jack.getWidth() * 2 : -(jack.getWidth() * 2);
      x = x + centerx;

      }

    }

  @Override
  protected int getAnimationRow()
    {
    return 0;
    }

  }
