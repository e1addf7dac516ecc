package com.solsatra.android.ANMP.GloftR6HP;

/** Posted by Game.DismissSpinner: closes the progress dialog that ShowSpinnerTask put up. */
class DismissSpinnerTask implements Runnable {
    DismissSpinnerTask(Game game) {
    }

    @Override
    public void run() {
        if (Game.spinnerDialog != null) {
            Game.spinnerDialog.dismiss();
            Game.spinnerDialog = null;
        }
    }
}
