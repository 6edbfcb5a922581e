/*
 * Clicking closes the main activity's alertDialog and does nothing else.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class MainDialogCancelListener implements View.OnClickListener {

  final MainActivity mainActivity;

  MainDialogCancelListener(MainActivity act) {
    mainActivity = act;
  }

  @Override
  public void onClick(View v) {
    mainActivity.alertDialog.dismiss();
  }
}
