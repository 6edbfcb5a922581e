/*
 * Opens VideoActivity for the tapped exercise. It passes a local file path built from FileStore's
 * complete directory, a slash and the file name taken from the exercise's guide URL, plus the
 * exercise id.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixravio.descentegym.manager.FileStore;
import com.ixravio.descentegym.vo.ExerciseItem;

class ProgramListVideoClickListener implements AdapterView.OnItemClickListener {
  final ProgramListActivity activity;

  ProgramListVideoClickListener(ProgramListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(activity, VideoActivity.class);
    String fileName = FileStore.getInstance().fileNameFromPath(activity.exerciseItems.get(position).getGuide_url());
    intent.putExtra("PATH_TAG", FileStore.getInstance().getCompleteDir() + "/" + fileName);
    // The id comes from the adapter's list while the path comes from exerciseItems, so both lists
    // must hold the same exercises in the same order.
    intent.putExtra("EXERCISE_ID_TAG", ((ExerciseItem)activity.exerciseAdapter.getExercises().get(position)).getExercise_id());
    activity.startActivity(intent);
  }
}
