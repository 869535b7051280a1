/*
 * Handles an umbrella whose behaviour depends on its current Action. ANY means it is not held,
 * DOWN means held but closed, UP means open, and LEFT or RIGHT mean it is held out sideways.
 * reach, lost, on, off and stop move it between these states. update(x, y, ySpeed) pins it to the
 * holder's point each tick, and each state places it differently around that point. Only UP blocks
 * attacks, only LEFT and RIGHT can be hit by drum fire, and nothing is drawn in ANY or DOWN.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.Action;
import com.zalterel.whispersjack4.level.GameView;

public class Umbrella extends SpriteActive
  {

  private Action action; // Allow sort drawing and move

  public Umbrella(GameView gameView, Resources res)
    {
    super(gameView, Sprite.decodeResource(res, R.drawable.umbrella_img));

    width = bmp.getWidth() / BMP_COLUMNS;
    height = bmp.getHeight() / BMP_ROWS;

    enabled = false;
    action = Action.ANY;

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
    switch (action)
      {
      case RIGHT:
        return 0;
      case LEFT:
        return 3;
      default:
        // Outside LEFT and RIGHT, the animation row is taken directly from ySpeed, so whatever
        // setSpeed or update(x, y, ySpeed) last stored must be a valid row.
        return ySpeed;
      }
    }

  public void setSpeed(int xSpeed, int ySpeed)
    {
    this.xSpeed = xSpeed;
    this.ySpeed = ySpeed;
    }

  @Override
  protected void update()
    {

    currentFrame = ++currentFrame % BMP_COLUMNS;

    }

  @Override
  public void changeDirection()
    {
    // Only the sideways states swap; every other state is left as it is.
    switch (action)
      {
      case RIGHT:
        action = Action.LEFT;
        break;
      case LEFT:
        action = Action.RIGHT;
        break;
      }
    }

  protected void update(int x, int y, int ySpeed)
    {
    // The point is the holder's anchor. RIGHT puts the left edge there, LEFT puts the right edge
    // there, and both centre the umbrella vertically; any other state sits it just above the
    // point. For example, with anchor x 200 and width 40, LEFT gives x = 160.
    switch (action)
      {
      case RIGHT:
        this.x = x;
        this.y = y - height / 2;
        break;
      case LEFT:
        this.x = x - width;
        this.y = y - height / 2;
        break;
      default:
        this.x = x;
        this.y = y - height;
        break;
      }
    this.ySpeed = ySpeed;
    currentFrame = ++currentFrame % BMP_COLUMNS;
    }

  public void setAction(Action action)
    {
    this.action = action;
    }

  public Action getAction()
    {
    return action;
    }

  public void stop()
    {
    // Only a sideways umbrella is raised to UP; in ANY, DOWN or UP, stop does nothing.
    switch (action)
      {
      case RIGHT:
      case LEFT:
        setAction(Action.UP);
        break;
      }
    }

  @Override
  public void drawing(Canvas canvas)
    {
    switch (action)
      {
      case ANY:
      case DOWN:
        break;
      default:
        super.drawing(canvas);
        break;
      }

    }

  public boolean isBlocking()
    {
    switch (action)
      {
      case UP:
        return true;
      default:
        return false;
      }
    }

  public boolean isCollision(Attack attack)
    {
    switch (action)
      {
      case UP:
        return super.isCollision(attack);
      default:
        return false;
      }
    }

  public Action isCollision(Drum drum)
    {

    // An umbrella facing LEFT is tested against the drum's right fire and reports RIGHT, and one
    // facing RIGHT is tested against the left fire and reports LEFT. A disabled fire, a miss or
    // any other state reports ANY.
    switch (action)
      {
      case LEFT:
        if (!drum.getRightFire().isEnabled())
          {
          return Action.ANY;
          }

        return drum.getRightFire().isCollision(this) ? Action.RIGHT : Action.ANY;

      case RIGHT:
        if (!drum.getLeftFire().isEnabled())
          {
          return Action.ANY;
          }

        return drum.getLeftFire().isCollision(this) ? Action.LEFT : Action.ANY;
      default:
        return Action.ANY;
      }
    }

  public void on()
    {
    // Opening needs the umbrella to be held, so ANY stays ANY.
    switch (action)
      {
      case ANY:
        break;
      default:
        setAction(Action.UP);
        break;
      }

    }

  public void off()
    {
    switch (action)
      {
      case ANY:
        break;
      default:
        setAction(Action.DOWN);
        break;
      }
    }

  public void lost()
    {
    enabled = false;
    setAction(Action.ANY);
    }

  public void reach()
    {
    // Picking up the umbrella leaves it closed (DOWN), so it is not drawn until on() or on(Action)
    // raises it.
    enabled = true;
    setAction(Action.DOWN);
    }

  public void on(Action action)
    {
    // A new action is taken only while the umbrella is out, meaning UP, LEFT or RIGHT.
    switch (this.action)
      {
      case ANY:
      case DOWN:
        return;
      default:
        setAction(action);
        break;
      }
    }

  }
