/*
 * Touch listener for the level test. A press starts the activity's alarm player and schedules two
 * actions for one second later, and a release calls skipToRest.
 */
package com.ixravio.descentegym.activity;

import android.view.MotionEvent;
import android.view.View;

class LevelTestTouchListener implements View.OnTouchListener
{
	final LevelTestActivity activity;

	LevelTestTouchListener( LevelTestActivity activity_ )
	{
		activity = activity_;
	}

	@Override
	public boolean onTouch( View v, MotionEvent event )
	{
		if( event.getAction() == MotionEvent.ACTION_DOWN )
		{
			activity.alarmPlayer.start();
			// Message 102 and the hold runnable are both due 1000 ms after the press.
			activity.timerHandler.sendEmptyMessageDelayed( 102, 1000 );
			activity.timerHandler.postDelayed( new LevelTestHoldRunnable( this ), 1000 );
		}
		else if( event.getAction() == MotionEvent.ACTION_UP )
		{
			activity.skipToRest();
		}
		// Returning false leaves the event to the view's own touch handling.
		return false;
	}
}
