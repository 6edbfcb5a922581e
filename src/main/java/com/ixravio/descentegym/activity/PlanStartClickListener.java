/*
 * Start button handler for the plan detail screen. It stops when resetPlanIfCompleted returns
 * true, and shows a message instead of starting when the plan's week or day has not come yet or
 * the week has passed. Otherwise it sends the current week's program entry with status "1" and
 * shows the loading dialog.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.RequestFeed;

class PlanStartClickListener implements View.OnClickListener {
    final PlanDetailActivity activity;

    PlanStartClickListener(PlanDetailActivity planDetailActivity) {
		this.activity = planDetailActivity;
	}
	
	@Override
	public void onClick(View v) {
		RequestFeed			 requestFeed;
		TrainingPlanActivity.PlanState			 state;
		
		if(activity.resetPlanIfCompleted()) return;
		
		state = activity.getPlanStatus();
		if(state == TrainingPlanActivity.PlanState.YET_WEEK) {
			activity.showMessage(activity.getString(R.string.not_yet_week));
			return;
		} else if(state == TrainingPlanActivity.PlanState.PASS_WEEK) {
			activity.showErrorMessage(activity.getString(R.string.pass_week));
			return;
		} else if(state == TrainingPlanActivity.PlanState.YET_DAY) {
			activity.showMessage(activity.getString(R.string.not_yet_day));
			return;
		}
		
		// All six arguments come from the entry at currentWeekIndex, so that index must be within
		// userPrograms.
		requestFeed = activity.requestFeed;
		requestFeed.SetUserProgram(activity.userPrograms.get(activity.currentWeekIndex).getMember_id(), activity.userPrograms.get(activity.currentWeekIndex).getPlan_id(), 
				activity.userPrograms.get(activity.currentWeekIndex).getProgram_id(), activity.userPrograms.get(activity.currentWeekIndex).getWeeks(),
				activity.userPrograms.get(activity.currentWeekIndex).getOrder(), "1");
		activity.loadingDialog.show();
	}
}
