/*
 * Intro screen opened from the main menu. It applies the custom font to two labels and animates
 * the start image. Clicking the image runs the inherited fadeOut. When the zoom-out ends, this
 * screen finishes and starts PreLevel without extras, so PreLevel uses level 1 and score 0.
 * Touches outside the image are swallowed.
 */
package com.zalterel.whispersjack4;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

public class Presentation extends InfoSequence implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        TextView texto = findViewById(R.id.textView1);
        texto.setTypeface(ResourcesCompat.getFont(this, R.font.bloody));
        texto = findViewById(R.id.textView2);
        texto.setTypeface(ResourcesCompat.getFont(this, R.font.bloody));
        ImageView imageView = findViewById(R.id.start);
        imageView.setBackgroundResource(R.drawable.playgo);
        imageView.setOnClickListener(this);

        // The cast requires playgo to be an animation list. Starting it is posted so it runs after
        // the view is attached.
        final AnimationDrawable imageNotesAnimation = (AnimationDrawable) imageView.getBackground();
        imageView.post(new Runnable() {
            public void run() {
                imageNotesAnimation.start();
            }
        });
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mainFrame.setVisibility(View.GONE);
        // Finishing before starting PreLevel keeps this intro off the back stack.
        finish();
        startActivity(new Intent(this,PreLevel.class));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.start:
                fadeOut();
                break;
        }
    }

    @Override
    protected int getView() {
        return R.layout.presentation;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This returns true without calling fadeOut, so only the start image moves on.
        return true;
    }
}
