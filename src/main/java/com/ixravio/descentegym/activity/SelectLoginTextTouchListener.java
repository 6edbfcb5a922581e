/*
 * Maps a touch on a text view of the login screen to the character offset under the finger. It
 * marks which of two link ranges was hit by storing 0 or 1 as the view's tag.
 */
package com.ixravio.descentegym.activity;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixravio.descentegym.util.Logger2;

class SelectLoginTextTouchListener implements View.OnTouchListener
{
	final SelectLoginActivity2 activity;

	SelectLoginTextTouchListener( SelectLoginActivity2 activity_ )
	{
		activity = activity_;
	}

	@Override
	public boolean onTouch( View v, MotionEvent event )
	{
		TextView widget = ( TextView ) v;
		Layout layout = widget.getLayout();
		int x = ( int ) event.getX();
		int y = ( int ) event.getY();

		if( layout != null )
		{
			int line = layout.getLineForVertical( y );
			int index = layout.getOffsetForHorizontal( line, x );
			Logger2.warn( "index", "" + index );

			// Character ranges of the two links in the text
			if( index >= 18 && index <= 22 )
			{
				v.setTag( 0 );
			}
			else if( index >= 25 && index <= 34 )
			{
				v.setTag( 1 );
			}
			else
			{
				// For example, offset 20 tags the view 0 and offset 30 tags it 1, while offset 23
				// or 40 lands here.
				return (true);
			}
		}
		else
		{
			return (true);
		}

		// Only a hit on a link returns false, which lets the touch carry on to the view's click
		// handling where the tag is read. A miss, or text that has no layout yet, returns true and
		// consumes the touch.
		return (false);
	}
}
