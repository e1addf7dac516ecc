/*
 * Stand-in for the maker's analytics service, which cannot be had here: it keeps the network
 * operator and logs the launch event instead of sending it.
 */
package com.solsatra.android.ANMP.GloftR6HP.installer.utils;

import android.telephony.TelephonyManager;
import android.util.Log;

public class Tracking {
    private static String operator = "";

    public static void init(TelephonyManager telephonyManager) {
        operator = telephonyManager.getNetworkOperator();
    }

    public static void onLaunchGame() {
        Log.i("Tracking", "launch game, operator " + operator);
    }
}
