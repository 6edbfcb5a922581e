/*
 * Sends each check change, with the button and its new state, to onCheckChange1. Unlike the click
 * listeners beside it, this one is not debounced.
 */
package com.ixravio.descentegym.activity;

import android.widget.CompoundButton;

class QuickLevelTestCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final QuickLevelTestActivity_ViewBinding viewBinding;
    final QuickLevelTestActivity quickLevelTestActivity;

    QuickLevelTestCheckedListener(QuickLevelTestActivity_ViewBinding view, QuickLevelTestActivity act)
    {
        viewBinding = view;
        quickLevelTestActivity = act;
    }
    @Override
    public void onCheckedChanged(CompoundButton p0, boolean p1) {
        quickLevelTestActivity.onCheckChange1(p0, p1);
    }
}
