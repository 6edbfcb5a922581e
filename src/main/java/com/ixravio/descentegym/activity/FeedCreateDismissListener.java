/*
 * Handles the popup button: one tap closes the common popup and then finishes the feed creation
 * screen.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class FeedCreateDismissListener implements View.OnClickListener {

  final FeedCreateActivity feedCreateActivity;

  FeedCreateDismissListener(FeedCreateActivity act) {
    feedCreateActivity = act;
  }

  @Override
  public void onClick(View v) {
    feedCreateActivity.commonPopup.dismiss();
    feedCreateActivity.finish();
  }
}
