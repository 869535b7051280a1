/*
 * A demon that moves sideways at the Demon speed from Position, on a row chosen by its position
 * index. update counts a rebound each time updateXspeed changes xSpeed, and after getRebounds of
 * them it notifies a sprite change and restarts the count. relocate moves the demon to the next
 * row from Position, or to the bottom when there is none. A collision with another demon needs
 * matching rows and isCelo.
 */
package com.zalterel.whispersjack4.sprite;

import android.graphics.Bitmap;

import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.Items;
import com.zalterel.whispersjack4.level.Position;

public abstract class Demon extends SpriteScoreActive	{
    protected static final int BMP_ROWS = 2;
    protected static final int WAIT_DELAY = 3;
    protected int currentDelay = 0;
    private int rebounds = 0;
    private int position = 0;

    public Demon(GameView gameView, Bitmap bmp, int position)	{
        super(gameView, bmp);
        this.width = bmp.getWidth() / BMP_COLUMNS;
        this.height = bmp.getHeight() / BMP_ROWS;
        this.position = position;
        this.y = Position.getInstance().get(this.position);
        this.xSpeed = Position.getInstance().getSpeed(Items.DEMON);
        this.ySpeed = 0;
        getAnimationRow();
        this.enabled = true;
        rebounds = 0;
    }

    public Demon(GameView gameView, Bitmap bmp)	{
        this(gameView, bmp, 0);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void update() {
        int x = xSpeed;
        updateXspeed();
        if( x != xSpeed )
            rebounds++;
        // Equality test; example: with getRebounds 3, the third rebound notifies and resets the
        // count to 0.
        if( rebounds == getRebounds() ) {
            notifySpriteChange();
            rebounds = 0;
        }
        currentFrame = ++currentFrame % BMP_COLUMNS;
    }

    @Override
    protected int getAnimationRow() {
        // Inverts the parent's row choice: 1 becomes 0 and anything else becomes 1.
        return super.getAnimationRow() == 1 ? 0 : 1;
    }

    @Override
    public void changeDirection() {
        changeXdirection();
    }

    public void changeLeftDirection()   {
        if( xSpeed > 0 )
            changeDirection();
    }

    public void changeRightDirection()   {
        if( xSpeed < 0 )
            changeDirection();
    }


    public void relocate()   {
        this.y = Position.getInstance().getNext(position);
        // A -1 from getNext is treated as no further row, and the demon is placed on the board's
        // bottom edge.
        this.y = (this.y == -1) ? getHeightBoard() - getHeight() : this.y;
        position++;
    }

    @Override
    public boolean isCollision(Sprite sprite) {
        if( sprite instanceof Demon )   {
            final Demon demon = (Demon)sprite;
            // Another demon collides only when it is enabled, this one reports isCelo and both
            // share a position index; isCelo is false here, so subclasses must override it to get
            // demon-to-demon hits.
            if( !demon.isEnabled() || !isCelo() || position != demon.position ) {
                return false;
            }
            return super.isCollision(sprite);
        }
        return super.isCollision(sprite);
    }

    public void mix(Demon demon)    {
        this.enabled = false;
        demon.enabled = false;
    }

    @Override
    protected boolean hasHurt() {
        return false;
    }

    protected boolean isCelo()  {
        return false;
    }

    protected abstract int  getRebounds();
    public abstract void    setRebounds(int value);

    public void set(Sprite sprite)  {
        this.x = sprite.x;
        this.y = sprite.y;
        enabled = true;
    }
}
