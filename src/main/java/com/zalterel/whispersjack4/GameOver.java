/*
 * Shows the game-over screen and plays a one-shot sound once the base class has set up the
 * full-screen window and the layout. It also applies the custom font to three labels and starts a
 * frame animation on the start image. Tapping that image runs the inherited zoom-out through
 * fadeOut. When that animation ends, onAnimationEnd hides the frame, finishes this activity and
 * opens Restart with a "repeat" flag. Other touches are swallowed, so the image is the only way
 * out. The player created in onCreate is released in onDestroy.
 */
package com.zalterel.whispersjack4;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

public class GameOver extends InfoSequence implements View.OnClickListener {
    private MediaPlayer mediaPlayer=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The volume keys adjust the music stream while this screen is in front, which is the
        // stream MediaPlayer uses by default.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        TextView texto=findViewById(R.id.overText);
        texto.setTypeface(ResourcesCompat.getFont(this, R.font.bloody));
        texto=findViewById(R.id.cabecera);
        texto.setTypeface(ResourcesCompat.getFont(this, R.font.bloody));
        texto=findViewById(R.id.epitafio);
        texto.setTypeface(ResourcesCompat.getFont(this, R.font.bloody));

        ImageView imageView=findViewById(R.id.start);

        imageView.setBackgroundResource(R.drawable.playgo);
        imageView.setOnClickListener(this);

        // The cast only succeeds if the playgo drawable is an animation list; any other drawable
        // type throws ClassCastException here.
        final AnimationDrawable imageNotesAnimation = (AnimationDrawable) imageView.getBackground();
        // Starting is posted to the view's queue so it runs after the view is attached, because an
        // AnimationDrawable started directly in onCreate may show only its first frame.
        imageView.post(new Runnable() {
            public void run() {
                imageNotesAnimation.start();
            }
        });
        mediaPlayer=MediaPlayer.create(this, R.raw.game_over);
        mediaPlayer.setLooping(false);
        mediaPlayer.start();
    }

    protected void onDestroy(){
        // The player holds native resources, so it is released before the activity is torn down.
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mainFrame.setVisibility(View.GONE);
        // Calling finish first removes this screen from the back stack, so Back from Restart does
        // not return here.
        finish();
        Bundle bundle=new Bundle();
        bundle.putBoolean("repeat",true);
        startActivity(new Intent(this,Restart.class).putExtras(bundle));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.start:
                // fadeOut runs the animation only on the first tap, because mainFrame stays set
                // afterwards.
                fadeOut();
                break;
        }
    }

    @Override
    protected int getView() {
        return R.layout.game_over;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This replaces the base behaviour, where releasing a touch anywhere started fadeOut, so
        // only the start image reacts.
        return true;
    }
}
