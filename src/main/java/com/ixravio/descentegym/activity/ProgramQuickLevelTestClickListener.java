/*
 * Debounced click listener whose doClick calls onClickQuickLevelTest on the program video
 * activity; the debouncing base class filters out rapid repeat clicks before doClick runs.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProgramQuickLevelTestClickListener extends DebouncingOnClickListener {
    final ProgramVideoActivity_ViewBinding binding;
    final ProgramVideoActivity activity;

    ProgramQuickLevelTestClickListener(ProgramVideoActivity_ViewBinding programVideoActivity_ViewBinding, ProgramVideoActivity programVideoActivity) {
        super();
        this.binding = programVideoActivity_ViewBinding;
        this.activity = programVideoActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickQuickLevelTest();
    }
}
