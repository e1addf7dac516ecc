/*
 * Started by Game until installed is set: prepares the game folder, where the trophies and the
 * intro video live, then starts Game again.
 */
package com.solsatra.android.ANMP.GloftR6HP.installer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solsatra.android.ANMP.GloftR6HP.Game;

import java.io.File;

public class GameInstaller extends Activity {
    public static final String GAME_FOLDER = "/sdcard/studio/games/GloftR6HP/";
    public static boolean installed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File folder = new File(GAME_FOLDER);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            Log.e("GameInstaller", "cannot create " + GAME_FOLDER);
        }
        installed = true;
        startActivity(new Intent(this, Game.class));
        finish();
    }
}
