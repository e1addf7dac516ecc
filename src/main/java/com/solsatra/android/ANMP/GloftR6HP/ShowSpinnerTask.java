package com.solsatra.android.ANMP.GloftR6HP;

import android.app.ProgressDialog;

/** Posted by Game.ShowSpinner: puts up a progress dialog with spinnerText on the game. */
class ShowSpinnerTask implements Runnable {
    private final Game game;

    ShowSpinnerTask(Game game) {
        this.game = game;
    }

    @Override
    public void run() {
        Game.spinnerDialog = ProgressDialog.show(game, "", Game.spinnerText, true);
    }
}
