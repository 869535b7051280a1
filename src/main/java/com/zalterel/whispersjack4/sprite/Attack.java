/*
 * A falling fire shot that moves down at the speed Position gives for ATTACK and tests hits
 * against Jack, Umbrella and Drum with one circle zone. set places it just below the sprite that
 * fires it. update disables it and notifies listeners once it reaches the bottom; otherwise it
 * moves it, steps the animation frame and recentres the circle.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.Items;
import com.zalterel.whispersjack4.level.Position;

public class Attack extends Shot {
    public Attack(GameView gameView, Resources res) {
        super(gameView, Sprite.decodeResource(res, R.drawable.shot_fire));
        this.ySpeed = Position.getInstance().getSpeed(Items.ATTACK);
        czones.clear();
        // The default zones are replaced by one circle a third as wide as the shorter side, so
        // only the core of the shot collides.
        czones.add(new CircleZone(this).setRadiusDiv3());
    }

    @Override
    public boolean isOut()  {
        return y + (ySpeed) >= (getHeightBoard() - getHeight());
    }

    @Override
    public void set(Sprite sprite)  {
        super.set(sprite);
        x = sprite.x;
        y = sprite.y + getHeight();
    }

    @Override
    protected void update() {
        if(isOut()) {
            enabled = false;
            notifySpriteOut();
            return;
        }
        updateYspeed();
        currentFrame = ++currentFrame % BMP_COLUMNS;
        ((CircleZone)czones.getFirst()).update(getXmitad(), getYmitad());
    }

    public boolean isCollision(Jack sprite) {
        if( !enabled )  {
            return false;
        }
        return czones.isCollision(sprite);
    }

    public boolean isCollision(Umbrella sprite) {
        if( !enabled )  {
            return false;
        }
        return czones.isCollision(sprite);
    }

    public boolean isCollision(Drum drum){
        if( !enabled )  {
            return false;
        }
        return czones.isCollision(drum);
    }

    @Override
    public CollisionZone convert()  {
        return new CircleZone(this);
    }
}
