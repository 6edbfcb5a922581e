package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.FileStore;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Opens the guide video for the exercise at activity.currentIndex. exercises must have an entry
 * at that index.
 */
class ExerciseGuideClickListener implements View.OnClickListener {
    final ExerciseActivity activity;

    ExerciseGuideClickListener(ExerciseActivity exerciseActivity) {
        this.activity = exerciseActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        String uri;
        String urlNoSort = this.activity.exercises.get(this.activity.currentIndex).getGuide_url();
        String movFileName = FileStore.getInstance().fileNameFromPath(urlNoSort);
        Intent intent = new Intent(this.activity, VideoActivity.class);
        // When trialVersion is set, the exercise's guide URL is sent as URI_TAG. Otherwise
        // the guide URL's file name is joined to the complete directory and sent as PATH_TAG.
        if (this.activity.trialVersion) {
            uri = urlNoSort;
            intent.putExtra("URI_TAG", uri);
        } else {
            uri = FileStore.getInstance().getCompleteDir() + "/" + movFileName;
            intent.putExtra("PATH_TAG", uri);
        }
        intent.putExtra("EXERCISE_ID_TAG", this.activity.exercises.get(this.activity.currentIndex).getExercise_id());
        intent.putExtra("EXERCISE_NAME_TAG", this.activity.exercises.get(this.activity.currentIndex).getTitle());
        this.activity.startActivity(intent);
        // The analytics event is sent after the video starts and is labelled with the exercise's
        // title.
        this.activity.tracker.trackSelectContent(new HitBuilders.EventBuilder().setCategory(this.activity.getString(R.string.ga_category_4)).setAction(this.activity.getString(R.string.ga_action_video_4)).setLabel(this.activity.exercises.get(this.activity.currentIndex).getTitle()).build());
    }
}
