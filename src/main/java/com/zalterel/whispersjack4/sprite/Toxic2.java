/*
 * Attaches a toxic cloud to an enemy and draws it beside the enemy while the enemy's status asks
 * for it. update(Enemy) moves the cloud to the enemy's right or left edge, choosing the side from
 * currentFrame. drawing(Canvas, Enemy) chooses what to draw from the enemy's status: BACK draws
 * one still frame, and WAITTOXIC steps through a second sheet of 2 columns by 3 rows. The side is
 * picked once, in the constructor, and stays fixed; it also selects which sheet the WAITTOXIC
 * animation uses.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.whispersjack4.Generator;
import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;

public class Toxic2 extends SpriteActive
  {

  private Bitmap rbmp;
  private Bitmap lbmp;
  private int awidth;
  private int aheight;
  private int acurrentFrame = 0;
  private int acurrentRow = 0;
  private int delayFrame = 0;
  protected int currentRow = 0;

  public Toxic2(GameView gameView, Resources res)
    {
    super(gameView, Sprite.decodeResource(res, R.drawable.sp_toxic2));

    // The sheet is split into 2 columns and 3 rows, the same grid the WAITTOXIC animation reads
    // through awidth and aheight.
    width = bmp.getWidth() / 2;
    height = bmp.getHeight() / 3;

    lbmp = Sprite.decodeResource(res, R.drawable.sp_toxic);
    rbmp = Sprite.decodeResource(res, R.drawable.sp_toxic2);
    awidth = bmp.getWidth() / 2;
    aheight = bmp.getHeight() / 3;
    xSpeed = 0;
    ySpeed = 0;
    enabled = false;
    // The side is picked at random once per cloud: 0 places it to the right of the enemy and uses
    // rbmp, 1 places it to the left and uses lbmp.
    currentFrame = Generator.getInstance().hasCaraCruz() ? 0 : 1;
    acurrentFrame = 0;
    acurrentRow = 0;
    delayFrame = 0;
    currentRow = 0;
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
  protected int getAnimationRow()
    {
    return currentRow;
    }

  @Override
  protected void update()
    {
    }

  protected void update(Enemy enemy)
    {
    // Movemos el toxic de frente
    if (enemy.getStatus().isToxic())
      {
      // A toxic enemy gets the cloud overlapping it by a third of the cloud's width. With enemy x
      // 100, enemy width 60 and cloud width 30, the right side gives 100 + 60 - 10 = 150, and the
      // left side gives 100 - 30 + 10 = 80.
      x = (currentFrame == 0) ? enemy.x + enemy.getWidth() - width / 3 : enemy.x - getWidth() + width / 3;
      }
    else
      // Movemos el toxic sobre el ataque
      {
      x = (currentFrame == 0) ? enemy.x + enemy.getWidth() : enemy.x - getWidth();
      }
    y = enemy.y;
    }

  public void setStatus(int x, int y, int xSpeed, int ySpeed)
    {

    enabled = true;
    this.x = x;
    this.y = y;

    }

  public void drawing(Canvas canvas, int time)
    {
    super.drawing(canvas);
    }

  public Enemy.Status drawing(Canvas canvas, Enemy enemy)
    {
    switch (enemy.getStatus())
      {
      case BACK:
        if (!enabled)
          {
          return Enemy.Status.ANY;
          }

        int left = enemy.x - getWidth();
        // The source rectangle is the second column of the top row.
        Rect src = new Rect(getWidth(), 0, getWidth() * 2, getHeight());
        Rect dest = new Rect(left, y, left + getWidth(), y + getHeight());
        canvas.drawBitmap(getCurrentImage(), src, dest, null);
        break;
      case WAITTOXIC:

        if (!enabled)
          {
          return Enemy.Status.ANY;
          }

        // Each cell is held for 3 draws, so the 6 cells take 18 calls. On the next call the row
        // reaches 3, the counters go back to row 0 and column 0, and the plain sprite is drawn in
        // place of a cell, so the sequence loops.
        if (acurrentFrame == 2)
          {
          acurrentFrame = 0;
          acurrentRow++;

          if (acurrentRow == 3)
            {
            acurrentRow = 0;
            super.drawing(canvas);

            return Enemy.Status.ANY;
            }
          }

        int sx = acurrentFrame * awidth;
        int sy = acurrentRow * aheight;
        src = new Rect(sx, sy, sx + awidth, sy + aheight);
        dest = new Rect(x, y, x + awidth, y + aheight);
        canvas.drawBitmap(currentFrame == 0 ? rbmp : lbmp, src, dest, null);
        delayFrame++;

        if (delayFrame == 3)
          {
          acurrentFrame++;
          delayFrame = 0;
          }

        break;
      }

    // Every path, drawn or not, reports ANY, so callers get no status change from this method.
    return Enemy.Status.ANY;

    }
  }
