/*
 * Runnable that asks its HorizontalListView for a new layout when it is posted and later run.
 */
package com.ixravio.descentegym.view;

class HorizontalLayoutRunnable implements Runnable {
	final HorizontalListView owner;

	HorizontalLayoutRunnable(HorizontalListView horizontallistview) {
		owner = horizontallistview;
	}

	@Override
	public void run() {
		owner.requestLayout();
	}
}
