/*
 * A ViewPager whose swipe handling can be turned off. After disableSwiping, both touch callbacks
 * return false without passing events to the pager, so touches are neither intercepted from
 * children nor consumed.
 */
package com.ixravio.descentegym.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * ViewPager whose swiping can be disabled.
 */
public class CustViewPager extends ViewPager {


	public CustViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean swipeEnabled = true;

	/**
	 * No method turns swiping back on.
	 */
	public void disableSwiping() {
		this.swipeEnabled = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (swipeEnabled) {
			return super.onInterceptTouchEvent(ev);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Any exception from the pager's own touch handling is caught, and the event is reported
		// as not handled.
		try {
			if (swipeEnabled) {
				return super.onTouchEvent(ev);
			}
		} catch (Exception ex) {
			StringWriter errors = new StringWriter();
			ex.printStackTrace(new PrintWriter(errors));
			errors.toString();
		}
		return false;
	}
}
