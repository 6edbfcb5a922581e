/*
 * Drives the level test as its ViewPager changes page: page 0 calls the exercise callback's
 * onNext, page 1 starts an exercise, and page 2 shows its result. Page 1 shows the timer, skip and
 * play controls and plays a sound. Page 2 hides those controls, removes pending timer messages,
 * updates the overall progress, fills the result field with a rep count or remaining seconds and
 * plays a sound chosen by currentIndex. It reads and writes LevelTestActivity fields directly and
 * keeps no state of its own.
 */
package com.ixravio.descentegym.activity;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.sound.BackgroundMusic;

class LevelTestPageChangeListener implements ViewPager.OnPageChangeListener {
    final LevelTestActivity activity;

    LevelTestPageChangeListener(LevelTestActivity activity) {
        this.activity = activity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        BackgroundMusic backgroundMusic;
        // The page is read from the pager's current item, not from the position argument.
        switch (this.activity.viewPager.getCurrentItem()) {
            case 0:
                // Page 0 only sets the start button to "next".
                this.activity.exerciseCallback.onNext();
                return;
            case 1:
                this.activity.exerciseCallback.onStart();
                this.activity.timerLayer.setVisibility(View.VISIBLE);
                this.activity.skipButton.setVisibility(View.VISIBLE);
                this.activity.showPlayButton();
                backgroundMusic = BackgroundMusic.getInstance();
                backgroundMusic.play(BackgroundMusic.soundIds[3]);
                return;
            case 2:
                // INVISIBLE hides the timer and skip button but keeps their layout space.
                this.activity.timerLayer.setVisibility(View.INVISIBLE);
                this.activity.skipButton.setVisibility(View.INVISIBLE);
                this.activity.exerciseCallback.onNext();
                // Removing messages 100 and 102 keeps timerHandler from handling pending messages
                // of those kinds after the result page is shown.
                this.activity.timerHandler.removeMessages(100);
                this.activity.timerHandler.removeMessages(102);
                if (this.activity.currentIndex < this.activity.exerciseTypes.length - 1) {
                    this.activity.timerHandler.removeMessages(102);
                }
                // The percentage assumes five exercises: after currentIndex 1 it shows (2 / 5) *
                // 100 = 40%, and the progress bar is set to 2.
                this.activity.totalPercent.setText(this.activity.getString(R.string.total) + " " + ((int) ((((float) (this.activity.currentIndex + 1)) / 5.0f) * 100.0f)) + "%");
                this.activity.totalProgress.setProgress(this.activity.currentIndex + 1);
                ((EditText) this.activity.viewPager.findViewWithTag("View_" + this.activity.viewPager.getCurrentItem()).findViewById(R.id.et_result)).setTypeface(BaseActivity.headingTypeface);
                // Indexes 0 and 1 show their stored rep counts and clear their counting flags; any
                // later index shows remainingMillis in whole seconds, for example 45300 ms gives
                // 45.
                if (this.activity.currentIndex == 0) {
                    ((EditText) this.activity.viewPager.findViewWithTag("View_" + this.activity.viewPager.getCurrentItem()).findViewById(R.id.et_result)).setText(this.activity.firstRepCount + "");
                    this.activity.firstExerciseCounting = false;
                } else if (this.activity.currentIndex == 1) {
                    ((EditText) this.activity.viewPager.findViewWithTag("View_" + this.activity.viewPager.getCurrentItem()).findViewById(R.id.et_result)).setText(this.activity.secondRepCount + "");
                    this.activity.secondExerciseCounting = false;
                } else {
                    ((EditText) this.activity.viewPager.findViewWithTag("View_" + this.activity.viewPager.getCurrentItem()).findViewById(R.id.et_result)).setText((this.activity.remainingMillis / 1000L) + "");
                }
                // Each currentIndex from 0 to 4 plays its own entry of soundIds; any other index
                // plays nothing.
                switch (this.activity.currentIndex) {
                    case 0:
                        backgroundMusic = BackgroundMusic.getInstance();
                        backgroundMusic.play(BackgroundMusic.soundIds[9]);
                        return;
                    case 1:
                        backgroundMusic = BackgroundMusic.getInstance();
                        backgroundMusic.play(BackgroundMusic.soundIds[12]);
                        return;
                    case 2:
                        backgroundMusic = BackgroundMusic.getInstance();
                        backgroundMusic.play(BackgroundMusic.soundIds[16]);
                        return;
                    case 3:
                        backgroundMusic = BackgroundMusic.getInstance();
                        backgroundMusic.play(BackgroundMusic.soundIds[19]);
                        return;
                    case 4:
                        backgroundMusic = BackgroundMusic.getInstance();
                        backgroundMusic.play(BackgroundMusic.soundIds[22]);
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    public void onPageScrollStateChanged(int state) {
    }
}
