/*
 * Sorts the device into a GPU tier by the high, mid and low end lists in res/values/arrays.xml,
 * whose items are "manufacturer,model" and match ignoring case.
 */
package com.solsatra.android.ANMP.GloftR6HP.installer.utils;

import android.content.Context;

import com.solsatra.android.ANMP.GloftR6HP.R;

public class GpuDetector {
    private String[] highEnd;
    private String[] midRange;
    private String[] lowEnd;

    public void init(Context context) {
        highEnd = context.getResources().getStringArray(R.array.high_end_gpus);
        midRange = context.getResources().getStringArray(R.array.mid_range_gpus);
        lowEnd = context.getResources().getStringArray(R.array.low_end_gpus);
    }

    public boolean isHighEndGpu(String manufacturer, String model) {
        return isListed(highEnd, manufacturer, model);
    }

    public boolean isMidRangeGpu(String manufacturer, String model) {
        return isListed(midRange, manufacturer, model);
    }

    public boolean isLowEndGpu(String manufacturer, String model) {
        return isListed(lowEnd, manufacturer, model);
    }

    private static boolean isListed(String[] devices, String manufacturer, String model) {
        for (String device : devices) {
            if (device.equalsIgnoreCase(manufacturer + "," + model)) {
                return true;
            }
        }
        return false;
    }
}
