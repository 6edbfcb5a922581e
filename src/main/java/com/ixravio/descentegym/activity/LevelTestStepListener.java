/*
 * Runs the level test's step button through the pager pages. The first tap leaves the intro page
 * and shows the proximity warning, and the second queues the timer message and hides the page
 * controls. Later taps read the typed count into testResult at currentIndex, then either show the
 * next exercise or open the result screen with the collected results.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.listener.ExerciseListener;
import com.ixravio.descentegym.sound.BackgroundMusic;

class LevelTestStepListener implements ExerciseListener
{
    final LevelTestActivity activity;

    LevelTestStepListener(LevelTestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.startButton.setVisibility(View.VISIBLE);
        activity.startButton.setImageResource(R.drawable.gymdetail_step_movie_start);
    }

    @Override
    public void onAction() {
        // Percent is currentIndex out of 5, truncated to int: index 2 gives (int)(2 / 5.0 * 100) =
        // 40%, and index 4 gives 80% until the last-answer branch below sets 100%.
        activity.totalPercent.setText(activity.getString(R.string.total) + " " + (int) (activity.currentIndex / 5.0F * 100.0F) + "%");
        activity.totalProgress.setProgress(activity.currentIndex);
        activity.totalProgress.setVisibility(View.VISIBLE);
        activity.exerciseTimerText.setVisibility(View.VISIBLE);
        activity.exerciseList.setVisibility(View.VISIBLE);

        BackgroundMusic.getInstance().stop();

        final int currentPosition = activity.viewPager.getCurrentItem();
        // Position 0 leaves the intro, position 1 starts the timer, and any later position records
        // an answer.
        if (currentPosition == 0)
        {

            activity.viewPager.setCurrentItem(currentPosition + 1);

            activity.showProximityWarning();
        }
        else if (currentPosition == 1)
        {
            // 1초 후 타이머 메시지 전송
            activity.timerHandler.sendEmptyMessageDelayed(100, 1000);

            activity.unusedCount = 6;

            View currentView = activity.viewPager.findViewWithTag("View_" + activity.viewPager.getCurrentItem());
            View pictureLayer = currentView.findViewById(R.id.tv_check_motion);
            pictureLayer.setVisibility(View.INVISIBLE);
            View repeatButton = currentView.findViewById(R.id.btn_action);
            repeatButton.setVisibility(View.INVISIBLE);
            View playButton = currentView.findViewById(R.id.btn_play);
            playButton.setVisibility(View.INVISIBLE);

            activity.startButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            // 마지막 문항일 경우 100% 이며 progress 는 5 로 설정
            if (activity.currentIndex == 4)
            {
                activity.totalPercent.setText(activity.getString(R.string.total) + " " + 100 + "%");
                activity.totalProgress.setProgress(5);
            }

            EditText resultText = (EditText) activity.viewPager.findViewWithTag("View_" + activity.viewPager.getCurrentItem())
                    .findViewById(R.id.et_result);
            resultText.setTypeface(BaseActivity.regularTypeface);
            String result = resultText.getText().toString().trim();
            // A blank entry is stored as 0; a non-numeric entry makes Integer.valueOf throw
            // NumberFormatException.
            if (result.length() == 0)
            {
                activity.testResult.setResult(activity.currentIndex, 0);
            }
            else
            {
                activity.testResult.setResult(activity.currentIndex, Integer.valueOf(result));
            }

            // With exerciseTypes of length 5, indices 0 to 3 show the next exercise. Index 4 opens
            // LevelTestResultActivity with testResult under "RESULT", then finishes this screen so
            // back does not return to it.
            if (activity.currentIndex < activity.exerciseTypes.length - 1)
            {
                activity.showExercise(activity.currentIndex + 1);
            }
            else
            {
                Intent intent = new Intent(activity, LevelTestResultActivity.class);
                intent.putExtra("RESULT", activity.testResult);
                activity.startActivity(intent);

                activity.finish();
            }
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext() {
        activity.startButton.setVisibility(View.VISIBLE);
        activity.startButton.setImageResource(R.drawable.gymdetail_step_movie_next);
    }
}
