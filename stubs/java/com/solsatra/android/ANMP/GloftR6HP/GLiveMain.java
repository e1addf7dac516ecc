/*
 * Stand-in for the maker's online-service screen (a sign-in service), which is not rebuilt here: a
 * plain screen. Game.launchGLLive sets isOpen; closing the screen clears it. trophies is the
 * game's fixed list of trophies, one slot each in androidTrophy.dat.
 */
package com.solsatra.android.ANMP.GloftR6HP;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class GLiveMain extends Activity {
    public static boolean isOpen = false;
    public static final int[] trophies = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Online service stand-in, language " + getIntent().getIntExtra("language", 0));
        setContentView(text);
    }

    @Override
    public void finish() {
        isOpen = false;
        super.finish();
    }
}
