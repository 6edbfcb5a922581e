package com.ixravio.descentegym.popup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound to tools_check_4. The option is chosen from the clicked view's id, not from this class.
 */
class ToolsCheckListener4 extends DebouncingOnClickListener {
  final SearchFilterPopup_ViewBinding binding;
  final SearchFilterPopup popup;

  ToolsCheckListener4(SearchFilterPopup_ViewBinding binding, SearchFilterPopup popup) {
    super();
    this.binding = binding;
    this.popup = popup;
  }

  @Override
  public void doClick(View view) {
    popup.onClickCheckTools(view);
  }
}
