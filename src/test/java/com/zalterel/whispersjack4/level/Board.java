package com.zalterel.whispersjack4.level;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zalterel.whispersjack4.sprite.Demon;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: starts a level as PreLevel starts it and does the surface's part, which
 * Robolectric's SurfaceView leaves undone: surfaceCreated, then frames drawn on a bitmap.
 */
final class Board {
    final ActivityController<? extends GameDisplayLevel> controller;
    final GameViewLevel view;
    /**
     * Frames are drawn on this 320 by 470 bitmap; the pixel checks in the tests read points inside
     * it.
     */
    final Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);

    Board(Class<? extends GameDisplayLevel> level, int score) {
        controller = Robolectric.buildActivity(level, new Intent().putExtra("score", score)).setup();
        view = (GameViewLevel) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric's surface never calls this, so the board does, once, after setup.
        view.surfaceCreated(view.getHolder());
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Each frame gets a fresh Canvas on the same bitmap, so it draws over the last one.
            view.onDraw(new Canvas(bitmap));
        }
    }

    /** Disables every demon, so that no attack falls but those a test places. */
    Board calm() {
        for (Demon demon : view.wdemons) demon.setEnabled(false);
        for (Demon demon : view.ydemons) demon.setEnabled(false);
        return this;
    }

    void touch(int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A touch down and up at one point, after the 100 ms in which a second tap is dropped. */
    void tap(float x, float y) throws InterruptedException {
        // TIME_COTA plus a 20 ms margin, so the tap is past the drop window whatever the clock's
        // grain.
        Thread.sleep(GameViewLevel.TIME_COTA + 20);
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Unlike tap, no wait: the tests swipe right after a tap and the swipe still acts.
     */
    void swipe(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    Intent next() {
        // Null until the level starts another screen.
        return shadowOf(controller.get()).getNextStartedActivity();
    }
}
