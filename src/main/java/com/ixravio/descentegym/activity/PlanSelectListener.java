/*
 * Click listener for a plan in PlanListActivity: it stores the chosen plan id in the saved login,
 * asks the server to reset the member's program to that plan, shows the loader and closes the
 * start dialog.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.vo.PlanItem;

class PlanSelectListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		LoginManager2.getInstance().loadLogin(activity).getBody().setPlan_id(item.getPlan_id());
		activity.requestFeed.ResetUserProgram(LoginManager2.getInstance().loadLogin(activity).getBody().getMember_id(), item.getPlan_id());
		activity.loadingDialog.show();
		activity.startDialog.dismiss();
	}

	final PlanListActivity activity;
	final PlanItem item;

	PlanSelectListener(PlanListActivity activity, PlanItem item) {
		this.activity = activity;
		this.item = item;
	}
}
