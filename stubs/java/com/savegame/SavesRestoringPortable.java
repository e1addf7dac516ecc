/*
 * Stand-in for the outside save-restoring tool that Game.onCreate calls first. Here there are no
 * saves to restore, so it does nothing.
 */
package com.savegame;

import android.content.Context;

public class SavesRestoringPortable {
    public static void DoSmth(Context context) {
    }
}
