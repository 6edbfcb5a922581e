/*
 * A Butter Knife debouncing listener that sends the menu control's click to onClickMenu and
 * ignores clicks that repeat in quick succession.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuickLevelTestMenuClickListener extends DebouncingOnClickListener {
    final QuickLevelTestActivity_ViewBinding viewBinding;
    final QuickLevelTestActivity quickLevelTestActivity;

    QuickLevelTestMenuClickListener(QuickLevelTestActivity_ViewBinding view, QuickLevelTestActivity act)
    {
        viewBinding = view;
        quickLevelTestActivity = act;
    }
    @Override
    public void doClick(View p0) {
        quickLevelTestActivity.onClickMenu();
    }
}
