/*
 * The game's media player: init prepares it on the GL thread, suspend pauses what plays when the
 * view loses focus, destroy releases it on Exit. Focus can be lost before init, so each call checks
 * that there is a player.
 */
package com.solsatra.android.ANMP.GloftR6HP;

import android.media.MediaPlayer;

public class GLMediaPlayer {
    private static MediaPlayer player;

    public static void init() {
        player = new MediaPlayer();
    }

    public static void suspend() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public static void destroy() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
