/*
 * Receives the level, position and tools selections from SearchFilterPopup, stores the three
 * arrays on ProgramListActivity by reference and reapplies the filters right away.
 */
package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.popup.SearchFilterPopup;

class SearchFilterListener implements SearchFilterPopup.FilterResultListener {

	final ProgramListActivity activity;

	SearchFilterListener(final ProgramListActivity ProgramListActivity) {
		activity = ProgramListActivity;
	}

	@Override
	public void onFilterChanged(boolean[] levelFilter, boolean[] positionFilter, boolean[] toolsFilter) {
		activity.levelFilter = levelFilter;
		activity.positionFilter = positionFilter;
		activity.toolsFilter = toolsFilter;

		activity.applyFilters();
	}
}
