/*
 * Passes each page the tutorial pager selects to its activity; scroll offsets and scroll-state
 * changes are ignored.
 */
package com.ixravio.descentegym.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the page dots to the page the tutorial pager settles on.
 */
class TutorialPageListener implements ViewPager.OnPageChangeListener {
    final TutorialActivity activity;

    TutorialPageListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Receives the new page's index, handed on unchanged to TutorialActivity.access$2300.
        TutorialActivity.access$2300(activity, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
