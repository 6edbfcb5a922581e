/*
 * Forwards a click on the bound view to LevelUpActivity.onClickStart, and the ButterKnife
 * debouncing base class drops extra clicks that arrive before it re-enables clicking.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LevelUpStartClickListener extends DebouncingOnClickListener {
  final LevelUpActivity_ViewBinding binding;
  final LevelUpActivity activity;

  LevelUpStartClickListener(LevelUpActivity_ViewBinding binding, LevelUpActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickStart();
  }
}
