/*
 * Stand-in for the maker's licence service, which cannot be had here. It always refuses: no key is
 * ever given, so Game.dc() hands back the device's default key.
 */
package com.solsatra.android.ANMP.GloftR6HP.DRM.Gloft;

import android.app.Activity;

public class GloftDRM {
    public GloftDRM(Activity activity) {
    }

    public String getLicenseKey() throws Exception {
        throw new Exception("licence refused: no licence service");
    }
}
