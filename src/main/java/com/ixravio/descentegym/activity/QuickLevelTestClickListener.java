/*
 * Forwards each click on its view to LevelTestIntroActivity.onClickQuickLevelTest, and the
 * ButterKnife debouncing base ignores rapid repeat clicks. The view binding is kept beside the
 * activity.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuickLevelTestClickListener extends DebouncingOnClickListener {

    final LevelTestIntroActivity_ViewBinding binding;
    final LevelTestIntroActivity activity;

    QuickLevelTestClickListener(LevelTestIntroActivity_ViewBinding binding, LevelTestIntroActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickQuickLevelTest();
    }

}
