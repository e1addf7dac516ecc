package com.solsatra.android.ANMP.GloftR6HP;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import com.solsatra.android.ANMP.GloftR6HP.installer.GameInstaller;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The Android host's part for the tests and the start: activity starts, the GL thread, the native log. */
class Host {
    /** Starts an activity as Android would: one that finishes in onCreate goes on to onDestroy. */
    static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        return controller.get().isFinishing() ? controller.destroy() : controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
    }

    /** Starts the activity that from asked for last; from, if finishing, stops once it is up. */
    static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> from) throws Exception {
        Intent next = shadowOf(from.get()).getNextStartedActivity();
        boolean leaving = from.get().isFinishing() && !from.get().isDestroyed();
        if (leaving) {
            from.pause();
        }
        ActivityController<? extends Activity> started = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        if (leaving) {
            from.stop().destroy();
        }
        return started;
    }

    /** Game once installed and past the intro video. */
    static ActivityController<Game> game() {
        GameInstaller.installed = true;
        MyVideoView.completed = true;
        return launch(Game.class, null);
    }

    /** The renderer that the GL thread drives. */
    static GameRenderer renderer() {
        return ReflectionHelpers.getField(Game.surfaceView, "renderer");
    }

    /** A GL10 that notes the name of each call. */
    static GL10 gl(List<String> calls) {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (proxy, method, args) -> {
            calls.add(method.getName());
            return null;
        });
    }

    /** What the native library was told while work ran, a line a call. */
    static String nativeCalls(Runnable work) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            work.run();
        } finally {
            System.setErr(err);
        }
        err.print(out);
        return out.toString();
    }
}
