/*
 * Click listener created by the view binding of ChoosePracticeVideoActivity. The ButterKnife base
 * class suppresses rapid repeat clicks, and doClick forwards the tapped view to the activity's
 * onClickLevel.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChoosePracticeLevelClickListener extends DebouncingOnClickListener
{
	final ChoosePracticeVideoActivity_ViewBinding binding;
	final ChoosePracticeVideoActivity activity;

	ChoosePracticeLevelClickListener( ChoosePracticeVideoActivity_ViewBinding binding_, ChoosePracticeVideoActivity activity_ )
	{
		binding = binding_;
		activity = activity_;
	}

	@Override
	public void doClick( View view )
	{
		activity.onClickLevel( view );
	}
}
