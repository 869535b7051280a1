/*
 * Intro screen shown before each level. It reads "level" (default 1) and "score" (default 0) from
 * the starting intent and zooms the layout in. It then sets the header and epitaph text for that
 * level and animates the start image. Clicking the image runs the inherited fadeOut. When that
 * animation ends, onAnimationEnd finishes this screen and starts the matching LevelN activity,
 * passing the score along. Level 8 shows closing text and starts nothing. Any value outside 1 to 8
 * falls back to the level 1 text and activity. Touches outside the image are swallowed.
 */
package com.zalterel.whispersjack4;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalterel.whispersjack4.level.Level1;
import com.zalterel.whispersjack4.level.Level2;
import com.zalterel.whispersjack4.level.Level3;
import com.zalterel.whispersjack4.level.Level4;
import com.zalterel.whispersjack4.level.Level5;
import com.zalterel.whispersjack4.level.Level6;
import com.zalterel.whispersjack4.level.Level7;

public class PreLevel extends InfoSequence implements View.OnClickListener{

    /**
     * index is the level number from the intent. score is passed unchanged to the level activity.
     */
    private int index,score;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same layout1 that fadeOut later stores in mainFrame, zoomed in here and
        // zoomed out there.
        ViewGroup layout=findViewById(R.id.layout1);

        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_forward_in);
        // The zoom-in has no listener, so its end does not reach onAnimationEnd. Only the fade-out
        // leads to the next activity.
        layout.startAnimation(fadeInAnimation);

        TextView label=findViewById(R.id.cabecera);
        label.setTypeface(ResourcesCompat.getFont(this, R.font.bloody));
        TextView epitafio=findViewById(R.id.epitafio);
        epitafio.setTypeface(ResourcesCompat.getFont(this, R.font.bloody));
        ImageView button=findViewById(R.id.start);
        button.setBackgroundResource(R.drawable.playgo);
        button.setOnClickListener(this);

        final AnimationDrawable imageNotesAnimation = (AnimationDrawable) button.getBackground();
        button.post(new Runnable() {
            public void run() {
                imageNotesAnimation.start();
            }
        });
        Intent extra=getIntent();
        // Presentation and Restart start this screen without extras, so they land on level 1 with
        // a score of 0.
        index=extra.getIntExtra("level",1);
        score=extra.getIntExtra("score",0);
        // The same index chooses the text here and the activity in onAnimationEnd. For example,
        // index 3 shows the level 3 tags and later starts Level3.
        switch (index){
            case 1:
                label.setText(R.string.tag1Level1);
                epitafio.setText(R.string.tag2Level1);
                break;
            case 2:
                label.setText(R.string.tag1Level2);
                epitafio.setText(R.string.tag2Level2);
                break;
            case 3:
                label.setText(R.string.tag1Level3);
                epitafio.setText(R.string.tag2Level3);
                break;
            case 4:
                label.setText(R.string.tag1Level4);
                epitafio.setText(R.string.tag2Level4);
                break;
            case 5:
                label.setText(R.string.tag1Level5);
                epitafio.setText(R.string.tag2Level5);
                break;
            case 6:
                label.setText(R.string.tag1Level6);
                epitafio.setText(R.string.tag2Level6);
                break;
            case 7:
                label.setText(R.string.tag1Level7);
                epitafio.setText(R.string.tag2Level7);
                break;
            case 8:
                // Level 8 is not a playable level: its header uses intro2 and its epitaph uses
                // tag1Level8.
                label.setText(R.string.intro2);
                epitafio.setText(R.string.tag1Level8);
                break;
            default:
                // Values such as 0 or 9 show the level 1 text, which matches the default branch in
                // onAnimationEnd.
                label.setText(R.string.tag1Level1);
                epitafio.setText(R.string.tag2Level1);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mainFrame.setVisibility(View.GONE);
        // finish comes first, so Back from the level does not reopen this intro.
        finish();
        Bundle bundle=new Bundle();
        // Only the score is forwarded. The level activity is identified by its class, not by an
        // extra.
        bundle.putInt("score",score);
        switch (index){
            case 1:
                startActivity(new Intent(this, Level1.class).putExtras(bundle));
                break;
            case 2:
                startActivity(new Intent(this, Level2.class).putExtras(bundle));
                break;
            case 3:
                startActivity(new Intent(this, Level3.class).putExtras(bundle));
                break;
            case 4:
                startActivity(new Intent(this, Level4.class).putExtras(bundle));
                break;
            case 5:
                startActivity(new Intent(this, Level5.class).putExtras(bundle));
                break;
            case 6:
                startActivity(new Intent(this, Level6.class).putExtras(bundle));
                break;
            case 7:
                startActivity(new Intent(this, Level7.class).putExtras(bundle));
                break;
            case 8:
                // For level 8 the screen only finishes, and no further activity is started from
                // here.
                break;
            default:
                startActivity(new Intent(this, Level1.class).putExtras(bundle));
                break;
        }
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
        return R.layout.pre_level;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This overrides the base fadeOut on touch, so only the start image advances.
        return true;
    }
}
