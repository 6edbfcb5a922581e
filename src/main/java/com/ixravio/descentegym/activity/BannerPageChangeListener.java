/*
 * Only page selection is passed on, as the page index to MainActivity.highlightNavigation.
 */
package com.ixravio.descentegym.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the home banner dots along with the banner pager.
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    BannerPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Drag offsets are ignored, so the dots change only once a page settles.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        activity.highlightNavigation(position);
    }

    public void onPageScrollStateChanged(int state) {
    }
}
