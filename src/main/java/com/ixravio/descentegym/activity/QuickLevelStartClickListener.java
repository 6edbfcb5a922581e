/*
 * Forwards a tap on the quick level test screen's start control to the activity's onClickStart.
 * Butter Knife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
 * the next main-thread pass, so a fast double tap starts only once.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuickLevelStartClickListener extends DebouncingOnClickListener {

    //region ------------------------------------------------------------------------ fields
    private final QuickLevelTestActivity_ViewBinding binding;
    private final QuickLevelTestActivity activity;
    //endregion --------------------------------------------------------------- fields

    //region -------------------------------------------------------------------- constructors
    QuickLevelStartClickListener(final QuickLevelTestActivity_ViewBinding binding, final QuickLevelTestActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
    //endregion ----------------------------------------------------------- constructors


    @Override
    public void doClick(View view) {
        // Reached only through the debounced onClick. Starting is handled in onClickStart.
        activity.onClickStart();
    }
}
