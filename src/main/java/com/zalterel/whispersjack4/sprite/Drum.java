/*
 * A drum that takes hits and then bursts into two fireballs, while action listeners are told when
 * a burst starts and ends. score holds the state: 2 intact, 1 cracked with bubbles drawn, 0
 * exploding with the second bitmap animated, and -1 once one fireball has gone. broken steps
 * through the hits, and explode jumps straight to 0 and marks the drum wasted. goOut, called by
 * either fireball as its out listener or by blocked, disables the drum and notifies the end on its
 * second call.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.Action;
import com.zalterel.whispersjack4.level.GameView;

import java.util.ArrayList;
import java.util.List;

public class Drum extends SpriteScoreActive implements SpriteOutListener {
    /**
     * The score values double as the drum's state; END_SCORE marks that one of the two fireballs
     * has already gone out.
     */
    private static final int END_SCORE = -1;
    private static final int FIRST_SCORE = 2;
    private static final int SECOND_SCORE = 1;
    private static final int LAST_SCORE = 0;
    private Fireball fright;
    private Fireball fleft;
    private Bubbles bubbles;
    /**
     * Set only by explode and passed to listeners in notifyEndAction.
     */
    private boolean wasted;
    private List<SpriteActionListener> actListeners = null;
    protected Bitmap bmp2;
    protected int    width2;

    public Drum(GameView gameView, Resources res)  {
        super(gameView, Sprite.decodeResource(res, R.drawable.drum_1));
        this.bmp2 = Sprite.decodeResource(res, R.drawable.drum_2);
        // The second bitmap holds four frames side by side, which matches the modulo 4 in update.
        this.width2 = bmp2.getWidth() / 4;
        this.width = bmp.getWidth();
        this.height = bmp.getHeight();
        this.xSpeed = 0;
        this.ySpeed = 0;
        this.y = gameView.getFinalHeight() - this.getHeight();
        actListeners = new ArrayList<SpriteActionListener>();
        this.fright = new Fireright(gameView, res);
        fright.addSpriteOutListener(this);
        this.fleft  = new Fireleft(gameView, res);
        fleft.addSpriteOutListener(this);
        this.bubbles = new Bubbles(gameView, res);
        wasted = false;
    }

    public void set(long time, Sprite sprite)    {
        this.x = sprite.x;
        // Lines up the drum's bottom edge with the sprite's bottom edge; example: sprite y 100,
        // sprite height 50 and drum height 30 give y 120.
        this.y = sprite.y + sprite.getHeight() - height;
        this.score = FIRST_SCORE;
        wasted = false;
        // The fireballs and bubbles take their start position from the drum just placed, so this
        // must follow the x and y update.
        fright.set(this);
        fleft.set(this);
        bubbles.set(this);
        setEnabled(true);
    }

    @Override
    protected void update() {
        currentFrame = ++currentFrame % 4;
    }

    public void addSpriteActionListener(SpriteActionListener actListener)  {
        actListeners.add(actListener);
    }

    public void notifyStartAction() {
        for(SpriteActionListener act : actListeners) {
            act.goStartExplosion(this);
        }
    }

    public void notifyEndAction() {
        for(SpriteActionListener act : actListeners) {
            act.goEndExplosion(this, wasted);
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public boolean broken()	{
        // Returns true only when the drum is already exploding or done. Example: from 2, a hit
        // gives 1 and false; a second hit starts the fireballs, sets 0 and returns false; a third
        // returns true.
        switch( score ) {
            case FIRST_SCORE:
                score = SECOND_SCORE;
                return false;

            case SECOND_SCORE:
                fright.setEnabled(true);
                fleft.setEnabled(true);
                score = LAST_SCORE;
                return false;
        }
        return true;
    }

    public boolean explode()	{
        // Either intact state jumps straight to exploding, unlike broken, which needs two hits.
        // Only this path marks the drum wasted and tells listeners the explosion started.
        switch( score ) {
            case SECOND_SCORE:
            case FIRST_SCORE:
                fright.setEnabled(true);
                fleft.setEnabled(true);
                score = LAST_SCORE;
                wasted = true;
                notifyStartAction();
                return false;
        }
        return true;
    }

    @Override
    public void goOut(Sprite sprite) {
        // Each fireball going out calls this once, so the first call only marks -1 and the second
        // disables the drum and notifies the end.
        if( score == END_SCORE )	{
            setEnabled(false);
            notifyEndAction();
            return;
        }
        score = END_SCORE;
    }

    @Override
    protected int getAnimationRow() {
        return 0;
    }

    @Override
    public void drawing(Canvas canvas)	{
        if( !enabled )
            return;
        // States 2 and 1 draw the plain bitmap; from state 0 on, the animated second bitmap is
        // drawn, and its frame advances on each draw.
        if( score == FIRST_SCORE )	{
            canvas.drawBitmap(bmp, x, y, null);
        }
        else if( score == SECOND_SCORE )	{
            canvas.drawBitmap(bmp, x, y, null);
            bubbles.drawing(canvas);
        }
        else {
            update();
            int srcX = currentFrame * width2;
            Rect src = new Rect(srcX, 0, srcX + width2, this.bmp2.getHeight());
            Rect dst = new Rect(x, y, x + width2, y + this.bmp2.getHeight());
            canvas.drawBitmap(bmp2, src, dst, null);
        }
        fright.drawing(canvas);
        fleft.drawing(canvas);
    }

    public boolean isCollision(SpriteActive sprite)   {
        if( !enabled || !sprite.isEnabled() )
            return false;
        switch( score ) {
            case SECOND_SCORE:
            case FIRST_SCORE:
                // Only an intact or cracked drum can be hit, and the test is tried in both
                // directions because each side may use its own zones.
                return super.isCollision(sprite) || sprite.isCollision(this);
        }
        return false;
    }

    public boolean isCollision(Attack attack)   {
        if( !enabled || !attack.isEnabled() )
            return false;
        switch( score ) {
            case SECOND_SCORE:
            case FIRST_SCORE:
                return attack.isCollision(this);
        }
        return false;
    }

    /**
     * A blocked fireball is disabled and counted as gone through goOut, so blocking both of them
     * ends the drum.
     */
    public void blocked(Action act) {
        switch( act )   {
            case LEFT:
                fleft.setEnabled(false);
                goOut(fleft);
                break;
            case RIGHT:
                fright.setEnabled(false);
                goOut(fright);
                break;
        }
    }

    /**
     * Tests the drum's fireballs, not its body, against the sprite; returns false while neither
     * fireball is active.
     */
    public boolean isCollision(Sprite sprite) {
        if( !enabled )
            return false;
        if( !fright.enabled && !fleft.enabled )
            return false;
        return fright.isCollision(sprite)
               || fleft.isCollision(sprite);
    }

    private boolean isCollision(Fireball fire) {
        return fire.isCollision(this);
    }

    /**
     * Reports which of the other drum's fireballs reaches this intact or cracked drum, checking
     * RIGHT before LEFT, or ANY when none does.
     */
    public Action isCollision(Drum drum) {
        if( !enabled || !drum.enabled )
            return Action.ANY;
        if( !drum.fright.enabled && !drum.fleft.enabled )
            return Action.ANY;
        switch( score ) {
            case SECOND_SCORE:
            case FIRST_SCORE:
                if( drum.fright.isCollision(this) ) {
                    return Action.RIGHT;
                }
                if( drum.fleft.isCollision(this) )  {
                    return Action.LEFT;
                }
        }
        return Action.ANY;
    }

    public Fireball getLeftFire()   {
        return fleft;
    }

    public Fireball getRightFire()  {
        return fright;
    }

    public boolean isExploding()  {
        return fleft.enabled || fright.enabled;
    }

    public boolean isOver(Drum drum) {
        if( !drum.enabled )
            return false;
        return super.isCollision(drum);
    }

    public boolean isExplosive() {
        switch( score ) {
            case SECOND_SCORE:
            case FIRST_SCORE:
                return true;
        }
        return false;
    }

    public static int getInitHits() {
        return FIRST_SCORE;
    }

    /**
     * Example: 2 or more hits counts as the maximum, matching FIRST_SCORE.
     */
    public static boolean hasMaxHits(int hits) {
        return hits >= FIRST_SCORE;
    }

    @Override
    public void goChange(Sprite sprite) {
    }

    @Override
    protected boolean hasHurt() {
        return false;
    }

    @Override
    public void notifyEffectFadeFinish(Sprite sprite, Fade fade) {
    }

    @Override
    public void notifyEffectFinish(Sprite sprite) {
    }


}
