/*
 * Opens a challenge exercise's guide video when its row is tapped, but only if the video file is
 * already stored locally. The row position indexes the exercise list in the activity's
 * challengeRelative body. The last path segment of that exercise's guide URL is looked up in
 * FileStore, and the resolved full path, the exercise id and the title go to VideoActivity. An
 * analytics select-content event is also recorded.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.FileStore;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.ExerciseItem;
import com.google.android.gms.analytics.HitBuilders;

import java.util.List;

class ChallengeListItemClickListener implements AdapterView.OnItemClickListener {
    private final ChallengeListActivity activity;

    ChallengeListItemClickListener(ChallengeListActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<ExerciseItem> items = activity.challengeRelative.getBody().getList();
        String guideFileName = GymUtils.getLastPathSegment(items.get(position).getGuide_url());
        String fileName = FileStore.getInstance().findFileName(guideFileName);
        // When FileStore finds no matching file, the tap does nothing: no video starts and no
        // event is tracked.
        if (fileName != null) {
            Intent intent = new Intent(activity, VideoActivity.class);
            intent.putExtra("PATH_TAG", FileStore.getInstance().getCompleteDir() + "/" + fileName);
            intent.putExtra("EXERCISE_ID_TAG", items.get(position).getExercise_id());
            intent.putExtra("EXERCISE_NAME_TAG", items.get(position).getTitle());
            // Request code 1002 identifies this launch when the result comes back to the activity.
            activity.startActivityForResult(intent, 1002);

            activity.tracker.trackSelectContent(new HitBuilders.EventBuilder()
                .setCategory(activity.getString(R.string.ga_category_4))
                .setAction(activity.getString(R.string.ga_action_video_5))
                .setLabel(items.get(position).getTitle())
                .build());
        }
    }
}
