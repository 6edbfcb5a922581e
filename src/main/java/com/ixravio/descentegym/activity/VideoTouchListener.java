/*
 * Each press on VideoActivity's video toggles its media controller between shown and hidden. Other
 * touch actions are ignored, and returning false leaves every event unconsumed.
 */
package com.ixravio.descentegym.activity;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener
{
	final VideoActivity activity;

	VideoTouchListener( VideoActivity activity_ )
	{
		activity = activity_;
	}

	@Override
	public boolean onTouch( View view, MotionEvent event )
	{
		if( event.getAction() == MotionEvent.ACTION_DOWN )
		{
			if( activity.mediaController.isShowing() )
			{
				activity.mediaController.hide();
			}
			else
			{
				activity.mediaController.show( true );
			}
		}
		return (false);
	}
}
