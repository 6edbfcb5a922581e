/*
 * Plays a downloaded exercise guide video. The tapped view's position picks the exercise, and
 * FileStore looks for a finished file named after the last segment of its guide URL. If one is
 * found, VideoActivity starts with the file path plus the exercise id and title, and an analytics
 * event labelled with the title follows.
 */
package com.ixravio.descentegym.adapter;

import android.content.Intent;
import android.view.View;

import com.ixravio.descentegym.DesenteApplication;
import com.ixravio.descentegym.R;
import com.ixravio.descentegym.activity.VideoActivity;
import com.ixravio.descentegym.manager.FileStore;
import com.ixravio.descentegym.util.GymUtils;
import com.google.android.gms.analytics.HitBuilders;

/**
 * 운동목록 영상 재생 클릭시 처리루틴.
 */
class ExerciseVideoClickListener implements View.OnClickListener {
    final ExerciseListAdapter owner;

    ExerciseVideoClickListener(ExerciseListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer row position; unboxing a null tag throws.
        int position = (Integer) view.getTag();

        String guidePath = GymUtils.getLastPathSegment(owner.exercises.get(position).getGuide_url());
        String completePath = FileStore.getInstance().findFileName(guidePath);
        // When no finished file is found, the tap does nothing and sends no event.
        if (completePath != null) {
            // Unlike ChallengePagerAdapter, this path uses the name that findFileName returned.
            String path = FileStore.getInstance().getCompleteDir() + "/" + completePath;
            Intent intent = new Intent(owner.activity, VideoActivity.class);
            intent.putExtra("PATH_TAG", path);
            intent.putExtra("EXERCISE_ID_TAG", owner.exercises.get(position).getExercise_id());
            intent.putExtra("EXERCISE_NAME_TAG", owner.exercises.get(position).getTitle());
            owner.activity.startActivity(intent);

            ((DesenteApplication) owner.activity.getApplication()).getAnalytics().trackSelectContent(new HitBuilders.EventBuilder()
                    .setCategory(owner.activity.getString(R.string.ga_category_4))
                    .setAction(owner.activity.getString(R.string.ga_action_video_3))
                    .setLabel(owner.exercises.get(position).getTitle()).build());
        }
    }
}
