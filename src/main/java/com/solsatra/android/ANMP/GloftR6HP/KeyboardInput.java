/*
 * The text input that native code opens through GameRenderer.setKeyboard and Game.onKeyDown types
 * into. CHARACTERS holds each character that Game.onKeyDown accepts, and charCodes their character
 * codes in the same order.
 */
package com.solsatra.android.ANMP.GloftR6HP;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class KeyboardInput {
    static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz 1234567890.#$&*_-+/\\|";
    static final int[] charCodes = new int[CHARACTERS.length()];
    boolean visible = false;
    String text = "";
    int maxLength = 0;
    private final GameGLSurfaceView view;
    private final InputMethodManager inputMethodManager;

    static {
        for (int i = 0; i < charCodes.length; i++) {
            charCodes[i] = CHARACTERS.charAt(i);
        }
    }

    KeyboardInput(Context context, GameGLSurfaceView view) {
        this.view = view;
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    void show(String text, int maxLength) {
        this.text = text;
        this.maxLength = maxLength;
        this.visible = true;
        inputMethodManager.showSoftInput(view, 0);
    }

    void hide() {
        this.visible = false;
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
