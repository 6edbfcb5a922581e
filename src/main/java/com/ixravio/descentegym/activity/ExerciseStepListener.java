/*
 * Drives the exercise screen's step button as the player reports progress. onStart, onNext and
 * onComplete swap the start button's image, and onComplete also fills the total progress and sets
 * finishedFlag. onAction branches on that flag. Once it is set, the tap either shows the trial-end
 * popup or records the finish on the server and sends analytics events. Before that, the tap
 * either leaves the intro page or starts the delayed timer on an exercise page.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.listener.ExerciseListener;
import com.ixravio.descentegym.popup.TrialFinishPopup;
import com.google.android.gms.analytics.HitBuilders;

class ExerciseStepListener implements ExerciseListener
{
    final ExerciseActivity activity;

    ExerciseStepListener(ExerciseActivity activity)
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
        // finishedFlag is set true in onComplete; until then a tap advances or starts exercises
        // instead of recording the finish.
        if (activity.finishedFlag == true)
        {
            if (activity.trialVersion == true)
            {
                TrialFinishPopup trialFinishPopup = new TrialFinishPopup(activity);
                trialFinishPopup.show();
            }
            else
            {
                // With no plan id, the finish is stored as program history with the value "2" plus
                // an extra plan event. With a plan id, the member id, plan, program, weeks and
                // order are sent instead.
                if (activity.planId == null)
                {
                    activity.requestFeed.SetProgramHistory(activity.program.getProgram_id(), "2");

                    // GA event 전송
                    activity.tracker.trackSelectContent(new HitBuilders.EventBuilder()
                                               .setCategory(activity.getString(R.string.ga_category_2))
                                               .setAction(activity.getString(R.string.ga_action_plan))
                                               .build());
                }
                else
                {
                    // 프로그램 내 운동이 모두 끝났으면 히스토리 서버에 전송
                    activity.requestFeed.SetUserProgram(LoginManager2.getInstance().loadLogin(activity).getBody().getMember_id(),
                                                               activity.planId, activity.program.getProgram_id(), activity.program.getWeeks(), activity.program.getOrder(), "2");
                }

                // GA event 전송
                activity.tracker.trackSelectContent(new HitBuilders.EventBuilder()
                                           .setCategory(activity.getString(R.string.ga_category_1))
                                           .setAction(activity.getString(R.string.ga_action_program_3))
                                           .setLabel(activity.program.getTitle())
                                           .build());
            }
        }
        else
        {
            int index = activity.viewPager.getCurrentItem();
            // Page 0 is the intro: the tap selects exercise 0 and moves the pager to page 1
            // instead of starting a timer.
            if (index == 0)
            {
                activity.selectExercise(index);

                activity.viewPager.setCurrentItem(index + 1);
            }
            else
            {
                // 1초 후 타이머 메시지 전송
                activity.handler.sendEmptyMessageDelayed(100, 1000);

                // restCounter is set to 6 once the delayed message is queued. The current page
                // must carry the tag "View_" plus its position, or currentView is null and
                // findViewById throws.
                activity.restCounter = 6;
                View currentView = activity.viewPager.findViewWithTag("View_" + activity.viewPager.getCurrentItem());
                View pictureLayer = currentView.findViewById(R.id.tv_check_motion);
                pictureLayer.setVisibility(View.INVISIBLE);
                View playButton = currentView.findViewById(R.id.btn_play);
                playButton.setVisibility(View.INVISIBLE);

                activity.startButton.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void onComplete() {
        activity.startButton.setVisibility(View.VISIBLE);
        activity.startButton.setImageResource(R.drawable.gymdetail_step_movie_finish);

        activity.totalPercent.setText(activity.getString(R.string.total) + " " + 100 + "%");
        // Progress is set to the exercise count, which fills the bar when its maximum equals that
        // count, matching the fixed 100% text.
        activity.totalProgress.setProgress(activity.exercises.size());

        activity.timerLayer.setVisibility(View.INVISIBLE);

        activity.finishedFlag = true;
    }

    @Override
    public void onNext() {
        activity.startButton.setVisibility(View.VISIBLE);
        activity.startButton.setImageResource(R.drawable.gymdetail_step_movie_next);
    }
}
