package com.ixravio.descentegym.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the banner dots of the training plan screen along with its banner pager.
 */
class PageChangeListener2 implements ViewPager.OnPageChangeListener {
    final TrainingPlanActivity activity;

    PageChangeListener2(TrainingPlanActivity activity) {
        this.activity = activity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        activity.highlightNavi(position);
    }

    public void onPageScrollStateChanged(int state) {
    }
}
