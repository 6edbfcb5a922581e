/*
 * Shows one training plan, picked from the cached plan list by the plan id extra, at the user's
 * current week, which is derived from the per-week progress list passed in the intent. The current
 * week index chooses the pictured week program, the starting index of the horizontal program list
 * and the week text. getPlanStatus compares the plan's creation time and the last completion time
 * with now to decide whether today's workout is allowed. resetPlanIfCompleted sends a reset for a
 * finished plan through the request feed, which is built with the handler field.
 */
package com.ixravio.descentegym.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.activity.TrainingPlanActivity.PlanState;
import com.ixravio.descentegym.adapter.PlanProgramAdapter;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.manager.ProgramDataCache;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CoachPopup;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.view.HorizontalListView;
import com.ixravio.descentegym.view.ProfileMenu;
import com.ixravio.descentegym.vo.PlanItem;
import com.ixravio.descentegym.vo.ProgramItem;
import com.ixravio.descentegym.vo.UserProgramItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlanDetailActivity extends BaseActivity implements OnClickListener {

  HorizontalListView programList;

  RequestFeed requestFeed;
  LoadingDialog loadingDialog;
  CommonPopup dialog;

  ArrayList<UserProgramItem> userPrograms;
  /**
   * Index into both userPrograms and the plan's program list; set once in onCreate.
   */
  int currentWeekIndex;

  /**
   * Stays null when the plan id extra is missing or matches no cached plan.
   */
  PlanItem planItem;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_plan_detail);

    TextView title = (TextView) findViewById(R.id.tv_title);

    programList = (HorizontalListView) findViewById(R.id.program_list);

    findViewById(R.id.btn_menu).setOnClickListener(this);
    findViewById(R.id.btn_back).setOnClickListener(this);

    findViewById(R.id.btn_menu).setVisibility(View.VISIBLE);
    findViewById(R.id.iv_logo).setVisibility(View.INVISIBLE);

    // The extra must be a non-null list in week order. currentWeekIndex counts leading entries
    // with state "2" and stops at the first other state. For states 2, 2, 1, 0 it is 2. When
    // every week is complete it is held at the last week.
    userPrograms = getIntent().getParcelableArrayListExtra("TAG_USER_PROGRAM");
    currentWeekIndex = 0;
    for (UserProgramItem program : userPrograms) {
      if (program.getState().equals("2")) {
        currentWeekIndex++;  // 완료된 주차 갯수를 계산.
      } else {
        break;
      }
    }
    if (currentWeekIndex > 0 && currentWeekIndex == userPrograms.size()) {
      currentWeekIndex--;
    }

    final String planId = getIntent().getStringExtra("TAG_PLAN_ID");
    // Without a plan id, or with no match in the cache, the header views keep their layout
    // contents and no start listener is set.
    if (planId != null) {
      List<PlanItem> planList = ProgramDataCache.getInstance().getPlanList();
      for (PlanItem plan : planList) {

        if (plan.getPlan_id().equals(planId) == true) {
          planItem = plan;
          title.setText(planItem.getTitle());

          ((TextView) findViewById(R.id.tv_plan)).setText(planItem.getText());
          ImageView iv_plan = (ImageView) findViewById(R.id.iv_plan);
          Picasso.with(getBaseActivity()).load(ServerUrlRewriter.rewriteToSecureUrl(planItem.getImage_url())).into(iv_plan);


          // The plan's program list must have more than currentWeekIndex entries, or get() throws.
          ProgramItem programItem = planItem.getList_program().get(currentWeekIndex);
          ImageView iv_week = (ImageView) findViewById(R.id.iv_week);
          Picasso.with(getBaseActivity()).load(ServerUrlRewriter.rewriteToSecureUrl(programItem.getImage_url())).into(iv_week);

          TextView tv_name = (TextView) findViewById(R.id.tv_name);
          tv_name.setText(programItem.getTitle());

          findViewById(R.id.tv_start).setOnClickListener(new PlanStartClickListener(this));

          PlanProgramAdapter adapter = new PlanProgramAdapter(getBaseActivity(), planItem, currentWeekIndex);
          programList.setAdapter(adapter);

          // The week label combines the user's weeks value for this index with the adapter's step
          // for the same index. The formatted string holds HTML, so it goes through Html.fromHtml.
          String planStep = String.format(getString(R.string.plan_step), userPrograms.get(currentWeekIndex).getWeeks(), adapter.getStep(currentWeekIndex));
          ((TextView) findViewById(R.id.tv_weeks)).setText(Html.fromHtml(planStep));
          break;
        }
      }
    }

    // handler is already set here, because field initialisers run when the activity object is
    // constructed, before onCreate.
    requestFeed = new RequestFeed(PlanDetailActivity.this, handler);

    loadingDialog = new LoadingDialog(PlanDetailActivity.this);

    overlayPanel = new ProfileMenu(this, 1);

    CoachPopup.showIfNeeded(this, 5);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request code 3333 with RESULT_OK closes this screen too; any other result leaves it open.
    if (3333 == requestCode && resultCode == Activity.RESULT_OK) {
      finish();
    }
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


  /**
   * Created with this activity and passed to requestFeed in onCreate.
   */
  private Handler handler = new PlanDetailHandler(this);


  /**
   * The popup field is shared with showErrorMessage. Each call creates the popup with its own
   * click listener.
   */
  void showMessage(String message) {
    dialog = new CommonPopup(this, getString(R.string.info), message, getString(android.R.string.ok),
        null, new PlanDetailDismissListener(this), null);

    if (message != null) {
      dialog.setContent(message);
    }

    dialog.show();
  }

  final void showErrorMessage(String message) {
    // Same popup as showMessage, but its button listener is PlanResetClickListener instead of the
    // dismiss listener.
    dialog = new CommonPopup(this, getString(R.string.info), message, getString(android.R.string.ok),
        null, new PlanResetClickListener(this), null);

    if (message != null) {
      dialog.setContent(message);
    }

    dialog.show();
  }

  /**
   * 플랜이 완료 되었다면 플랜을 리셋함.
   */
  // 플랜 리셋
  final boolean resetPlanIfCompleted() {
    // Completion is judged only by the last week's state being "2"; a null or empty list returns
    // false without any request.
    if ((userPrograms != null) && (userPrograms.size() > 0) &&
        (userPrograms.get(userPrograms.size() - 1).getState().equals("2"))) { // 마지막 주차의 상태가 완료와 같다면

      // plan_id is set to "0" on the body returned by loadLogin before the reset call, which sends
      // the member id with plan id "0". Returning true tells the caller that a reset request is
      // pending.
      LoginManager2.getInstance().loadLogin(getBaseActivity()).getBody().setPlan_id("0"); // 플랜ID를 0으로 초기화.
      requestFeed.ResetUserProgram(LoginManager2.getInstance().loadLogin(getBaseActivity()).getBody().getMember_id(), "0");
      loadingDialog.show();

      return true;
    }

    return false;

  }


  /**
   * UserProgramItem 목록에 의해서 Plan의 상태를 확인함.
   * - 직전 주차의 운동 완료시간으로부터 하루가 안지났으면 오늘의 운동을 할수 없음.
   */
  final PlanState getPlanStatus() {
    // An empty completion time on the first week means nothing is done yet, so OK is returned
    // without parsing any time.
    if (userPrograms.get(0).getComplete_dt().length() == 0) { // 첫번째 프로그램의 CompleteDate가 없음.
      return PlanState.OK;
    }

    // create_dt and complete_dt are whole seconds in decimal strings and are multiplied by 1000 to
    // get milliseconds. A non-numeric value throws NumberFormatException.
    long planCreateTime = Long.parseLong(userPrograms.get(0).getCreate_dt());
    // The last completed week is the one before the current index, clamped to 0 when the current
    // week is the first.
    int plan_complete_index = currentWeekIndex - 1;
    if (plan_complete_index < 0)
      plan_complete_index = 0;

    long planCompleteTime = Long.parseLong(userPrograms.get(plan_complete_index).getComplete_dt())*1000;
    long nowTime = (new Date()).getTime();
    // Adding 1 turns the elapsed-week count into a 1-based week number. If weeksSince returns 0,
    // the plan is in week 1: a current entry with weeks "1" goes on to the day check, while "2"
    // gives YET_WEEK.
    int weeksSince = TrainingPlanActivity.weeksSince(planCreateTime*1000) + 1;
    int userWeeks = Integer.parseInt(userPrograms.get(currentWeekIndex).getWeeks());

    // 플랜 생성 후 지난 주 수와 현재 주차를 비교함.
    if (userWeeks < weeksSince) {
      // A week number behind the elapsed weeks is rejected before the one-day rule, which is
      // reached only when both numbers match.
      return PlanState.PASS_WEEK;
    } else if (userWeeks > weeksSince) {
      return PlanState.YET_WEEK;
    }
    // 직전 주차의 완료날짜와 현재 날짜를 비교해서 하루가 지났는가를 확인함.
    else if (TrainingPlanActivity.daysBetween(new Date(planCompleteTime), new Date(nowTime)) < 1) {
      // Less than one day, as counted by daysBetween, since the previous week's completion blocks
      // today's workout.
      return PlanState.YET_DAY;
    }

    return PlanState.OK;
  }

}
