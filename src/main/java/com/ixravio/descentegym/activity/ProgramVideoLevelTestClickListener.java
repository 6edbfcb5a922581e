/*
 * Forwards a click on the bound view to ProgramVideoActivity.onClickLevelTest, and the ButterKnife
 * debouncing base class drops extra clicks that arrive before it re-enables clicking.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProgramVideoLevelTestClickListener extends DebouncingOnClickListener {
  final ProgramVideoActivity_ViewBinding binding;
  final ProgramVideoActivity activity;

  ProgramVideoLevelTestClickListener(ProgramVideoActivity_ViewBinding binding, ProgramVideoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickLevelTest();
  }
}
