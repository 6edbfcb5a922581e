/*
 * Butter Knife's DebouncingOnClickListener ignores further clicks until the pending one is
 * handled, so a quick double tap opens the menu once. Only the activity is used in doClick.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced tap on the menu button to onClickMenu.
 */
class LevelTestMenuClickListener extends DebouncingOnClickListener {

    final LevelTestIntroActivity_ViewBinding binding;
    final LevelTestIntroActivity activity;

    LevelTestMenuClickListener(LevelTestIntroActivity_ViewBinding binding, LevelTestIntroActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickMenu();
    }

}
