/*
 * Stand-in for the maker's in-game promotion screen (an ad service), which is not rebuilt here: a
 * plain screen that shows its language extra. isOpen is true from its start until it closes.
 */
package com.solsatra.android.ANMP.GloftR6HP;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class IGPActivity extends Activity {
    public static boolean isOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOpen = true;
        TextView text = new TextView(this);
        text.setText("Promotion stand-in, language " + getIntent().getIntExtra("language", 0));
        setContentView(text);
    }

    @Override
    public void finish() {
        isOpen = false;
        super.finish();
    }
}
