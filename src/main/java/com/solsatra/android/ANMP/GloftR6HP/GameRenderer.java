/*
 * Drives the native game from the GL thread. The constructor keeps the static context and display
 * size and creates the shared KeyboardInput. onSurfaceCreated either diverts to the intro video or
 * initialises native code, loaders and media, and onDrawFrame renders with a frame cap or draws
 * black while focus is lost. Static methods give native code access to keyboard state and text and
 * to buffer swapping.
 */
package com.solsatra.android.ANMP.GloftR6HP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.Display;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

class GameRenderer implements GLSurfaceView.Renderer {
    public static Context context = null;
    private static KeyboardInput keyboard;
    private static int width;
    private static int height;

    public GameRenderer(Context ctx, GameGLSurfaceView view) {
        // Both calls set -15 on the calling thread, which is the thread building the view inside
        // Game.onCreate, not the GL thread.
        android.os.Process.setThreadPriority(-15);
        android.os.Process.setThreadPriority(android.os.Process.myTid(), -15);
        context = ctx;
        keyboard = new KeyboardInput(context, view);
        // The display size read here may be in portrait order; onSurfaceChanged swaps it to
        // landscape.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    public static void destroy() {
        context = null;
    }

    public static KeyboardInput getKeyboard() {
        return keyboard;
    }

    public static void setKeyboard(int show, String text, int maxChars) {
        if (show != 0) {
            keyboard.show(text, maxChars);
        } else {
            keyboard.hide();
        }
    }

    public static byte[] getKeyboardText() {
        // Returns the trimmed text encoded with the platform default charset.
        return keyboard.text.trim().getBytes();
    }

    public static int isKeyboardRequired() {
        return keyboard.visible ? 1 : 0;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // While focus is lost, the frame is cleared to black, and a pending pause request calls
        // nativePause once on this thread and clears the flag.
        if (GameGLSurfaceView.focusLost) {
            gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
            if (GameGLSurfaceView.pauseRequested) {
                Game.surfaceView.nativePause();
                GameGLSurfaceView.pauseRequested = false;
            }
            return;
        }
        long start = System.currentTimeMillis();
        nativeRender();
        long mill = System.currentTimeMillis() - start;
        // Cap the frame rate at roughly 30 frames per second
        long limit = (1000 / 30) - mill;
        if (limit > (1000 / 30)) {
            limit = 33;
        }
        // Example: a 13 ms render leaves 33 - 13 = 20 ms of sleep, while a 40 ms render gives a
        // negative limit and no sleep.
        if (limit > 0) {
            try {
                Thread.sleep(limit);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        System.out.println("_______________set view port");
        // The stored size is swapped so width >= height, e.g. 480x800 becomes 800x480. The
        // viewport uses these values while nativeResize receives the surface's own w and h.
        if (width < height) {
            int temp = width;
            width = height;
            height = temp;
            System.out.println("_______________Resize");
        }
        gl.glViewport(0, 0, width, height);
        nativeResize(w, h);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Until the intro video has completed, a new surface launches the video activity and
        // finishes Game, skipping native setup.
        if (MyVideoView.isVideoCompleted() == 0) {
            try {
                Intent intent = new Intent();
                intent.setClassName(Game.instance.getPackageName(), Game.instance.getPackageName() + ".MyVideoView");
                intent.putExtra("video_name", "/sdcard/studio/games/GloftR6HP/data/video/LOGO_Studio_480x800.mp4");
                Game.instance.startActivity(intent);
                Game.instance.finish();
                return;
            } catch (Exception e) {
            }
        }
        // The renderer's native init, the loader, the media player and Game's native init all run
        // before nativeStart receives the landscape size and the language chosen in onCreate.
        nativeInit();
        GLResLoader.init();
        GLMediaPlayer.init();
        Game.nativeInit();
        nativeStart(1, width, height, Game.language);
    }

    public static void swapEGLBuffers() {
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        // Uses the current EGL display and read surface, which GLSurfaceView makes the same as the
        // draw surface, so it must be called on the thread that owns the GL context.
        egl10.eglSwapBuffers(egl10.eglGetCurrentDisplay(), egl10.eglGetCurrentSurface(EGL10.EGL_READ));
    }

    public static native void onKeyboardFinish();

    private native void nativeInit();

    private static native void nativeStart(int i, int width, int height, int language);

    private native void nativeDestroy();

    private static native void nativeRender();

    private static native void nativeResize(int width, int height);
}
