/*
 * Forwards each check-state change of its compound button to QuickLevelTestActivity.onCheckChange3
 * with the same button and state, and holds the view binding and the activity it was built with.
 */
package com.ixravio.descentegym.activity;

import android.widget.CompoundButton;

class QuickLevelTestCheck3Listener implements
    CompoundButton.OnCheckedChangeListener {
  final QuickLevelTestActivity_ViewBinding binding;
  final QuickLevelTestActivity activity;

  QuickLevelTestCheck3Listener(QuickLevelTestActivity_ViewBinding binding,
      QuickLevelTestActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView,
      boolean isChecked) {
    activity.onCheckChange3(buttonView, isChecked);
  }
}
