/*
 * Main menu: a full-screen layout with two labels in the custom font and two buttons. The help
 * button opens HelpActivity on top and leaves the menu in place. The start button opens
 * Presentation and finishes the menu, so Back does not return to it.
 */
package com.zalterel.whispersjack4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity extends Activity implements View.OnClickListener {

    protected static final String CONF_NAME ="WhispersJack1.min";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        TextView textView=findViewById(R.id.textView2);
        textView.setTypeface(ResourcesCompat.getFont(this, R.font.bloody));
        textView=findViewById(R.id.textView3);
        textView.setTypeface(ResourcesCompat.getFont(this, R.font.bloody));
        Button button=findViewById(R.id.help);
        button.setOnClickListener(this);
        button=findViewById(R.id.start);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.start:
                startActivity(new Intent(this, Presentation.class));
                // finish removes the menu from the back stack once Presentation is on its way.
                finish();
                break;
        }
    }
}
