/*
 * Drives the info screens and the restart dialog under Robolectric, each started with the intent
 * its caller would send, then asserts on what the screen shows and which intent it starts next.
 * Every test follows the same order: build and set up the activity, send touches or clicks, idle
 * the main looper so zoom animations end, then read the next started activity from the shadow.
 * tapStart bundles the start-image click with the checks shared by every screen that leaves
 * through it, so a change to how screens exit shows up there first.
 */
package com.zalterel.whispersjack4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalterel.whispersjack4.level.Level1;
import com.zalterel.whispersjack4.level.Level3;
import com.zalterel.whispersjack4.level.Level7;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Each info screen and dialog, started with the intent and extras that its caller sends.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * setup() runs create, start and resume, so the layout is inflated and any work done on
     * creation, such as starting a sound or showing a dialog, has happened before the test looks.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Builds the extras a level card reads: "level" picks its texts and the level it opens,
     * "score" is passed on; card(3, 42) gives level=3, score=42.
     */
    private static Intent card(int level, int score) {
        return new Intent().putExtra("level", level).putExtra("score", score);
    }

    /**
     * A one-pointer event at (10, 10) with down and event time 0; the point only needs to land on
     * the screen, since these screens react to the action, not to where it falls.
     */
    private static void touch(Activity activity, int action) {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    /**
     * Advances the paused main looper by one second, long enough here for the zoom animations
     * posted there to end and run their end callbacks.
     */
    private static void endAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the start image and lets the zoom out end; returns the screen started then, if any. */
    private static Intent tapStart(Activity activity) {
        // The order matters: the click starts the zoom out, and only after endAnimations is the
        // screen finishing with layout1 gone, so these checks would fail if made straight after
        // the click.
        activity.findViewById(R.id.start).performClick();
        endAnimations();
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.layout1).getVisibility());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void helpShowsTheControlsAndLeavesOnARelease() {
        HelpActivity help = start(HelpActivity.class, new Intent());
        // The help text is the first child of layout1; finding "umbrella" in it shows the controls
        // text was inflated.
        TextView text = (TextView) ((android.view.ViewGroup) help.findViewById(R.id.layout1)).getChildAt(0);
        assertTrue(text.getText().toString().contains("umbrella"));

        // A press alone must not leave; only the release starts the zoom out that finishes the
        // screen.
        touch(help, MotionEvent.ACTION_DOWN);
        assertFalse(help.isFinishing());
        touch(help, MotionEvent.ACTION_UP);
        endAnimations();
        assertTrue(help.isFinishing());
        // Help leaves by finishing alone and starts nothing.
        assertNull(shadowOf(help).getNextStartedActivity());
    }

    @Test
    public void storyRunsPlayAndOpensTheFirstCard() {
        Presentation story = start(Presentation.class, new Intent());
        // The start image's background is an AnimationDrawable; idling the looper lets its posted
        // start run before isRunning is checked.
        AnimationDrawable play = (AnimationDrawable) story.findViewById(R.id.start).getBackground();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(play.isRunning());

        // Unlike Help, a released touch on the story does not finish it; only the start image
        // leaves.
        touch(story, MotionEvent.ACTION_UP);
        endAnimations();
        assertFalse(story.isFinishing());

        Intent next = tapStart(story);
        assertEquals(PreLevel.class.getName(), next.getComponent().getClassName());
        // The first card gets no extras, so PreLevel falls back to level 1 at score 0, as the
        // no-extras case below shows.
        assertNull(next.getExtras());
    }

    @Test
    public void levelCardsShowTheirTextsAndOpenTheirLevelWithTheScore() {
        PreLevel third = start(PreLevel.class, card(3, 42));
        assertEquals(third.getString(R.string.tag1Level3), text(third, R.id.cabecera));
        assertEquals(third.getString(R.string.tag2Level3), text(third, R.id.epitafio));
        touch(third, MotionEvent.ACTION_UP);
        endAnimations();
        assertFalse(third.isFinishing());
        Intent level = tapStart(third);
        assertEquals(Level3.class.getName(), level.getComponent().getClassName());
        assertEquals(42, level.getIntExtra("score", -1));
        // Only the score is forwarded to the level; the "level" extra is consumed by the card and
        // not passed on.
        assertEquals(1, level.getExtras().size());

        PreLevel seventh = start(PreLevel.class, card(7, 310));
        assertEquals(seventh.getString(R.string.tag1Level7), text(seventh, R.id.cabecera));
        level = tapStart(seventh);
        assertEquals(Level7.class.getName(), level.getComponent().getClassName());
        assertEquals(310, level.getIntExtra("score", -1));

        // With no extras the card shows level 1 and opens Level1 with score 0.
        PreLevel first = start(PreLevel.class, new Intent());
        assertEquals(first.getString(R.string.tag2Level1), text(first, R.id.epitafio));
        level = tapStart(first);
        assertEquals(Level1.class.getName(), level.getComponent().getClassName());
        assertEquals(0, level.getIntExtra("score", -1));

        // Level 12 is out of range: texts and target fall back to level 1, but the score 5 is
        // still carried.
        PreLevel unknown = start(PreLevel.class, card(12, 5));
        assertEquals(unknown.getString(R.string.tag1Level1), text(unknown, R.id.cabecera));
        assertEquals(unknown.getString(R.string.tag2Level1), text(unknown, R.id.epitafio));
        level = tapStart(unknown);
        assertEquals(Level1.class.getName(), level.getComponent().getClassName());
        assertEquals(5, level.getIntExtra("score", -1));
    }

    @Test
    public void endCardShowsTheClosingTextAndStartsNothing() {
        // Level 8 is the end card: its header shows intro2, its epitaph tag1Level8, and tapping
        // start opens nothing.
        PreLevel end = start(PreLevel.class, card(8, 900));
        assertEquals(end.getString(R.string.intro2), text(end, R.id.cabecera));
        assertEquals(end.getString(R.string.tag1Level8), text(end, R.id.epitafio));
        assertNull(tapStart(end));
    }

    @Test
    public void gameOverPlaysItsSoundOnceAndOpensRestart() throws Exception {
        // Gives every data source 500 ms of media info, so the shadow player GameOver creates can
        // prepare and reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The controller is kept so the test can later drive pause, stop and destroy and see the
        // player released.
        org.robolectric.android.controller.ActivityController<GameOver> controller =
                Robolectric.buildActivity(GameOver.class).setup();
        GameOver over = controller.get();
        // mediaPlayer is private and read by reflection, so renaming that field breaks this test.
        Field field = GameOver.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(over);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // Not looping means the sound plays once.
        assertFalse(player.isLooping());

        touch(over, MotionEvent.ACTION_UP);
        endAnimations();
        assertFalse(over.isFinishing());

        Intent restart = tapStart(over);
        assertEquals(Restart.class.getName(), restart.getComponent().getClassName());
        // Restart is opened with "repeat" set to true.
        assertTrue(restart.getBooleanExtra("repeat", false));

        controller.pause().stop().destroy();
        // After destroy the shadow player is in END, meaning it was released along with the
        // screen.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void restartAsksAndEitherStartsOverOrCloses() {
        Restart accept = start(Restart.class, new Intent());
        // The dialog is shown during setup, so the latest alert dialog is this screen's without
        // any touch.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(accept.getString(R.string.question), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button click posted before finishing and the started intent are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(accept.isFinishing());
        Intent card = shadowOf(accept).getNextStartedActivity();
        assertEquals(PreLevel.class.getName(), card.getComponent().getClassName());
        // Accepting opens the first card with no extras, that is level 1 at score 0.
        assertNull(card.getExtras());

        Restart cancel = start(Restart.class, new Intent());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancel.isFinishing());
        // Cancelling only closes the screen.
        assertNull(shadowOf(cancel).getNextStartedActivity());
    }
}
