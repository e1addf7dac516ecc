/*
 * Sets up the GL surface with GameRenderer, an 8-bit RGBA config with 24-bit depth and a
 * translucent format, and turns window focus changes into native pause and resume. Focus loss is
 * published through the static focusLost and pauseRequested flags, which the renderer reads on the
 * GL thread.
 */
package com.solsatra.android.ANMP.GloftR6HP;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class GameGLSurfaceView extends GLSurfaceView {
    public static boolean focusLost = false;
    public static boolean pauseRequested = false;
    private GameRenderer renderer;

    public GameGLSurfaceView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.renderer = new GameRenderer(context, this);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setEGLContextFactory(new ContextFactory());
        setEGLConfigChooser(new ConfigChooser(8, 8, 8, 8, 24, 0));
        setRenderer(this.renderer);
    }

    static void checkEglError(String prompt, EGL10 egl) {
        // Drains the EGL error queue, logging each code, until it reports success.
        while (true) {
            int error = egl.eglGetError();
            if (error != EGL10.EGL_SUCCESS) {
                Log.e("Studio", String.format("%s: EGL error: 0x%x", prompt, error));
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

    /** Creates the OpenGL ES 2 context and destroys it. */
    static class ContextFactory implements GLSurfaceView.EGLContextFactory {
        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            checkEglError("Before eglCreateContext", egl);
            EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
            checkEglError("After eglCreateContext", egl);
            return context;
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
            checkEglError("After eglDestroyContext", egl);
        }
    }

    /**
     * Picks, of the OpenGL ES 2 configs that EGL offers, the first with exactly the given colour
     * sizes and at least the given depth and stencil.
     */
    static class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
        private final int[] sizes;

        ConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
            this.sizes = new int[]{r, g, b, a, depth, stencil};
        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] attributes = {EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
            int[] count = new int[1];
            egl.eglChooseConfig(display, attributes, null, 0, count);
            EGLConfig[] configs = new EGLConfig[count[0]];
            egl.eglChooseConfig(display, attributes, configs, count[0], count);
            for (EGLConfig config : configs) {
                if (attribute(egl, display, config, EGL10.EGL_RED_SIZE) == sizes[0]
                        && attribute(egl, display, config, EGL10.EGL_GREEN_SIZE) == sizes[1]
                        && attribute(egl, display, config, EGL10.EGL_BLUE_SIZE) == sizes[2]
                        && attribute(egl, display, config, EGL10.EGL_ALPHA_SIZE) == sizes[3]
                        && attribute(egl, display, config, EGL10.EGL_DEPTH_SIZE) >= sizes[4]
                        && attribute(egl, display, config, EGL10.EGL_STENCIL_SIZE) >= sizes[5]) {
                    return config;
                }
            }
            return null;
        }

        private static int attribute(EGL10 egl, EGLDisplay display, EGLConfig config, int name) {
            int[] value = new int[1];
            return egl.eglGetConfigAttrib(display, config, name, value) ? value[0] : 0;
        }
    }
}
