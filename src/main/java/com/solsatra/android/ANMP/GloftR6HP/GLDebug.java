package com.solsatra.android.ANMP.GloftR6HP;

import android.util.Log;

public class GLDebug {
    public static void E(String tag, String message) {
        Log.e(tag, message);
    }
}
