/*
 * Butter Knife debounced click listener made with the intro screen's view binding; each accepted
 * click calls the activity's onClickLevelTest, ignoring the clicked view.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LevelTestIntroClickListener extends DebouncingOnClickListener
{
    final LevelTestIntroActivity_ViewBinding binding;
    final LevelTestIntroActivity activity;

    LevelTestIntroClickListener(LevelTestIntroActivity_ViewBinding binding, LevelTestIntroActivity activity)
    {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p_Result)
    {
        activity.onClickLevelTest();
    }
}
