/*
 * Forwards a click to the practice-video activity's onClickMenu. As a ButterKnife
 * DebouncingOnClickListener, it runs once for a burst of rapid clicks rather than once per click.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChoosePracticeMenuListener extends DebouncingOnClickListener {
    final ChoosePracticeVideoActivity_ViewBinding binding;
    final ChoosePracticeVideoActivity activity;

    ChoosePracticeMenuListener(ChoosePracticeVideoActivity_ViewBinding binding, final ChoosePracticeVideoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickMenu();
    }
}
