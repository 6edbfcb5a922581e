/*
 * Forwards a click, together with the clicked view, to the practice-video activity's onClickLevel.
 * As a ButterKnife DebouncingOnClickListener, it runs once for a burst of rapid clicks.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChoosePracticeLevelListener extends DebouncingOnClickListener {
    final ChoosePracticeVideoActivity_ViewBinding binding;
    final ChoosePracticeVideoActivity activity;

    ChoosePracticeLevelListener(ChoosePracticeVideoActivity_ViewBinding binding, final ChoosePracticeVideoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickLevel(view);
    }
}
