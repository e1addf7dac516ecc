/*
 * The call-state listener that Game registers: a ringing (1) or taken (2) call mutes the music
 * stream, back to idle (0) unmutes it.
 */
package com.solsatra.android.ANMP.GloftR6HP;

import android.telephony.PhoneStateListener;

class PhoneStateListenerImpl extends PhoneStateListener {
    PhoneStateListenerImpl(Game game) {
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (state == 1 || state == 2) {
            Game.SetDeviceMute(1);
        } else if (state == 0) {
            Game.SetDeviceMute(0);
        }
    }
}
