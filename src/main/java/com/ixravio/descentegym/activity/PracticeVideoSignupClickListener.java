/*
 * Forwards each click on its view to PracticeVideoActivity.onClickSignup, and the ButterKnife
 * debouncing base ignores rapid repeat clicks. The view binding is kept beside the activity.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PracticeVideoSignupClickListener extends DebouncingOnClickListener {

    final PracticeVideoActivity_ViewBinding binding;
    final PracticeVideoActivity activity;

    PracticeVideoSignupClickListener(PracticeVideoActivity_ViewBinding binding, PracticeVideoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickSignup();
    }

}
