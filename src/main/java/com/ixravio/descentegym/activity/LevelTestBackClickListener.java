/*
 * Click listener that calls LevelTestActivity.skipToRest, the same call LevelTestTouchListener
 * makes when a press is released.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class LevelTestBackClickListener implements View.OnClickListener
{
	final LevelTestActivity activity;

	LevelTestBackClickListener( LevelTestActivity activity_ )
	{
		activity = activity_;
	}

	@Override
	public void onClick( View v )
	{
		activity.skipToRest();
	}
}
