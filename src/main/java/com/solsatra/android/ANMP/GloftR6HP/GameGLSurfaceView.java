/*
 * Sets up the GL surface with GameRenderer, an 8-bit RGBA config with 24-bit depth and a
 * translucent format, and turns window focus changes into native pause and resume. Focus loss is
 * published through the static focusLost and pauseRequested flags, which the renderer reads on the
 * GL thread.
 */
package com.solsatra.android.ANMP.GloftR6HP;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;

class GameGLSurfaceView extends GLSurfaceView {
    public static boolean focusLost = false;
    public static boolean pauseRequested = false;
    private GameRenderer renderer;

    public GameGLSurfaceView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.renderer = new GameRenderer(context, this);
        getHolder().setFormat(-3);
        setEGLContextFactory(new GameGLSurfaceView$ContextFactory());
        setEGLConfigChooser(new GameGLSurfaceView$ConfigChooser(8, 8, 8, 8, 24, 0));
        setRenderer(this.renderer);
    }

    static void checkEglError(String prompt, EGL10 egl) {
        // Drains the EGL error queue, logging each code, until it reports success (12288).
        while (true) {
            int error = egl.eglGetError();
            if (error != 12288) {
                Log.e("Studio", String.format("%s: EGL error: 0x%x", new Object[]{prompt, Integer.valueOf(error)}));
            } else {
                return;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // On regaining focus, an open overlay screen is relaunched instead of resuming, so
            // focusLost stays set and the renderer keeps drawing black.
            if (GLiveMain.isOpen) {
                Game.launchGLLive(Game.glLiveLanguage);
            } else if (IGPActivity.isOpen) {
                Game.launchIGP(Game.igpLanguage);
            } else {
                focusLost = false;
                nativeResume();
            }
        } else {
            focusLost = true;
            // pauseRequested makes the renderer call nativePause once more on the GL thread at its
            // next frame.
            pauseRequested = true;
            nativePause();
            GLMediaPlayer.suspend();
        }
    }

    public final void release() {
        // Clears the renderer's static context, which openBrowser and the overlay launches rely
        // on.
        GameRenderer.destroy();
        this.renderer = null;
    }

    public final KeyboardInput getKeyboard() {
        return GameRenderer.getKeyboard();
    }

    public native void nativePause();

    public native void nativeResume();
}
