/*
 * Reads the game's raw resources through SUtils' context. init takes the resources, destroy lets
 * them go; getResourceFull gives null once they are gone or the resource cannot be read.
 */
package com.solsatra.android.ANMP.GloftR6HP;

import android.content.res.Resources;

import com.solsatra.android.ANMP.GloftR6HP.GLUtils.SUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class GLResLoader {
    private static Resources resources;

    public static void init() {
        resources = SUtils.getContext().getResources();
    }

    public static byte[] getResourceFull(int id) {
        try {
            InputStream in = resources.openRawResource(id);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    public static void destroy() {
        resources = null;
    }
}
