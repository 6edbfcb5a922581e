/*
 * When the challenge pager reports a selected page, finds that page's view by its tag and
 * invalidates its progress view so it is drawn again.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.adapter.ChallengePagerAdapter;

class ChallengeProgressRefresher implements ChallengePagerAdapter.OnChallengeSelectedListener {

    //region ------------------------------------------------------------------------ fields
    private final ChallengeListActivity activity;
    //endregion --------------------------------------------------------------- fields

    //region -------------------------------------------------------------------- constructors
    ChallengeProgressRefresher(final ChallengeListActivity activity) {
        this.activity = activity;
    }
    //endregion ----------------------------------------------------------- constructors


    @Override
    public void onChallengeSelected(int position) {
        // retrieve current view
        View currentView = activity.viewPager.findViewWithTag("View_" + position);
        // The lookup depends on each page view being tagged "View_" plus its position, for example
        // "View_2" for position 2. If no view carries that tag, findViewWithTag returns null and
        // this call fails on it. invalidate only schedules a redraw.
        currentView.findViewById(R.id.view_progress).invalidate();
    }

}
