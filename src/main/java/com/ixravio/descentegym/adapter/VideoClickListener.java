/*
 * Opens the downloaded guide video for a workout row. The thumbnail's tag holds the row position.
 * The guide URL's last path segment is looked up in FileStore, and VideoActivity starts only if a
 * stored name comes back. It receives the full path, exercise id and title as extras, and then a
 * select-content analytics event labelled with the title is sent. Without a stored file the tap
 * has no effect.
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

class VideoClickListener implements View.OnClickListener {
    final WorkoutAdapter workoutAdapter;

    VideoClickListener(WorkoutAdapter workoutAdapter){
        this.workoutAdapter = workoutAdapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int)v.getTag();
        String fileName = GymUtils.getLastPathSegment(workoutAdapter.items.get(position).getGuide_url());

        // The lookup result replaces fileName, so the path is built from the name FileStore
        // returns, not from the URL segment.
        if ( (fileName = FileStore.getInstance().findFileName(fileName)) != null) {
            Intent intent = new Intent(workoutAdapter.activity, VideoActivity.class);

            intent.putExtra("PATH_TAG", FileStore.getInstance().getCompleteDir() + "/" + fileName);
            intent.putExtra("EXERCISE_ID_TAG", workoutAdapter.items.get(position).getExercise_id());
            intent.putExtra("EXERCISE_NAME_TAG", workoutAdapter.items.get(position).getTitle());
            workoutAdapter.activity.startActivity(intent);

            ((DesenteApplication) workoutAdapter.activity.getApplication()).getAnalytics()
                    .trackSelectContent(new HitBuilders.EventBuilder()
                    .setCategory(workoutAdapter.activity.getString(R.string.ga_category_4))
                    .setAction(workoutAdapter.activity.getString(R.string.ga_action_video_6))
                    .setLabel(workoutAdapter.items.get(position).getTitle())
                    .build());
        }
    }
}
