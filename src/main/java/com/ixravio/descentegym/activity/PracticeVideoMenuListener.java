/*
 * Butter Knife debounced click listener made with the practice video screen's binding; each
 * accepted click calls the activity's onClickMenu, ignoring the clicked view.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PracticeVideoMenuListener extends DebouncingOnClickListener
{
    final PracticeVideoActivity_ViewBinding binding;
    final PracticeVideoActivity activity;

    PracticeVideoMenuListener(PracticeVideoActivity_ViewBinding binding, PracticeVideoActivity activity)
    {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p_Result)
    {
        activity.onClickMenu();
    }
}
