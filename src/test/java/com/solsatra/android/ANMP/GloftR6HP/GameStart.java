package com.solsatra.android.ANMP.GloftR6HP;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches Game as Android's launcher would and follows each start, doing only the
 * host's part (the GL thread's calls, the end of the video). Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<? extends Activity> game = Host.launch(Game.class, null);
        ActivityController<? extends Activity> installer = Host.follow(game);
        game = Host.follow(installer);
        GL10 gl = Host.gl(new ArrayList<>());
        Host.renderer().onSurfaceCreated(gl, null);
        ActivityController<? extends Activity> video = Host.follow(game);
        ViewGroup content = video.get().findViewById(android.R.id.content);
        shadowOf((VideoView) content.getChildAt(0)).getOnCompletionListener().onCompletion(null);
        game = Host.follow(video);
        GameRenderer renderer = Host.renderer();
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 470, 320);
        renderer.onDrawFrame(gl);
        System.out.println("running: " + game.get());
    }
}
