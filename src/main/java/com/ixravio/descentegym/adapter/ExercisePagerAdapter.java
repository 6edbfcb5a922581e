/*
 * Lays out a workout as ViewPager pages. Page 0 is a ready screen, and each later page n shows
 * exercises[n-1] as either a break screen or an exercise screen with its guide image. The page
 * count is therefore one more than the list size, and showFinishState turns the last page into a
 * done screen. Wording on the ready and done screens depends on whether the first item's set group
 * is "0" (warm-up) or anything else (main exercise). The list therefore needs at least one item.
 */
package com.ixravio.descentegym.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.activity.BaseActivity;
import com.ixravio.descentegym.listener.ExerciseListener;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.vo.ExerciseItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ExercisePagerAdapter extends PagerAdapter {
    Context context;
    List<ExerciseItem> exercises;
    ExerciseListener listener;

    public ExercisePagerAdapter(Context context, List<ExerciseItem> exercises) {
        this.context = context;
        this.exercises = exercises;
    }

    /**
     * Reads only the first item, so an empty list throws IndexOutOfBoundsException.
     */
    private String getFirstSetGroup() {
        return exercises.get(0).getSet_group();
    }

    /**
     * Only the typefaces change here; the break texts come from the layout.
     */
    private void showBreakPage(View view) {
        TextView title = (TextView) view.findViewById(R.id.break_time_title);
        TextView body = (TextView) view.findViewById(R.id.break_time);

        title.setTypeface(BaseActivity.headingTypeface);
        body.setTypeface(BaseActivity.italicTypeface);
        view.findViewById(R.id.layer_break_time).setVisibility(View.VISIBLE);
    }

    private void showReadyPage(View view) {
        view.findViewById(R.id.layer_ready).setVisibility(View.VISIBLE);

        TextView title = (TextView) view.findViewById(R.id.tv_test_desc_1);
        TextView body = (TextView) view.findViewById(R.id.tv_test_desc_2);

        title.setTypeface(BaseActivity.headingTypeface);
        if (getFirstSetGroup().equals("0")) {
            title.setText(R.string.exercise_warming_up);
            body.setText(R.string.exercise_warming_up_desc);
        } else {
            title.setText(R.string.exercise_main_exercise);
            body.setText(R.string.exercise_main_exercise_ready);
        }
    }

    /**
     * position is an index into exercises, already shifted down by one from the page position.
     */
    private void showExercisePage(View view, int position) {
        view.findViewById(R.id.layer_exercise).setVisibility(View.VISIBLE);

        ExerciseItem item = exercises.get(position);
        ImageView guide = (ImageView) view.findViewById(R.id.iv_guide);
        Picasso.with(context)
                .load(ServerUrlRewriter.rewriteToSecureUrl(item.getImage_url()))
                .into(guide);

        view.findViewById(R.id.tv_check_motion).setVisibility(View.VISIBLE);
    }

    /**
     * A null view is ignored. Only the page at getCount()-1 changes: with 3 exercises that is page
     * 3, which shows the third exercise.
     */
    public void showFinishState(View view, int position) {
        if(view==null) return;

        TextView finishMark = (TextView) view.findViewById(R.id.tv_finish);

        if (position == getCount() - 1) { // 마지막 화면 표시를 해야 한다면...
            view.findViewById(R.id.layer_ready).setVisibility(View.VISIBLE);

            TextView title = (TextView) view.findViewById(R.id.tv_test_desc_1);
            TextView body = (TextView) view.findViewById(R.id.tv_test_desc_2);

            title.setTypeface(BaseActivity.headingTypeface);
            // Warm-up shows the done text without the finish mark. The main exercise also reveals
            // tv_finish.
            if (exercises.get(0).getSet_group().equals("0")) {

                title.setText(R.string.exercise_warming_up);
                body.setText(R.string.exercise_warming_up_done);

                view.findViewById(R.id.layer_ready).setVisibility(View.VISIBLE);
            } else {
                title.setText(R.string.exercise_main_exercise);
                body.setText(R.string.exercise_main_exercise_done);
                finishMark.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setListener(ExerciseListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // The extra page is the ready screen at position 0, e.g. 5 exercises give 6 pages.
        return exercises.size() + 1;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = View.inflate(context, R.layout.layout_exercise_item, null);

        TextView overTimeText = (TextView) view.findViewById(R.id.tv_counter);
        overTimeText.setTypeface(BaseActivity.italicTypeface);

        // Page positions map to list indexes by subtracting one, so position 1 shows exercises[0].
        if (position == 0) {
            showReadyPage(view);
        } else {
            int index = position - 1;
            if (exercises.get(index).is_breaktime()) {
                showBreakPage(view);
            } else {
                showExercisePage(view, index);
            }
        }

        view.setTag("View_" + position);
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable parcel, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
