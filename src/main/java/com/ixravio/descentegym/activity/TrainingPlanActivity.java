/*
 * Runs the main training plan screen: it shows the user's level, the current plan and its
 * progress, the list of user programs, the issue training and the event banner. onCreate wires the
 * views, may offer a level test about once a month, asks for storage permission and requests
 * notices. onResume requests the user programs, the main issue program and the event banner on
 * every visit, all through the handler given to RequestFeed. Tapping a program in the list runs
 * three steps in order: resetPlan, then checkPlanState, then startPlan. Each step can end the
 * flow, either with a server request or with a dialog. The methods share programs, currentIndex
 * and planItem.
 */
package com.ixravio.descentegym.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.view.BitmapCropView;
import com.ixravio.descentegym.view.ProfileMenu;
import com.ixravio.descentegym.vo.EventBannerListVo;
import com.ixravio.descentegym.vo.MainIssueTrainingVo;
import com.ixravio.descentegym.vo.PlanItem;
import com.ixravio.descentegym.vo.UserProgramItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TrainingPlanActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	RequestFeed feed;
	private Handler handler = new TrainingPlanHandler(this);
	LoadingDialog loadingDialog;

	ArrayList<UserProgramItem> programs;
	PlanItem planItem;
	MainIssueTrainingVo issueProgram;
	EventBannerListVo eventBanner;
	ViewPager viewPager;
	ImageView issueImage;
	ImageView bgImage;
	LinearLayout navigationLayer;

	TextView planTitleText;
	TextView planAdviseText;
	TextView planButton;
	TextView percentText;
	TextView issueNameText;

	BitmapCropView percentBgView;
	BitmapCropView percentBarView;
	View percentLayer;

	int level;
	int currentIndex = 0;
	boolean noticeShown = false;

	private final int permissionRequestCode = 2000;
	CommonPopup infoPopup;
	CommonPopup errorPopup;
	CommonPopup permissionPopup;
	CommonPopup levelTestPopup;

	// Number of whole weeks between the given time and now.
	public static int weeksSince(long created) {
		long currentTime = System.currentTimeMillis();
		Calendar today = Calendar.getInstance();
		Calendar createDt = Calendar.getInstance();
		createDt.setTimeInMillis(created);
		// Whole calendar days are divided by 7 with integer division, so 20 days gives 2 and 6
		// days gives 0.
		long days = TrainingPlanActivity.daysBetween(new Date(created),
				new Date(currentTime));

		return (int) days / 7;
	}

	/**
	 * Counts midnight crossings by moving the start-of-day calendar forward one day until it is no
	 * longer before the target. Times of day are ignored, so 23:50 to 00:10 the next day counts as
	 * 1. If fromDay is on or after toDay, it returns 0. The loop runs once per day in the span.
	 */
	public static long daysBetween(Date fromDay, Date toDay) {
		Calendar from = startOfDay(fromDay);
		Calendar to = startOfDay(toDay);
		long days = 0;

		while (from.before(to)) {
			from.add(Calendar.DATE, 1);
			days++;
		}

		return days;
	}

	public static Calendar startOfDay(Date fromDay) {
		// Uses the default time zone and locale, truncated to midnight, so day boundaries follow
		// the device's local calendar.
		Calendar startOfDay = Calendar.getInstance();
		startOfDay.setTime(fromDay);
		startOfDay.set(Calendar.HOUR_OF_DAY, 0);
		startOfDay.set(Calendar.MINUTE, 0);
		startOfDay.set(Calendar.SECOND, 0);
		startOfDay.set(Calendar.MILLISECOND, 0);
		return startOfDay;
	}

	void highlightNavi(int index) {

		// Marks only the indicator at index as selected; every child is expected to contain an
		// iv_navi view.
		for (int i = 0; i < navigationLayer.getChildCount(); i++) {
			View child = navigationLayer.getChildAt(i);
			if (child == null) {
				continue;
			}
			ImageView navi = (ImageView) child.findViewById(R.id.iv_navi);
			navi.setSelected(index == i);
		}
	}

	private void showInfoDialog(String content) {

		// infoPopup is built only once, with the cancel listener.
		if (infoPopup == null) {
			infoPopup = new CommonPopup(this, getString(R.string.info), content,
					getString(android.R.string.ok), null,
					new TrainingPlanCancelListener(this), null);
		}
		// Later calls only replace the text, and a null content keeps the previous message.
		if (content != null) {
			infoPopup.setContent(content);
		}

		infoPopup.show();
	}

	void showErrorDialog(String content) {

		// Built once in the same way as infoPopup, but dismissing it goes to
		// TrainingPlanResetListener instead.
		if (errorPopup == null) {
			errorPopup = new CommonPopup(this, getString(R.string.info), content,
					getString(android.R.string.ok), null,
					new TrainingPlanResetListener(this), null);
		}
		if (content != null) {
			errorPopup.setContent(content);
		}

		errorPopup.show();
	}

	// Resets the plan on the server when its last program has state "2".
	final boolean resetPlan() {

		// A null or empty programs list returns false. Otherwise the cached login's plan id is set
		// to "0" before the reset request, so a later refreshPlanView takes the no-plan branch.
		// Returning true tells the caller to stop.
		if (programs != null && programs.size() > 0 &&
				programs.get(programs.size() - 1).getState().equals("2")) {

			LoginManager2.getInstance().loadLogin(this).getBody()
					.setPlan_id("0");
			feed.ResetUserProgram(LoginManager2.getInstance().loadLogin(this)
					.getBody().getMember_id(), "0");
			loadingDialog.show();

			return true;
		}

		return false;
	}

	/**
	 * OK allows a start; YET_WEEK means the program's week has not been reached yet; PASS_WEEK
	 * means that week is already over; YET_DAY means no calendar day has passed since the previous
	 * completion.
	 */
	enum PlanState {
		OK, YET_WEEK, PASS_WEEK, YET_DAY
	}

	// Checks whether the current program fits the plan's week schedule and
	// whether a day has passed since the previous program was completed.
	private PlanState checkPlanState() {
		// An empty completion time on the first program means the plan has not begun, so any start
		// is allowed. This needs programs to be non-empty.
		if (programs.get(0).getComplete_dt().length() == 0) {
			return PlanState.OK;
		}
		// Server times are in seconds and are multiplied by 1000 to get milliseconds. The
		// completion time is taken from the program just before currentIndex.
		long planCreateDt = Long.parseLong(programs.get(0).getCreate_dt()) * 1000;
		long completeDt = Long
				.parseLong(programs.get(currentIndex - 1).getComplete_dt()) * 1000;
		long currentTime = System.currentTimeMillis();

		// The week number is counted from 1: days 0–6 after creation are week 1 and days 7–13 are
		// week 2. For a plan created 10 days ago, a program for week "2" goes on to the day check,
		// week "1" gives PASS_WEEK and week "3" gives YET_WEEK.
		int weeksSince = weeksSince(planCreateDt);
		weeksSince++;

		int requiredWeek = Integer.parseInt(programs.get(currentIndex)
				.getWeeks());

		if (requiredWeek < weeksSince) {
			return PlanState.PASS_WEEK;
		} else if (requiredWeek > weeksSince) {
			return PlanState.YET_WEEK;
		}

		// At least one midnight must have passed since the previous completion. Completing at
		// 23:00 and returning at 00:30 counts as one day and gives OK.
		long days = daysBetween(new Date(completeDt), new Date(currentTime));

		if (days < 1) {
			return PlanState.YET_DAY;
		}

		return PlanState.OK;
	}

	final boolean requestStoragePermission() {

		// Returns true only when a request was made; the answer arrives in
		// onRequestPermissionsResult with code 2000.
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
					permissionRequestCode);
			return true;
		}

		return false;
	}

	final void refreshPlanView() {

		((TextView) findViewById(R.id.tv_level_text_plan))
				.setText(LoginManager2
						.getInstance()
						.loadLogin(this)
						.getBody()
						.getTraining_level()
						.equals("1") ? R.string.regular : LoginManager2
						.getInstance().loadLogin(this).getBody()
						.getTraining_level().equals("2") ? R.string.medium
						: R.string.high);

		// Without a plan (plan id "0") or a loaded planItem, the title and progress are hidden and
		// the button opens the plan list. Otherwise they are shown, the plan image loads into the
		// background, and the button starts the plan.
		if (LoginManager2.getInstance().loadLogin(this).getBody().getPlan_id()
				.equals("0") || planItem == null) {

			planTitleText.setVisibility(View.INVISIBLE);
			percentBgView.setVisibility(View.INVISIBLE);
			percentBarView.setVisibility(View.INVISIBLE);
			percentLayer.setVisibility(View.GONE);

			planButton
					.setBackgroundResource(R.drawable.main_plan_frontimage_btn_recommandplan);
			planButton.setOnClickListener(new OpenPlanListClickListener(this));

		} else {

			planTitleText.setVisibility(View.VISIBLE);
			percentLayer.setVisibility(View.VISIBLE);
			percentBgView.setVisibility(View.VISIBLE);
			percentBarView.setVisibility(View.VISIBLE);

			// The image URL passes through ServerUrlRewriter first, and img_error_icon is shown if
			// loading fails.
			Picasso.with(this)
					.load(ServerUrlRewriter.rewriteToSecureUrl(planItem
							.getImage_url())).error(R.drawable.img_error_icon)
					.into(bgImage);
			planButton
					.setBackgroundResource(R.drawable.main_plan_frontimage_btn_plan_start);
			planButton.setOnClickListener(new TrainingPlanClickListener(this));

			planTitleText.setText(planItem.getTitle());
		}
	}

	private void showLevelTestDialog() {

		// Built once; confirming goes to TrainingPlanLevelTestClickListener and cancelling goes to
		// TrainingPlanDismissClickListener.
		if (levelTestPopup == null) {
			levelTestPopup = new CommonPopup(this, getString(R.string.info),
					getString(R.string.try_level_test),
					getString(R.string.start_level_test),
					getString(R.string.cancel),
					new TrainingPlanLevelTestClickListener(this),
					new TrainingPlanDismissClickListener(this));
		}
		levelTestPopup.show();
	}

	final void openPlanDetail() {
		Intent intent = new Intent(TrainingPlanActivity.this,
				PlanDetailActivity.class);
		// Sends the plan id and the whole programs list; planItem must be non-null here.
		intent.putExtra("TAG_PLAN_ID", planItem.getPlan_id());
		intent.putParcelableArrayListExtra("TAG_USER_PROGRAM", programs);
		startActivity(intent);
	}

	private void startPlan() {

		// Sends the program at currentIndex back to the server with its member, plan, program,
		// week and order values.
		UserProgramItem item = programs.get(currentIndex);
		feed.SetUserProgram(item.getMember_id(), item.getPlan_id(),
				item.getProgram_id(), item.getWeeks(), item.getOrder(), "1");
		loadingDialog.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_issue_training:
			// The button does nothing until issueProgram has been received.
			if (issueProgram == null) {
				return;
			}
			Intent intent = new Intent(this, IssueProgramActivity.class);
			intent.putExtra("TAG_ISSUE_PROGRAM", issueProgram);
			startActivity(intent);
			break;
		case R.id.btn_menu:
			overlayPanel.refreshProfile();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_training_plan);

		bgImage = (ImageView) findViewById(R.id.iv_bg);

		findViewById(R.id.btn_menu).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_menu).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);

		findViewById(R.id.btn_issue_training).setOnClickListener(this);

		findViewById(R.id.iv_logo).setVisibility(View.INVISIBLE);
		findViewById(R.id.btn_back).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.tv_left_title))
				.setText(R.string.training_plan);

		planTitleText = ((TextView) findViewById(R.id.tv_plan));
		planAdviseText = (TextView) findViewById(R.id.tv_plan_advise);
		planButton = (TextView) findViewById(R.id.btn_plan);
		percentBgView = (BitmapCropView) findViewById(R.id.iv_percent_bg);
		percentBgView.setColor(0xffe5e5e5);
		percentBarView = (BitmapCropView) findViewById(R.id.iv_percent);
		percentBarView.setColor(0xfffd0000);
		percentLayer = findViewById(R.id.layer_percent);
		percentText = (TextView) findViewById(R.id.tv_percent);

		issueNameText = (TextView) findViewById(R.id.tv_issue_training_name);
		issueImage = (ImageView) findViewById(R.id.iv_issue);

		percentLayer = findViewById(R.id.layer_percent);

		navigationLayer = (LinearLayout) findViewById(R.id.layer_navigation);

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setClipToPadding(false);
		// Page changes are reported to PageChangeListener2.
		viewPager.setOnPageChangeListener(new PageChangeListener2(this));

		overlayPanel = new ProfileMenu(this, 1);

		// The training level must be a numeric string or parseInt throws. 1 shows regular, 2 shows
		// medium and any other number shows high.
		level = Integer.parseInt(LoginManager2.getInstance()
				.loadLogin(getBaseActivity()).getBody().getTraining_level());
		TextView levelTextPlan = (TextView) findViewById(R.id.tv_level_text_plan);
		levelTextPlan.setText((level == 1) ? R.string.regular
				: (level == 2) ? R.string.medium : R.string.high);
		feed = new RequestFeed(this, handler);
		loadingDialog = new LoadingDialog(this);

		boolean isDest = LoginManager2.getInstance()
				.loadLogin(getBaseActivity()).getBody().getLevel_type()
				.equals("1");

		// Offers the level test again once a month has passed since it was last offered.
		if (isDest) {
			long lastTime = GymUtils.getLevelTestPopupTime(this);
			// On the first visit only the time is recorded, so the popup first appears a month
			// later. Calendar.add clamps the day, so a time on Jan 31 becomes due after Feb 28 or
			// 29.
			if (lastTime != 0) {
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(lastTime);
				cal.add(Calendar.MONTH, 1);
				Calendar now = Calendar.getInstance();
				if (cal.getTimeInMillis() < now.getTimeInMillis()) {

					showLevelTestDialog();

					GymUtils.saveLevelTestPopupTime(this,
							System.currentTimeMillis());
				}
			} else {
				GymUtils.saveLevelTestPopupTime(this, System.currentTimeMillis());
			}
		}
		// Asks on every creation while the permission is still missing.
		requestStoragePermission();

		// The notice request is sent once per creation; the three data requests follow in
		// onResume.
		feed.GetNoti();
		loadingDialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the program following the current one can be started.
		if (currentIndex == (position - 1)) {

			// Checks run in a fixed order: a finished plan is reset first, then the schedule is
			// checked. Any state other than OK shows a dialog and returns without starting.
			// Because list position p maps to programs index p−1, currentIndex 2 accepts only
			// position 3. PASS_WEEK uses the error dialog, whose dismissal goes to the reset
			// listener.
			if (resetPlan()) {
				return;
			}

			PlanState state = checkPlanState();
			if (state == PlanState.YET_WEEK) {
				showInfoDialog(getString(R.string.not_yet_week));
				return;
			} else if (state == PlanState.PASS_WEEK) {
				showErrorDialog(getString(R.string.pass_week));
				return;
			} else if (state == PlanState.YET_DAY) {
				showInfoDialog(getString(R.string.not_yet_day));
				return;
			}

			startPlan();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (grantResults.length > 0) {
			int length = grantResults.length;
			// The loop runs while results are denied and stops at the first granted one. With only
			// the storage permission requested, a denial shows one popup whose second button goes
			// to TrainingPlanConfirmClickListener.
			for (int i = 0; i < length
					&& grantResults[i] != PackageManager.PERMISSION_GRANTED; i++) {
				permissionPopup = new CommonPopup(this,
						getString(R.string.info),
						getString(R.string.permission_not_grant),
						getString(R.string.ok),
						getString(R.string.permission_again),
						new TrainingPlanDismissListener(this),
						new TrainingPlanConfirmClickListener(this));
				permissionPopup.show();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, including right after onCreate, so the lists reload each time the
		// screen is shown again. All three requests share one loading dialog.
		feed.GetUserProgram(LoginManager2.getInstance().loadLogin(this)
				.getBody().getMember_id());
		feed.GetMainIssueProgram();
		feed.GetEventBanner();
		loadingDialog.show();
	}
}
