/*
 * Touch listener that passes every event to the HorizontalListView's gesture detector and reports
 * it as consumed only when the detector handled it.
 */
package com.ixravio.descentegym.view;

import android.view.MotionEvent;
import android.view.View;

class HorizontalTouchListener implements android.view.View.OnTouchListener {
	final HorizontalListView owner;

	HorizontalTouchListener(HorizontalListView horizontallistview) {
		owner = horizontallistview;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		boolean result = owner.gestureDetector.onTouchEvent(motionevent);
		return result;
	}
}
