/*
 * The call-state listener that Game registers: a ringing or taken call mutes the music stream,
 * back to idle unmutes it.
 */
package com.solsatra.android.ANMP.GloftR6HP;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class PhoneStateListenerImpl extends PhoneStateListener {
    PhoneStateListenerImpl(Game game) {
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
            Game.SetDeviceMute(1);
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            Game.SetDeviceMute(0);
        }
    }
}
