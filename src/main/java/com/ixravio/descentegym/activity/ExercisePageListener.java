/*
 * Reacts to page changes in ExerciseActivity's exercise pager by updating its buttons, timer
 * layer, handler and overall progress. Page 0 is the start page. Page n shows exercise n-1. A
 * break-time entry hides the start button and schedules handler message 102 one second later. A
 * normal exercise shows the play button and starts it through the exercise listener.
 */
package com.ixravio.descentegym.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixravio.descentegym.R;

class ExercisePageListener implements ViewPager.OnPageChangeListener {

    final ExerciseActivity activity;

    ExercisePageListener( ExerciseActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPageScrolled ( int position, float positionOffset, int positionOffsetPixels ) {

    }

    @Override
    public void onPageSelected ( int position ) {
        if ( position == 0 ) {
            // 시작 페이지
            activity.exerciseListener.onNext();
            activity.startButton.setVisibility( View.VISIBLE );
        } else {
            activity.timerLayer.setVisibility( View.VISIBLE );
            if ( activity.exercises.get( position - 1 ).is_breaktime() ) {
                activity.startButton.setVisibility( View.INVISIBLE );
                activity.handler.sendEmptyMessageDelayed( 102, 1000 );
            } else {
                activity.showPlayButton();
                activity.exerciseListener.onStart();
                activity.startButton.setVisibility( View.VISIBLE );
            }
            TextView totalPercent = activity.totalPercent;
            // The percent is truncated to an int: with currentIndex 3 and 8 exercises, 3 / 8.0 *
            // 100 = 37.5 shows as "37%".
            totalPercent.setText( activity.getString( R.string.total ) + " " + (int) ((activity.currentIndex / (float) activity.exercises
                    .size()) * 100) + "%" );
            activity.totalProgress.setProgress( activity.currentIndex );
        }
    }
}
