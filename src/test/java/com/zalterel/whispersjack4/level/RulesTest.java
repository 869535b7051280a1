/*
 * Checks the rules beneath level play directly on the game's classes: zone collision geometry, how
 * meeting sprites are pushed apart, how Controller reads template rows, the drum's hit and burst
 * cycle with its listener, power bar rows, umbrella states, pad cells and the swipe detector.
 * Sprite tests take a Level1 board's view only to supply the view and resources their constructors
 * need. Each test builds its own objects, so none depends on another's state.
 */
package com.zalterel.whispersjack4.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.MotionEvent;

import com.zalterel.whispersjack4.sprite.CircleZone;
import com.zalterel.whispersjack4.sprite.Drum;
import com.zalterel.whispersjack4.sprite.LeftButton;
import com.zalterel.whispersjack4.sprite.Place;
import com.zalterel.whispersjack4.sprite.PowerBar;
import com.zalterel.whispersjack4.sprite.Pumpkin;
import com.zalterel.whispersjack4.sprite.RectangleZone;
import com.zalterel.whispersjack4.sprite.Sprite;
import com.zalterel.whispersjack4.sprite.SpriteActionListener;
import com.zalterel.whispersjack4.sprite.Umbrella;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules that the level jobs rest on, each group through the game's own classes.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void circleAndRectangleZonesCollide() {
        // The arguments read as left, right, top, bottom: a rectangle 40 wide from y 0 to 10, as
        // the circle cases below bear out.
        RectangleZone wide = new RectangleZone(0, 40, 0, 10);
        assertTrue(new CircleZone(30, 14, 5).isCollision(wide));     // below the bottom edge, 4 away
        // Centre 16 is 6 below the bottom edge at 10, more than the radius 5.
        assertFalse(new CircleZone(30, 16, 5).isCollision(wide));    // 6 away
        assertTrue(new CircleZone(44, 5, 5).isCollision(wide));      // right of the right edge
        // The nearest corner (40, 10) is sqrt(16 + 16), about 5.66, from (44, 14), beyond the
        // radius.
        assertFalse(new CircleZone(44, 14, 5).isCollision(wide));    // off the corner, 5.6 away
        assertTrue(new CircleZone(20, 5, 1).isCollision(wide));      // centre inside
        assertTrue(wide.isCollision(new CircleZone(30, 14, 5)));     // a rectangle asks the circle

        // Centres 10 apart with radii summing to 10 do not collide, so touching is not a hit; 9
        // apart is.
        assertFalse(new CircleZone(0, 0, 5).isCollision(new CircleZone(10, 0, 5)));  // only touching
        assertTrue(new CircleZone(0, 0, 5).isCollision(new CircleZone(9, 0, 5)));

        RectangleZone small = new RectangleZone(35, 50, 5, 20);      // one corner inside wide
        // The casts call the overload taking a CollisionZone, so rectangle against rectangle is
        // tested through the general entry point.
        assertTrue(wide.isCollision((com.zalterel.whispersjack4.sprite.CollisionZone) small));
        assertTrue(small.isCollision((com.zalterel.whispersjack4.sprite.CollisionZone) wide));
        // Starting at 41 leaves a 1 px gap after the right edge at 40, so no collision.
        assertFalse(wide.isCollision((com.zalterel.whispersjack4.sprite.CollisionZone) new RectangleZone(41, 60, 0, 10)));
    }

    @Test
    public void spritesThatMeetArePushedApart() {
        GameViewLevel view = new Board(Level1.class, 0).view;
        Pumpkin one = new Pumpkin(view, view.getResources());
        Pumpkin other = new Pumpkin(view, view.getResources());
        int w = one.getWidth(), h = one.getHeight();
        Place.speed(one, 6, 6);
        Place.speed(other, -6, -6);
        Place.at(one, 100, 100);
        // The other pumpkin starts 2h/3 below, overlapping by h/3.
        Place.at(other, 100, 100 + 2 * h / 3);                      // below, overlapping
        one.changeDirection(other);
        // Each pumpkin moves its 6 px speed twice away from the other, 12 each, so the gap grows
        // by 24: with h 30 it goes from 20 to 44.
        assertEquals(2 * h / 3 + 24, Place.y(other) - Place.y(one));   // each pushed away twice
        assertEquals(0, Place.x(other) - Place.x(one));

        Place.at(one, 100, 100);
        Place.at(other, 100 + 2 * w / 3, 100);                      // on the right
        one.changeDirection(other);
        // Side by side the push is horizontal only, and y stays equal.
        assertEquals(2 * w / 3 + 24, Place.x(other) - Place.x(one));
        assertEquals(0, Place.y(other) - Place.y(one));
    }

    @Test
    public void templateRowsAfterTheLastDisplayAreIgnored() {
        short[][] rows = {{Items.FOOL.id}, {Items.RESET.id}, {Items.FOOL.id}, {Items.FOOL.id},
                {Items.RESET.id}, {Items.SKELETON.id}};
        Controller controller = new Controller(null, null, rows);
        // Built from rows alone, with null for its other arguments, the Controller holds one entry
        // for this template.
        assertEquals(1, controller.size());
    }

    @Test
    public void drumBurstsOnTheSecondHitAndCountsUnlessAChainSetItOff() {
        GameViewLevel view = new Board(Level1.class, 0).view;
        Resources res = view.getResources();
        List<Boolean> ends = new ArrayList<>();
        Drum drum = new Drum(view, res);
        // The listener records the burned flag of each end, so the list shows what each burst
        // reported.
        drum.addSpriteActionListener(new SpriteActionListener() {
            public void goStartExplosion(Sprite s) {
            }

            public void goEndExplosion(Sprite s, boolean burned) {
                ends.add(burned);
            }
        });

        // set arms the drum; broken() is a hit that returns false while hits still count, and the
        // second hit lights both fires.
        drum.set(0, view.jack);
        assertTrue(drum.isExplosive());
        assertFalse(drum.broken());
        assertFalse(drum.isExploding());
        assertFalse(drum.broken());
        assertTrue(drum.getLeftFire().isEnabled() && drum.getRightFire().isEnabled());
        assertFalse(drum.isExplosive());
        assertTrue(drum.broken());                                   // a third hit does nothing
        // A blocked fire goes out; the drum stays enabled until both are out, then reports its end
        // with burned false.
        drum.blocked(Action.LEFT);
        assertFalse(drum.getLeftFire().isEnabled());
        assertTrue(drum.isEnabled());
        drum.blocked(Action.RIGHT);
        assertFalse(drum.isEnabled());
        assertEquals(List.of(false), ends);

        drum.set(0, view.jack);                                      // set off by another's fire
        // explode() returns false here, and the end that follows reports burned true, marking a
        // burst set off by another's fire.
        assertFalse(drum.explode());
        drum.blocked(Action.LEFT);
        drum.blocked(Action.RIGHT);
        assertEquals(List.of(false, true), ends);

        drum.set(0, view.jack);                                      // reused, burst by hits again
        drum.broken();
        drum.broken();
        drum.blocked(Action.LEFT);
        drum.blocked(Action.RIGHT);
        assertEquals(List.of(false, true, false), ends);

        Drum burning = new Drum(view, res);
        Drum beside = new Drum(view, res);
        burning.set(0, view.jack);
        beside.set(0, view.jack);
        // The other drum sits 8 px right of this one's right edge; a collision is reported only
        // once this drum's fires are lit.
        Place.at(beside, Place.x(burning) + burning.getWidth() + 8, Place.y(burning));
        assertEquals(Action.ANY, beside.isCollision(burning));      // no fire yet
        burning.broken();
        burning.broken();
        assertEquals(Action.RIGHT, beside.isCollision(burning));
        Place.at(beside, Place.x(burning) + 5 * burning.getWidth(), Place.y(burning));
        // Five widths away the fire does not reach.
        assertEquals(Action.ANY, beside.isCollision(burning));
    }

    @Test
    public void powerBarStepsDownToEmptyAndBack() {
        GameViewLevel view = new Board(Level1.class, 0).view;
        PowerBar bar = new PowerBar(view, view.getResources());
        // A fresh bar is not empty yet, but one step empties it.
        assertFalse(bar.isEmpty());                                  // starts drained, not yet hit
        bar.goNext();
        assertTrue(bar.isEmpty());

        bar.init();
        // init fills the bar: row 0, HIGH protection; row 1 is still HIGH and row 2 drops to LOW.
        assertEquals(0, Place.row(bar));
        assertEquals(Protection.HIGH, bar.getProtection());
        bar.goNext();
        assertEquals(1, Place.row(bar));
        assertEquals(Protection.HIGH, bar.getProtection());
        bar.goNext();
        assertEquals(Protection.LOW, bar.getProtection());
        bar.goPrevious();
        assertEquals(1, Place.row(bar));
        for (int i = 0; i < 4; i++) bar.goNext();
        // Row 5 is the last non-empty row; one more step empties it and one step back refills it.
        assertEquals(5, Place.row(bar));
        assertFalse(bar.isEmpty());
        bar.goNext();
        assertTrue(bar.isEmpty());
        bar.goPrevious();
        assertFalse(bar.isEmpty());
    }

    @Test
    public void umbrellaActions() {
        GameViewLevel view = new Board(Level1.class, 0).view;
        Umbrella umbrella = new Umbrella(view, view.getResources());
        umbrella.on();
        umbrella.on(Action.LEFT);
        umbrella.off();
        // Until the umbrella is reached, on, on(LEFT) and off leave it at ANY.
        assertEquals(Action.ANY, umbrella.getAction());              // not held: nothing moves it

        umbrella.reach();
        assertEquals(Action.DOWN, umbrella.getAction());
        umbrella.on(Action.LEFT);
        // A closed umbrella ignores sideways swings and does not block.
        assertEquals(Action.DOWN, umbrella.getAction());             // closed: no sideways swing
        assertFalse(umbrella.isBlocking());
        umbrella.on();
        assertEquals(Action.UP, umbrella.getAction());
        assertTrue(umbrella.isBlocking());
        umbrella.on(Action.LEFT);
        assertEquals(Action.LEFT, umbrella.getAction());
        // Only the raised umbrella blocks; swung sideways it does not.
        assertFalse(umbrella.isBlocking());
        umbrella.changeDirection();
        assertEquals(Action.RIGHT, umbrella.getAction());
        umbrella.stop();
        // stop raises it from either side.
        assertEquals(Action.UP, umbrella.getAction());
        umbrella.changeDirection();
        umbrella.stop();
        assertEquals(Action.UP, umbrella.getAction());
        umbrella.off();
        assertEquals(Action.DOWN, umbrella.getAction());
        umbrella.lost();
        assertEquals(Action.ANY, umbrella.getAction());
        // lost sets ANY and disables the item.
        assertFalse(umbrella.isEnabled());
    }

    @Test
    public void padCellsAndStopButton() {
        GameViewLevel view = new Board(Level1.class, 0).view;
        LeftButton pad = view.bleft;
        int x = Place.x(pad), y = Place.y(pad), w = pad.getWidth(), h = pad.getHeight();
        // Each cell is hit at a quarter in from its outer edge, measured in the pad's width and
        // height.
        assertEquals(Action.UP, pad.getTouch(x + w, y + h / 4f));
        assertEquals(Action.LEFT, pad.getTouch(x + w / 4f, y + h));
        assertEquals(Action.RIGHT, pad.getTouch(x + w * 1.75f, y + h));
        assertEquals(Action.DOWN, pad.getTouch(x + w, y + h * 1.75f));
        // A corner outside the cross and a point on the boundary between cells both give ANY.
        assertEquals(Action.ANY, pad.getTouch(x + w / 4f, y + h / 4f)); // the corner outside the cross
        assertEquals(Action.ANY, pad.getTouch(x + w / 2f, y + h / 4f)); // on an edge
        assertEquals(Action.ANY, pad.getTouch(x + 3 * w, y + h));

        // The stop button takes a touch 3 px inside its corner, not 3 px to its left.
        assertTrue(view.bright.isTouch(Place.x(view.bright) + 3, Place.y(view.bright) + 3));
        assertFalse(view.bright.isTouch(Place.x(view.bright) - 3, Place.y(view.bright) + 3));
    }

    @Test
    public void swipeDetectorReportsEachDirectionAndNotATap() {
        List<String> swipes = new ArrayList<>();
        SwipeDetector detector = new SwipeDetector(new SwipeListener() {
            public void onLeftSwipe() { swipes.add("left"); }
            public void onRightSwipe() { swipes.add("right"); }
            public void onUpSwipe() { swipes.add("up"); }
            public void onDownSwipe() { swipes.add("down"); }
        });
        // Each move is down x, y then up x, y: 100 across is right, 100 back is left, 100 up is
        // up, 100 down is down, and 3 by 2 is too short to count.
        float[][] moves = {{100, 100, 200, 120}, {200, 100, 100, 80}, {100, 200, 110, 100},
                {100, 100, 90, 200}, {100, 100, 103, 102}};
        List<Boolean> reported = new ArrayList<>();
        for (float[] move : moves) {
            assertTrue(detector.onTouch(RuntimeEnvironment.getApplication(),
                    MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, move[0], move[1], 0)));
            reported.add(detector.onTouch(RuntimeEnvironment.getApplication(),
                    MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, move[2], move[3], 0)));
        }
        assertEquals(List.of("right", "left", "up", "down"), swipes);
        // Every down returns true; the up returns true only when a swipe was reported, so the
        // short move gives false and adds no callback.
        assertEquals(List.of(true, true, true, true, false), reported);
    }
}
