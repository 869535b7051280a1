/*
 * Base class for full-screen interstitial screens. onCreate sets the window flags and loads
 * whatever layout the subclass returns from getView. Releasing a touch calls fadeOut, which looks
 * up layout1, makes it visible and runs the zoom-out animation with this activity as its listener.
 * onAnimationEnd then hides the frame and finishes, and subclasses override it to start the next
 * screen. mainFrame also serves as a flag: it is null until the first fadeOut, so later calls do
 * nothing.
 */
package com.zalterel.whispersjack4;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public abstract class InfoSequence extends Activity implements Animation.AnimationListener {

    protected ViewGroup mainFrame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // The screen stays lit while the sequence is shown, even without user input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature must run before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getView());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP starts the fade, so a press and its release trigger it once rather than
        // twice. The method returns true either way to consume every touch.
        if(event.getAction()==MotionEvent.ACTION_UP){
            fadeOut();
        }
        return true;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mainFrame.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }



    protected void fadeOut() {
        // mainFrame is assigned only here, so a second tap during or after the animation is
        // ignored.
        if (mainFrame == null) {
            mainFrame = findViewById(R.id.layout1);
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_forward_out);
            mainFrame.setVisibility(View.VISIBLE);
            // The listener is attached to this fade-out animation only, so other animations on the
            // same frame do not reach onAnimationEnd.
            fadeOutAnimation.setAnimationListener(this);
            mainFrame.startAnimation(fadeOutAnimation);
        }
    }

    protected abstract int getView();
}
