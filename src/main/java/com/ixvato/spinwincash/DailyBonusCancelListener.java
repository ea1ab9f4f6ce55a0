/*
 * Handles the No button of the daily bonus dialog by dismissing the dialog, with no ad and no
 * navigation.
 */
package com.ixvato.spinwincash;

import android.content.DialogInterface;

class DailyBonusCancelListener implements DialogInterface.OnClickListener {
    final DailyBonusClickListener parent;

    DailyBonusCancelListener(DailyBonusClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
