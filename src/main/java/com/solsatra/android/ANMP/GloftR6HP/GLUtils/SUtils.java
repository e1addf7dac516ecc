/*
 * Keeps the context that Game hands over in onCreate, for the helpers that have no context of their
 * own (Device, GLResLoader).
 */
package com.solsatra.android.ANMP.GloftR6HP.GLUtils;

import android.content.Context;

public class SUtils {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
