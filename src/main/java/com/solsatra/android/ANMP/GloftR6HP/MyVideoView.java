/*
 * The intro video, started by GameRenderer.onSurfaceCreated with the file in the video_name extra.
 * It plays full screen; on completion (which VideoView also reports after a file it cannot play)
 * the video counts as completed and Game starts again.
 */
package com.solsatra.android.ANMP.GloftR6HP;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

public class MyVideoView extends Activity implements MediaPlayer.OnCompletionListener {
    static boolean completed = false;

    public static int isVideoCompleted() {
        return completed ? 1 : 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        VideoView video = new VideoView(this);
        setContentView(video);
        video.setOnCompletionListener(this);
        video.setVideoPath(getIntent().getStringExtra("video_name"));
        video.start();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        completed = true;
        startActivity(new Intent(this, Game.class));
        finish();
    }
}
