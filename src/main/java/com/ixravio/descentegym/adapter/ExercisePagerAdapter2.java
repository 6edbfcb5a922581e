/*
 * Builds the three fixed pages of one level test from a single shared layout, showing a different
 * part of it on each page. Title and guide are kept at construction. The counting page's start
 * button reaches the test's logic through the ExerciseListener, so setExerciseListener must be
 * called before that button can be tapped.
 */
package com.ixravio.descentegym.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.activity.BaseActivity;
import com.ixravio.descentegym.listener.ExerciseListener;

/**
 * The three pages of one level test: 0 shows the test's title and guide, 1 is the counting page
 * (countdown, rep count or hold counter), 2 takes the result in et_result. Each page is tagged
 * "View_" + position, which is how LevelTestActivity finds it.
 */
public class ExercisePagerAdapter2 extends PagerAdapter {
    Context context;
    String title;
    String guide;
    ExerciseListener listener;

    public ExercisePagerAdapter2(Context context, String title, String guide, int type, int minutes, int index) {
        this.context = context;
        this.title = title;
        this.guide = guide;
    }

    public void setExerciseListener(ExerciseListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Fixed at three whatever the test, matching the three branches of instantiateItem.
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page inflates a fresh copy of the same layout, so every part starts in its layout
        // state and only what the page needs is made visible.
        View view = View.inflate(context, R.layout.layout_exercise_item, null);
        ((TextView) view.findViewById(R.id.tv_counter)).setTypeface(BaseActivity.italicTypeface);

        if (position == 0) {
            view.findViewById(R.id.layer_ready).setVisibility(View.VISIBLE);
            TextView titleText = (TextView) view.findViewById(R.id.tv_test_desc_1);
            titleText.setTypeface(BaseActivity.headingTypeface);
            titleText.setText(title);
            ((TextView) view.findViewById(R.id.tv_test_desc_2)).setText(guide);
        } else if (position == 1) {
            view.findViewById(R.id.tv_check_motion).setVisibility(View.VISIBLE);
            // Starts the countdown like the start button; hidden once the countdown runs.
            TextView actionButton = (TextView) view.findViewById(R.id.btn_action);
            actionButton.setText(R.string.str_start);
            actionButton.setVisibility(View.VISIBLE);
            // The listener is looked up on each tap, so setting it after the page is built still
            // works.
            actionButton.setOnClickListener(v -> listener.onAction());
        } else {
            // Position 2, the last of getCount's three, takes the result.
            TextView titleText = (TextView) view.findViewById(R.id.tv_exercise_count_desc);
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
            view.findViewById(R.id.et_result).setVisibility(View.VISIBLE);
        }

        view.setTag("View_" + position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the test.
        return view == object;
    }
}
