/*
 * Lists the training plans and lets the logged-in user start one. onCreate shows the nickname and
 * level from the stored login, requests the plans and shows a loading dialog; PlanListHandler is
 * given to the request feed. Tapping a plan at or below the user's level opens a start
 * confirmation whose OK listener is PlanSelectListener with the chosen plan.
 */
package com.ixravio.descentegym.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.adapter.PlanListAdapter;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.view.ProfileMenu;
import com.ixravio.descentegym.vo.PlanItem;

import java.util.ArrayList;

public class PlanListActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener {

	TextView userLevelText;
	TextView levelText;

	/**
	 * Starts empty; onItemClick reads it by row position, so it must hold the plans in the
	 * adapter's order.
	 */
	ArrayList<PlanItem> plans = new ArrayList<PlanItem>();
	PlanListAdapter adapter;
	ListView planList;

	RequestFeed requestFeed;
	LoadingDialog loadingDialog;

	/**
	 * Numeric level string from the login body, compared with each plan's level on tap.
	 */
	String trainingLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan_list);
		findViewById(R.id.iv_logo).setVisibility(View.INVISIBLE);
		TextView title = (TextView)findViewById(R.id.tv_title);
		title.setVisibility(View.VISIBLE);

		title.setText(R.string.training_plan);

		findViewById(R.id.btn_menu).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_menu).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);

    trainingLevel = LoginManager2.getInstance().loadLogin(this).getBody().getTraining_level();

    userLevelText = (TextView) findViewById(R.id.tv_user_level);
    levelText = (TextView) findViewById(R.id.tv_level);

    userLevelText.setText(LoginManager2.getInstance().loadLogin(this).getBody().getNickname() + getString(R.string.user_level));
    // "1" maps to regular, "2" to medium, and any other value to high.
    if (trainingLevel.equals("1")) {
      levelText.setText(getString(R.string.regular));
    } else if (trainingLevel.equals("2")) {
      levelText.setText(getString(R.string.medium));
    } else {
      levelText.setText(getString(R.string.high));
    }

    planList = (ListView) findViewById(R.id.lv_plan);
    planList.setOnItemClickListener(this);

    overlayPanel = new ProfileMenu(this, 0);

    // handler is a field initialiser, so it already exists when this runs.
    requestFeed = new RequestFeed(PlanListActivity.this, handler);

    loadingDialog = new LoadingDialog(PlanListActivity.this);

    requestFeed.GetPlan();

    loadingDialog.show();


  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {

      case R.id.btn_menu:
        overlayPanel.refreshProfile();
        break;

      case R.id.btn_back:
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
                          long id) {
    // 선택한 플랜의 레벨과 사용자의 레벨을 비교함.
    if( Integer.parseInt(plans.get(position).getPlan_level()) > Integer.parseInt(trainingLevel) ) // 사용자레벨이 플랜레벨보다 낮다면.
    {
      // Plans above the user's level are ignored without feedback. Plan "3" with user "2" returns
      // here, while plan "2" with user "2" goes on to confirmation. Both strings must parse as
      // integers.
      return;
    }

    confirmStartPlan(plans.get(position));
  }

  private Handler handler = new PlanListHandler(this);

  private void confirmStartPlan(PlanItem plan) {
    final String title = getString(R.string.plan);
    final String message = String.format(getString(R.string.do_plan_start), plan.getTitle());

    // Kept in startDialog; cancel is handled by PlanListStartCancelListener.
    startDialog = new CommonPopup(this, title, message, getString(R.string.cancel), getString(R.string.ok), new PlanListStartCancelListener(this), new PlanSelectListener(this, plan));
    startDialog.show();
  }


  CommonPopup infoDialog;

  void showMessage(String message) {
    // The info popup is built once and reused. Later calls only replace its content, and a null
    // message shows the previous text again.
    if (infoDialog == null) {
      infoDialog = new CommonPopup(this, getString(R.string.info), message, getString(android.R.string.ok),
          null, new PlanListDismissListener(this), null);
    }

    if (message != null) {
      infoDialog.setContent(message);
    }

    infoDialog.show();
  }

  CommonPopup startDialog;
}
