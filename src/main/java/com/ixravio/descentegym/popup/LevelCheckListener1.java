/*
 * Debounced click handler the view binding attaches to the first level option view.
 */
package com.ixravio.descentegym.popup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LevelCheckListener1 extends DebouncingOnClickListener {
  final SearchFilterPopup_ViewBinding binding;
  final SearchFilterPopup popup;

  LevelCheckListener1(SearchFilterPopup_ViewBinding binding, SearchFilterPopup popup) {
    super();
    this.binding = binding;
    this.popup = popup;
  }

  @Override
  public void doClick(View view) {
    // The popup picks the option from the view's id.
    popup.onClickCheckLevel(view);
  }
}
