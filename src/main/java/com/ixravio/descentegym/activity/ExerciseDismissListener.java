/*
 * Click listener that dismisses ExerciseActivity's dialog, which must be set by the time the click
 * arrives.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class ExerciseDismissListener implements View.OnClickListener
{
	final ExerciseActivity activity;

	ExerciseDismissListener( ExerciseActivity activity_ )
	{
		activity = activity_;
	}

	@Override
	public void onClick( View view )
	{
		activity.dialog.dismiss();
	}
}
