/*
 * Plays each level activity through Board, which builds it with a score extra, hands its
 * GameViewLevel a surface and draws frames onto a bitmap, then drives the view's own sprites,
 * touches and listeners. Most tests call calm() first so no demon drops an attack, then place
 * attacks with attackAt and step the game with frames(n). Results are read from the view's lists
 * and flags (sunken, won, score) and from the next started activity. The two count arrays are
 * indexed by level minus one and must stay in the same order as LEVELS.
 */
package com.zalterel.whispersjack4.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.zalterel.whispersjack4.GameOver;
import com.zalterel.whispersjack4.PreLevel;
import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.sprite.Attack;
import com.zalterel.whispersjack4.sprite.Drum;
import com.zalterel.whispersjack4.sprite.Enemy;
import com.zalterel.whispersjack4.sprite.Jack;
import com.zalterel.whispersjack4.sprite.Note;
import com.zalterel.whispersjack4.sprite.Place;
import com.zalterel.whispersjack4.sprite.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The levels played from their start, LevelN with the score in its extras, through the game's
 * own view and sprites.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelPlayTest {

    /**
     * Index n - 1 holds level n, the order the count arrays below follow.
     */
    private static final List<Class<? extends GameDisplayLevel>> LEVELS = List.of(Level1.class,
            Level2.class, Level3.class, Level4.class, Level5.class, Level6.class, Level7.class);
    /**
     * Expected demon counts per level, taken from each LevelNGame so the test follows their
     * constants.
     */
    private static final int[] WHITE_DEMONS = {Level1Game.NUM_WDEMONS, Level2Game.NUM_WDEMONS,
            Level3Game.NUM_WDEMONS, Level4Game.NUM_WDEMONS, Level5Game.NUM_WDEMONS,
            Level6Game.NUM_WDEMONS, Level7Game.NUM_WDEMONS};
    private static final int[] YELLOW_DEMONS = {Level1Game.NUM_YDEMONS, Level2Game.NUM_YDEMONS,
            Level3Game.NUM_YDEMONS, Level4Game.NUM_YDEMONS, Level5Game.NUM_YDEMONS,
            Level6Game.NUM_YDEMONS, Level7Game.NUM_YDEMONS};

    /** Drops a pooled attack, as a demon drops it, so that its next step lands at x, y. */
    private static Attack attackAt(GameViewLevel view, int centerX, int centerY) {
        // Takes the first pooled attack, so the pool must be non-empty; the raised-umbrella test
        // shows a blocked attack is returned to it.
        Attack attack = view.attacks.remove(0);
        attack.set(view.jack);
        // Sets the top-left so the centre sits one attack step above the target: for a 20 by 20
        // attack at speed 8 aimed at (160, 200) it is placed at (150, 182), and after one frame
        // moves it down 8 its centre is at (160, 200).
        Place.at(attack, centerX - attack.getWidth() / 2,
                centerY - attack.getHeight() / 2 - Position.getInstance().getSpeed(Items.ATTACK));
        return attack;
    }

    @Test
    public void eachLevelBuildsItsBoardAndDrawsTheCarriedScore() {
        for (int n = 1; n <= LEVELS.size(); n++) {
            // Score 10n + 3 gives each level its own value, for example 23 for level 2.
            Board board = new Board(LEVELS.get(n - 1), 10 * n + 3);
            GameViewLevel view = board.view;
            assertNotNull(view.bleft);
            assertNotNull(view.bright);
            assertNotNull(view.bar);
            assertNotNull(view.umbrella);
            assertNotNull(view.jack);
            // Every level gets NUM_DRUMS drums and one skeleton per white demon.
            assertEquals(GameViewLevel.NUM_DRUMS, view.toxics.size());
            assertEquals(WHITE_DEMONS[n - 1], view.wdemons.size());
            assertEquals(YELLOW_DEMONS[n - 1], view.ydemons.size());
            assertEquals(WHITE_DEMONS[n - 1], view.skeletons.size());
            assertFalse(view.attacks.isEmpty());
            assertFalse(view.notes.isEmpty());

            List<String> texts = new ArrayList<>();
            List<Integer> fills = new ArrayList<>();
            // This Canvas records each drawText and drawColor call and still draws, so the bitmap
            // checks below see the real frame.
            view.onDraw(new Canvas(board.bitmap) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    texts.add(text);
                    super.drawText(text, x, y, paint);
                }

                @Override
                public void drawColor(int color) {
                    fills.add(color);
                    super.drawColor(color);
                }
            });
            // The score is the only text drawn in a frame, zero-padded to five digits: 23 gives
            // "SCORE: 00023".
            assertEquals(List.of(String.format("SCORE: %05d", 10 * n + 3)), texts);
            int background = view.getResources().getColor(R.color.wjack_backg);
            // A storm, one frame in 601, paints the sky black instead.
            assertTrue(fills.get(0) == background || fills.get(0) == Color.BLACK);
            // The bitmap's pixel 5 above its bottom (465 of 470) must match the tile's pixel 5
            // above its bottom at x mod tile width, so floor tile 3 is drawn tiled from the left
            // with its bottom on the frame's bottom.
            Bitmap tile = Sprite.decodeResource(view.getResources(), Items.FLOOR.getResource(3));
            assertEquals(tile.getPixel(100 % tile.getWidth(), tile.getHeight() - 5),
                    board.bitmap.getPixel(100, 465));
            // At least one of these two pixels differs from the sky, so something is drawn over it
            // near the top-left.
            assertTrue(board.bitmap.getPixel(10, 14) != fills.get(0) || board.bitmap.getPixel(20, 14) != fills.get(0));
        }
    }

    @Test
    public void padStopButtonAndSwipesSteerJack() throws Exception {
        // Level 2 calmed, so no falling attack disturbs Jack while he is steered.
        Board board = new Board(Level2.class, 0).calm();
        Jack jack = board.view.jack;
        // Pad touches are given as offsets in the pad's width w: (1.5w, w) is right, (0.5w, w)
        // left, (w, 0.5w) up, (w, 1.5w) down.
        int w = board.view.bleft.getWidth();
        int x = Place.x(board.view.bleft), y = Place.y(board.view.bleft);
        // The stop point is 5 px inside the top-left corner of the right button.
        float stopX = Place.x(board.view.bright) + 5, stopY = Place.y(board.view.bright) + 5;

        // Each tap first sleeps past TIME_COTA, so no tap is dropped as a repeat.
        board.tap(x + w * 1.5f, y + w);                       // right: walks right
        assertTrue(Place.xSpeed(jack) > 0);
        board.tap(x + w / 2f, y + w);                         // left: turns him
        assertTrue(Place.xSpeed(jack) < 0);
        // Without an umbrella an up press leaves it at ANY.
        board.tap(x + w, y + w / 2f);                         // up: no umbrella held yet
        assertEquals(Action.ANY, Place.umbrella(jack));

        // inUmbrella gives Jack a closed umbrella, hence DOWN.
        jack.inUmbrella();
        assertEquals(Action.DOWN, Place.umbrella(jack));
        board.tap(x + w, y + w / 2f);                         // up
        assertEquals(Action.UP, Place.umbrella(jack));
        // Pointing the umbrella the way he walks keeps him walking left.
        board.tap(x + w / 2f, y + w);                         // left again, the way he walks
        assertEquals(Action.LEFT, Place.umbrella(jack));
        assertTrue(Place.xSpeed(jack) < 0);
        // The first stop halts him and raises the umbrella; a second stop while standing closes
        // it.
        board.tap(stopX, stopY);                              // stop: halts, umbrella up
        assertEquals(0, Place.xSpeed(jack));
        assertEquals(Action.UP, Place.umbrella(jack));
        board.tap(stopX, stopY);                              // stop while standing: closes it
        assertEquals(Action.DOWN, Place.umbrella(jack));
        // Raise it first, so the down tap below is seen to close it.
        board.tap(x + w, y + w / 2f);
        board.tap(x + w, y + w * 1.5f);                       // down
        assertEquals(Action.DOWN, Place.umbrella(jack));

        // The dominant axis picks the direction: (100, 200) to (200, 210) moves 100 across and 10
        // down, so right.
        board.swipe(100, 200, 200, 210);                      // swipe right
        assertTrue(Place.xSpeed(jack) > 0);
        // Moving 10 left and 150 up counts as up.
        board.swipe(150, 300, 140, 150);                      // swipe up
        assertEquals(Action.UP, Place.umbrella(jack));
        board.swipe(200, 200, 100, 190);                      // swipe left: turns him
        assertTrue(Place.xSpeed(jack) < 0);
        board.swipe(150, 150, 160, 300);                      // swipe down
        assertEquals(Action.DOWN, Place.umbrella(jack));

        board.tap(stopX, stopY);
        assertEquals(0, Place.xSpeed(jack));
        // These touches come straight after the stop tap with no sleep, inside the 100 ms window,
        // so they are dropped and Jack stays still.
        board.touch(android.view.MotionEvent.ACTION_DOWN, x + w * 1.5f, y + w);
        board.touch(android.view.MotionEvent.ACTION_UP, x + w * 1.5f, y + w);
        assertEquals(0, Place.xSpeed(jack));                  // a tap within 100 ms is dropped
    }

    @Test
    public void umbrellaItemArmsJackAndNotesScore() throws Exception {
        Board board = new Board(Level3.class, 5).calm();
        GameViewLevel view = board.view;
        Jack jack = view.jack;
        // Placing the umbrella item on Jack and enabling it lets the next frame collect it: Jack
        // holds it closed, the bar resets to row 0 and the item is disabled.
        Place.at(view.umbrella, Place.x(jack), Place.y(jack));
        view.umbrella.setEnabled(true);
        board.frames(1);
        assertTrue(jack.hasUmbrella());
        assertEquals(Action.DOWN, Place.umbrella(jack));
        assertEquals(0, Place.row(view.bar));
        assertFalse(view.umbrella.isEnabled());

        Note note = view.notes.get(0);
        // The note is started now and set to Jack's x, so one frame collects it: the score goes
        // from 5 to 5 + Note.SCORE and the note is disabled.
        note.init(System.currentTimeMillis());
        note.setX(0, Place.x(jack));
        board.frames(1);
        assertEquals(5 + Note.SCORE, view.score);
        assertFalse(note.isEnabled());
    }

    @Test
    public void raisedUmbrellaBlocksUntilTheBarEmptiesThenAnAttackEndsTheLevel() throws Exception {
        Board board = new Board(Level4.class, 0).calm();
        GameViewLevel view = board.view;
        Jack jack = view.jack;
        // Arm Jack, fill the bar to row 0 and raise the umbrella, then draw one frame so the
        // raised state is in place before an attack arrives.
        jack.inUmbrella();
        view.bar.init();
        jack.changeUpDirection();
        board.frames(1);
        // The target is Jack's horizontal centre, 5 px below his top, where the raised umbrella
        // meets a falling attack.
        int cx = Place.x(jack) + jack.getWidth() / 2, cy = Place.y(jack) + 5;

        Attack attack = attackAt(view, cx, cy);
        board.frames(1);
        // A blocked attack is disabled and returned to the pool, and costs the bar one row.
        assertFalse(attack.isEnabled());
        assertTrue(view.attacks.contains(attack));
        assertEquals(1, Place.row(view.bar));
        assertTrue(jack.hasUmbrella());
        assertFalse(view.sunken);

        // Four more steps bring the bar to row 5, its last non-empty row; the next blocked hit
        // empties it and takes the umbrella, yet Jack is not sunk.
        for (int i = 0; i < 4; i++) view.bar.goNext();
        attackAt(view, cx, cy);
        board.frames(1);
        assertTrue(view.bar.isEmpty());
        assertFalse(jack.hasUmbrella());
        assertFalse(view.sunken);

        // With no umbrella the next attack sinks Jack; two more frames let the level finish and
        // open GameOver.
        attackAt(view, cx, cy);
        board.frames(1);
        assertTrue(view.sunken);
        board.frames(2);
        assertTrue(board.controller.get().isFinishing());
        assertEquals(GameOver.class.getName(), board.next().getComponent().getClassName());
    }

    @Test
    public void backKeyAndLeavingTheScreenEndTheLevel() {
        Board back = new Board(Level5.class, 0);
        // Releasing the back key ends the level with GameOver, as pausing does below.
        back.controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(back.controller.get().isFinishing());
        assertEquals(GameOver.class.getName(), back.next().getComponent().getClassName());

        Board leave = new Board(Level6.class, 0);
        leave.controller.pause();
        assertTrue(leave.controller.get().isFinishing());
        assertEquals(GameOver.class.getName(), leave.next().getComponent().getClassName());
    }

    @Test
    public void aRecreatedSurfaceRunsANewLoopOnTheSameBoard() {
        Board board = new Board(Level2.class, 0);
        int sprites = board.view.sprites.size();
        // Destroying and recreating the surface keeps the same sprites, so the board is not
        // rebuilt; the pause below shows the new loop is the one that ends the level.
        board.view.surfaceDestroyed(board.view.getHolder());
        board.view.surfaceCreated(board.view.getHolder());
        assertEquals(sprites, board.view.sprites.size());
        board.frames(1);
        board.controller.pause();                             // the new loop runs: leaving ends it
        assertEquals(GameOver.class.getName(), board.next().getComponent().getClassName());
    }

    @Test
    public void burstingTheTargetDrumsWinsAndOpensTheNextCard() {
        // Winning Level1 opens card 2; winning Level7 opens card 8, the end card.
        win(Level1.class, 2);
        win(Level7.class, 8);
    }

    private static void win(Class<? extends GameDisplayLevel> level, int nextLevel) {
        // Starting at 20 and ending at 20 shows that winning adds nothing to the score.
        Board board = new Board(level, 20).calm();
        GameViewLevel view = board.view;
        Enemy skeleton = view.skeletons.get(0);
        // Moving the skeleton to x 270 and processing it sets off one drum, found as the enabled
        // one.
        Place.at(skeleton, 270, Place.y(skeleton));
        view.processEnemyToxic(skeleton, System.currentTimeMillis());
        Drum drum = null;
        for (Drum toxic : view.toxics) if (toxic.isEnabled()) drum = toxic;
        assertNotNull(drum);
        // The drums burst before this one, counted as each burst counts.
        for (int i = 1; i < view.getNumberBads(); i++) view.goEndExplosion(drum, false);

        // Two hits at the drum's centre: the first leaves it explosive, the second starts the
        // burst.
        int cx = Place.x(drum) + drum.getWidth() / 2, cy = Place.y(drum) + drum.getHeight() / 2;
        attackAt(view, cx, cy);
        board.frames(1);
        assertTrue(drum.isExplosive());
        assertFalse(drum.isExploding());
        attackAt(view, cx, cy);
        board.frames(1);
        assertTrue(drum.isExploding());
        // Up to 40 frames for the burst to end; the level must not be won while the drum is still
        // enabled.
        for (int i = 0; i < 40 && drum.isEnabled(); i++) {
            assertFalse(view.won);
            board.frames(1);
        }
        assertFalse(drum.isEnabled());
        // Three extra frames show the winner effect is added once, not once per frame.
        board.frames(3);
        assertEquals(1, Collections.frequency(view.effects, view.winner));  // started once
        // Up to 400 frames for the winner effect to run and the level to finish.
        for (int i = 0; i < 400 && !board.controller.get().isFinishing(); i++) board.frames(1);
        assertTrue(view.won);
        assertTrue(board.controller.get().isFinishing());
        Intent card = board.next();
        assertEquals(PreLevel.class.getName(), card.getComponent().getClassName());
        // The card carries the next level and the unchanged score.
        assertEquals(nextLevel, card.getIntExtra("level", 0));
        assertEquals(view.score, card.getIntExtra("score", -1));
        assertEquals(20, view.score);
    }
}
