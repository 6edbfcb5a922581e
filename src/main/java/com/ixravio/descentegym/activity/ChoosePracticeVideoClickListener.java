/*
 * Debounced click listener created by ChoosePracticeVideoActivity's view binding. doClick passes
 * the view to onClickLevel, the same method the level listener calls, so that handler receives
 * both kinds of click.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChoosePracticeVideoClickListener extends DebouncingOnClickListener
{
	final ChoosePracticeVideoActivity_ViewBinding binding;
	final ChoosePracticeVideoActivity activity;

	ChoosePracticeVideoClickListener( ChoosePracticeVideoActivity_ViewBinding binding_, ChoosePracticeVideoActivity activity_ )
	{
		binding = binding_;
		activity = activity_;
	}

	@Override
	public void doClick( View view )
	{
		activity.onClickLevel(view);

	}
}
