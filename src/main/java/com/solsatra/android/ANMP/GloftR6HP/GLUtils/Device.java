/*
 * The device's identity. init reads ANDROID_ID through SUtils' context; its bytes are the default
 * key that stands when neither the igli resource nor the licence gives one.
 */
package com.solsatra.android.ANMP.GloftR6HP.GLUtils;

import android.provider.Settings;

public class Device {
    private static String deviceId;

    public static void init() {
        deviceId = Settings.Secure.getString(SUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static byte[] getDefaultKey() {
        return deviceId.getBytes();
    }
}
