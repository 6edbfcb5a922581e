/*
 * Closes the permission dialog first and then calls ensureStoragePermission, so the permission
 * request comes after the dialog is gone.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class MainDialogConfirmListener implements View.OnClickListener {

  final MainActivity mainActivity;

  MainDialogConfirmListener(MainActivity act) {
    mainActivity = act;
  }

  @Override
  public void onClick(View v) {
    mainActivity.permissionDialog.dismiss();
    mainActivity.ensureStoragePermission();
  }
}
