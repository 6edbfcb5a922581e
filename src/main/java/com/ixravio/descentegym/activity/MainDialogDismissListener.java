/*
 * Closes the permission dialog without asking for any permission.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class MainDialogDismissListener implements View.OnClickListener {

  final MainActivity mainActivity;

  MainDialogDismissListener(MainActivity act) {
    mainActivity = act;
  }

  @Override
  public void onClick(View v) {
    mainActivity.permissionDialog.dismiss();
  }
}
