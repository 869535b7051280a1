/*
 * Asks after game over whether to try again. It shows a full-screen layout with two labels in the
 * custom font, then opens a question dialog straight away. Accept finishes this screen and opens
 * PreLevel without extras, which means level 1 with score 0. Cancel only finishes. Closing the
 * dialog with Back or by tapping outside calls neither callback, so this screen stays open.
 */
package com.zalterel.whispersjack4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class Restart extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // requestWindowFeature must precede setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.repeat_level);
        TextView textView=findViewById(R.id.textView2);
        textView.setTypeface(ResourcesCompat.getFont(this, R.font.bloody));
        textView=findViewById(R.id.textView3);
        textView.setTypeface(ResourcesCompat.getFont(this, R.font.bloody));
        // The anonymous subclass supplies both callbacks, which reach this activity through
        // Restart.this.
        Message message=new Message() {
            @Override
            public void cancelQuestion() {
                finish();
            }

            @Override
            public void acceptQuestion() {
                finish();
                startActivity(new Intent(Restart.this,PreLevel.class));
            }
        };
        // The dialog is shown from onCreate, after setContentView has given the activity a window.
        message.showQuestion(this,getResources().getText(R.string.question));
    }
}
