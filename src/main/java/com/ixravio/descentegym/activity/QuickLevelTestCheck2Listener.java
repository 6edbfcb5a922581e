/*
 * Forwards each check-state change of its compound button to QuickLevelTestActivity.onCheckChange2
 * with the same button and state, and holds the view binding and the activity it was built with.
 */
package com.ixravio.descentegym.activity;

import android.widget.CompoundButton;

class QuickLevelTestCheck2Listener implements
    CompoundButton.OnCheckedChangeListener {
  final QuickLevelTestActivity_ViewBinding binding;
  final QuickLevelTestActivity activity;

  QuickLevelTestCheck2Listener(QuickLevelTestActivity_ViewBinding binding,
      QuickLevelTestActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView,
      boolean isChecked) {
    activity.onCheckChange2(buttonView, isChecked);
  }
}
