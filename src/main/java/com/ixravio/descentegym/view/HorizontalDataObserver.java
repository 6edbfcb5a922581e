/*
 * Adapter observer for a HorizontalListView: a change marks the data as changed, and an
 * invalidation resets the list. Both clear the notified flag and touch state, then request a
 * redraw and a new layout.
 */
package com.ixravio.descentegym.view;

import android.database.DataSetObserver;

class HorizontalDataObserver extends DataSetObserver {
	final HorizontalListView owner;

	HorizontalDataObserver(HorizontalListView horizontallistview) {
		owner = horizontallistview;
	}

	@Override
	public void onChanged() {
		owner.dataChanged = true;
		owner.dataNotified = false;
		owner.clearTouchState();
		owner.invalidate();
		owner.requestLayout();
	}

	@Override
	public void onInvalidated() {
		owner.dataNotified = false;
		owner.clearTouchState();
		owner.resetList();
		owner.invalidate();
		owner.requestLayout();
	}
}
