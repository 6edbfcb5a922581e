/*
 * Drives the user's own page. It shows the profile from the stored login: nickname, training-level
 * badge, three chosen badges and photo. It also shows this month's exercise time, the selected
 * plan, and three tabs listing the user's programs, training plans and challenges. A sliding lower
 * layer switches between diary and feed. Data requests go through requestFeed, which bindProfile
 * builds with the handler field, and most of them also show loadingDialog. bindProfile must run
 * before loadInitialData and onResume, because it creates requestFeed, loadingDialog and the plan
 * views they use. Results from the profile, badge and feed screens come back through
 * onActivityResult, which rebinds the profile or patches feedItems in place.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.manager.ProgramDataCache;
import com.ixravio.descentegym.adapter.FeedListAdapter;
import com.ixravio.descentegym.adapter.MyChallengeAdapter;
import com.ixravio.descentegym.adapter.MyPlanAdapter;
import com.ixravio.descentegym.adapter.MyProgramAdapter;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CoachPopup;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.view.BitmapCropView;
import com.ixravio.descentegym.view.ProfileMenu;
import com.ixravio.descentegym.vo.FeedVo;
import com.ixravio.descentegym.vo.MyChallengeItem;
import com.ixravio.descentegym.vo.MyPlanItem;
import com.ixravio.descentegym.vo.MyProgramItem;
import com.ixravio.descentegym.vo.PlanItem;
import com.ixravio.descentegym.vo.UserProgramItem;
import com.google.android.gms.analytics.HitBuilders;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MyPageActivity extends BaseActivity implements View.OnClickListener {
	private boolean isRefreshing = false;
	boolean isFeedEnded = false;

	/**
	 * Loaded feed items. The last one's feed id is the cursor for the next page in loadFeedPage,
	 * and onActivityResult overwrites or removes entries by matching feed id.
	 */
	List<FeedVo> feedItems = new ArrayList<FeedVo>();
	int lastFeedIndex = -1;
	int pageIndex = 0;

	FeedListAdapter feedAdapter;

	boolean isBottomBarVisible;

	int tabIndex;
	View challengeLayout;
	View planLayout;
	View programLayout;
	StickyListHeadersListView lvTrainingPlan;
	StickyListHeadersListView lvProgram;
	ListView lvChallenge;
	TextView tvPlanTab;
	TextView tvProgramTab;
	TextView tvChallengeTab;
	FrameLayout mypageLayer;
	FrameLayout bottomBarLayer;
	LinearLayout coverLayer;

	CircularImageView profileImage;
	ListView feedListView;

	LinearLayout myFeedLayout;
	LinearLayout myDiaryLayout;
	TextView tvMyDiary;
	TextView tvMyFeed;
	ImageView ivUpdown;
	ImageView badgeLevel;
	ImageView badge1;
	ImageView badge2;
	ImageView badge3;
	ImageView ivLevelBadge;
	
	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every return to the screen, not only the first. It relies on requestFeed and
		// loadingDialog, which bindProfile creates during onCreate.
		requestFeed.RequestMemberInfo();
		loadingDialog.show();

		
	}

	TextView tvMyPlan;
	LinearLayout layerMyPlan;
	ImageButton ibSelectPlan;

	BitmapCropView bgCropView;
	BitmapCropView percentCropView;
	View percentLayer;
	TextView tvPercent;

	PlanItem selectedPlan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mypage);

		bgCropView = (BitmapCropView) findViewById(R.id.iv_percent_bg);
		bgCropView.setColor(0xffe5e5e5);

		percentCropView = (BitmapCropView) findViewById(R.id.iv_percent);
		percentCropView.setColor(0xfffd0000);

		percentLayer = findViewById(R.id.layer_percent);
		tvPercent = (TextView) findViewById(R.id.tv_percent);

		((TextView) findViewById(R.id.tv_left_title)).setText(R.string.my_page);
		findViewById(R.id.tv_title).setVisibility(View.INVISIBLE);
		findViewById(R.id.btn_back).setVisibility(View.INVISIBLE);
		findViewById(R.id.iv_logo).setVisibility(View.INVISIBLE);
		findViewById(R.id.btn_back).setOnClickListener(this);

		findViewById(R.id.btn_menu).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_menu).setOnClickListener(this);

		overlayPanel = new ProfileMenu(this, 4);

		findViewById(R.id.ib_setting_mypage).setOnClickListener(this);

		// bindProfile comes before loadInitialData because it creates requestFeed, loadingDialog,
		// tvMyPlan, layerMyPlan and ibSelectPlan, which loadInitialData and refreshSelectedPlan
		// use.
		bindProfile();
		loadInitialData();

		// Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, the form compared with the
		// stored exercise month and printed in the month label.
		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		long time = 0;

		// The stored time counts only when it was recorded for the current month; otherwise the
		// display stays at 00:00:00. For example, a total saved in month 4 shows zero once the
		// month is 5, and 3,723,000 ms in the current month prints 01:02:03.
		if (GymUtils.getExerciseMonth(this) == month) {
			time = GymUtils.getExerciseTime(this);
		}
		// Hours are taken from the stored total, so totals of 24 hours or more do not wrap:
		// 90,000,000 ms (25 h) prints 25:00:00.
		String timeText = String.format("%02d:%02d:%02d", time / 3600000,
				(time / 60000) % 60, (time / 1000) % 60);

		((TextView) findViewById(R.id.tv_exercise_time)).setText(timeText);
		((TextView) findViewById(R.id.tv_month)).setText(month
				+ getString(R.string.exercise_time));

		CoachPopup.showIfNeeded(MyPageActivity.this, 7);
	}

	/**
	 * Fills the header from the stored login each time it is called. It also looks up views, sets
	 * their click listeners, and rebuilds requestFeed and loadingDialog. It runs from onCreate and
	 * again from onActivityResult for request 10001.
	 */
	final void bindProfile() {
		TextView tvName = (TextView) findViewById(R.id.tv_user_name);
		tvName.setText(LoginManager2.getInstance().loadLogin(this)
				.getBody().getNickname());

		badgeLevel = (ImageView) findViewById(R.id.ib_badge_level);
		badge1 = (ImageView) findViewById(R.id.ib_badge_1);
		badge2 = (ImageView) findViewById(R.id.ib_badge_2);
		badge3 = (ImageView) findViewById(R.id.ib_badge_3);

		// Levels "1" and "2" pick the regular and medium icons; any other value, including an
		// empty one, falls through to the high icon.
		if (LoginManager2.getInstance().loadLogin(this).getBody()
				.getTraining_level().equals("1")) {
			badgeLevel.setBackgroundResource(R.drawable.badge_mylevel_regular_s);
		} else if (LoginManager2.getInstance().loadLogin(this).getBody()
				.getTraining_level().equals("2")) {
			badgeLevel.setBackgroundResource(R.drawable.badge_mylevel_medium_s);
		} else {
			badgeLevel.setBackgroundResource(R.drawable.badge_mylevel_high_s);
		}

		TextView tvBadge = (TextView) findViewById(R.id.tv_badge);
		tvBadge.setTypeface(headingTypeface);

		// All three slots are reset to the default badge first, so on a later rebind a slot whose
		// value became "-1" stops showing its old icon.
		badge1.setBackgroundResource(R.drawable.feed_profile_badge);
		badge2.setBackgroundResource(R.drawable.feed_profile_badge);
		badge3.setBackgroundResource(R.drawable.feed_profile_badge);

		if (!LoginManager2.getInstance().loadLogin(this).getBody()
				.getBadge_01().equals("-1")) {
			// Badge values are 1-based: "3" selects smallBadgeIcons[2]. Any value other than "-1"
			// must therefore lie between 1 and the array's length.
			int idx = Integer.parseInt(LoginManager2.getInstance().loadLogin(
					this).getBody().getBadge_01()) - 1;
			badge1.setBackgroundResource(GymUtils.smallBadgeIcons[idx]);
		}

		if (!LoginManager2.getInstance().loadLogin(this).getBody()
				.getBadge_02().equals("-1")) {
			int idx = Integer.parseInt(LoginManager2.getInstance().loadLogin(
					this).getBody().getBadge_02()) - 1;
			badge2.setBackgroundResource(GymUtils.smallBadgeIcons[idx]);
		}
		if (!LoginManager2.getInstance().loadLogin(this).getBody()
				.getBadge_03().equals("-1")) {
			int idx = Integer.parseInt(LoginManager2.getInstance().loadLogin(
					this).getBody().getBadge_03()) - 1;
			badge3.setBackgroundResource(GymUtils.smallBadgeIcons[idx]);
		}

		findViewById(R.id.ib_level_test).setOnClickListener(this);
		findViewById(R.id.ib_select_plan).setOnClickListener(this);

		profileImage = (CircularImageView) findViewById(R.id.img_thumb_my);
		loadProfileImage();

		findViewById(R.id.btn_up_down).setOnClickListener(this);

		myFeedLayout = (LinearLayout) findViewById(R.id.my_feed);
		myDiaryLayout = (LinearLayout) findViewById(R.id.my_diary);

		mypageLayer = (FrameLayout) findViewById(R.id.layer_mypage);
		bottomBarLayer = (FrameLayout) findViewById(R.id.layer_bottom_bar);
		coverLayer = (LinearLayout) findViewById(R.id.layer_cover);
		mypageLayer.setOnClickListener(this);

		tvMyDiary = (TextView) findViewById(R.id.tv_my_diary);
		tvMyDiary.setTypeface(headingTypeface);
		tvMyDiary.setOnClickListener(this);
		tvMyFeed = (TextView) findViewById(R.id.tv_my_feed);
		tvMyFeed.setTypeface(headingTypeface);
		tvMyFeed.setOnClickListener(this);

		ivUpdown = (ImageView) findViewById(R.id.iv_updown);

		ivLevelBadge = (ImageView) findViewById(R.id.iv_level_badge);
		
		findViewById(R.id.ib_badge_plus).setOnClickListener(this);
		
		findViewById(R.id.ib_profile_change).setOnClickListener(this);

		// Rebuilt on every bindProfile call. The handler field is already set by its initializer,
		// which runs when the activity is constructed, before onCreate.
		requestFeed = new RequestFeed(this, handler);

		loadingDialog = new LoadingDialog(this);

		feedListView = (ListView) findViewById(R.id.feed_list);
		feedListView.setOnScrollListener(new MyPageScrollListener(this));

		tvProgramTab = (TextView) findViewById(R.id.tv_my_program);
		tvProgramTab.setTypeface(headingTypeface);
		tvProgramTab.setOnClickListener(this);
		// On the first call tvPlanTab is still null, so the program tab starts selected, and the
		// short-circuit also skips the still-null tvChallengeTab. On a later rebind it stays
		// selected only if neither other tab is, which keeps the user's tab choice.
		tvProgramTab.setSelected(tvPlanTab == null || !(tvPlanTab.isSelected() || tvChallengeTab.isSelected()));

		tvPlanTab = (TextView) findViewById(R.id.tv_my_training_plan);
		tvPlanTab.setTypeface(headingTypeface);
		tvPlanTab.setOnClickListener(this);

		tvChallengeTab = (TextView) findViewById(R.id.tv_my_challenge);
		tvChallengeTab.setTypeface(headingTypeface);
		tvChallengeTab.setOnClickListener(this);

		lvProgram = (StickyListHeadersListView) findViewById(R.id.lv_program);
		lvProgram.setDivider(null);
		lvProgram.setEmptyView(findViewById(R.id.tv_empty_program));

		lvTrainingPlan = (StickyListHeadersListView) findViewById(R.id.lv_training_plan);
		lvTrainingPlan.setDivider(null);
		lvTrainingPlan.setEmptyView(findViewById(R.id.tv_empty_plan));

		lvChallenge = (ListView) findViewById(R.id.lv_challenge);
		lvChallenge.setDivider(null);

		planLayout = findViewById(R.id.layout_plan);
		programLayout = findViewById(R.id.layout_program);
		challengeLayout = findViewById(R.id.layout_challenge);

		tvMyPlan = (TextView) findViewById(R.id.tv_my_plan);
		layerMyPlan = (LinearLayout) findViewById(R.id.layer_my_plan);
		ibSelectPlan = (ImageButton) findViewById(R.id.ib_select_plan);

		TextView tvChallenge = (TextView) findViewById(R.id.tv_go_challenge);
		// Html.fromHtml renders the markup held in the string resource instead of showing it as
		// plain text.
		tvChallenge.setText(Html.fromHtml(getString(R.string.mypage_challenge_start)));
		findViewById(R.id.tv_go_challenge).setOnClickListener(this);

		// Each of these three skips its request once its adapter exists, so a rebind through
		// bindProfile does not fetch the lists again.
		loadMyPrograms();
		loadMyTrainingPlans();
		loadMyChallenges();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Both the profile-edit and the badge screens are started with 10001, and the header is
		// rebuilt whatever their result code.
		if (requestCode == 10001) {
			// returning from profile edit or badge screen
			bindProfile();
		}

		if (resultCode == RESULT_OK) {
			// Replaces the edited feed, found by id, with the returned one; if no loaded feed
			// matches, the list is left as it is.
			if (requestCode == 223) {
				if (feedListView != null) {
					if (feedItems.size() > 0) {
						FeedVo vo = (FeedVo) intent
								.getSerializableExtra("FEED_VO");
						if (vo != null) {
							int idx = -1;
							for (int i = 0; i < feedItems.size(); i++) {
								if (feedItems.get(i).getFeed_id() == vo
										.getFeed_id()) {
									idx = i;
									break;
								}
							}
							if (idx > -1) {
								feedItems.set(idx, vo);
								feedAdapter.notifyDataSetChanged();
							}
						}
					}
				}
			} else if (requestCode == 224) {
				if (intent != null) {
					// Any type other than 1 or 2, a missing feed id, or a missing FEED_VO
					// returns without refreshing the adapter.
					int type = intent.getIntExtra("VIEW_TYPE", 0); // 1:update,
																	// 2:delete
					int feedId = intent.getIntExtra("VIEW_ID", -1);
					// Example: VIEW_TYPE 2 with VIEW_ID 57 found at index 3 removes that item and
					// refreshes the list. VIEW_TYPE 1 with the same id instead overwrites index 3
					// with FEED_VO.
					int idx = -1;

					for (int i = 0; i < feedItems.size(); i++) {
						if (feedItems.get(i).getFeed_id() == feedId) {
							idx = i;
							break;
						}
					}

					if (type == 1) {
						if (idx > -1) { // update
							FeedVo vo = (FeedVo) intent
									.getSerializableExtra("FEED_VO");
							if (vo != null) {
								feedItems.set(idx, vo);
							} else {
								return;
							}
						} else {
							return;
						}
					} else if (type == 2) {
						if (idx > -1) {
							feedItems.remove(idx);
						} else {
							return;
						}
					} else {
						return;
					}
					feedAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.btn_menu:
			overlayPanel.refreshProfile();
			break;

		// Only collapses the layer; opening it happens through the diary and feed tabs.
		case R.id.btn_up_down:
			if (mypageLayer.getVisibility() == View.VISIBLE) {
				hideBottomLayer();
			}
			break;
		
		case R.id.ib_level_test:
			showResetLevelDialog();
			break;

		case R.id.ib_profile_change:
			startActivityForResult(new Intent(MyPageActivity.this,
					MyPageEditActivity.class), 10001);
			break;
		
		case R.id.ib_badge_plus:
			startActivityForResult(new Intent(MyPageActivity.this,
					MyBadgeActivity.class), 10001);
			
			tracker.trackSelectContent(new HitBuilders.EventBuilder()
					.setCategory(getString(R.string.ga_category_6))
					.setAction(
							getString(R.string.ga_action_mypage_1))
					.build());
			break;
		// Request code 10000 has no branch in onActivityResult, so the result from this screen,
		// and from the settings screen below, is not read here.
		case R.id.ib_select_plan:
			startActivityForResult(new Intent(this, PlanListActivity.class),
					10000);
			break;
		case R.id.tv_go_challenge:
			// This screen is finished before the challenge screen starts, so going back from there
			// does not return here.
			finish();
			startActivity(new Intent(this, ChallengeActivity.class));
			break;
		case R.id.tv_my_diary:
			myFeedLayout.setVisibility(View.INVISIBLE);
			myDiaryLayout.setVisibility(View.VISIBLE);
			tvMyDiary.setSelected(true);
			tvMyFeed.setSelected(false);
			showBottomLayer();
			break;

		case R.id.tv_my_feed:
			myFeedLayout.setVisibility(View.VISIBLE);
			myDiaryLayout.setVisibility(View.INVISIBLE);
			tvMyDiary.setSelected(false);
			tvMyFeed.setSelected(true);
			showBottomLayer();

			// Creates the adapter on first use and loads a page only while no feed is loaded, so
			// switching back to the feed tab keeps the pages already fetched.
			setupFeedList();
			break;

		case R.id.ib_setting_mypage:
			startActivityForResult(new Intent(this, SettingActivity.class),
					10000);
			break;
		case R.id.tv_my_program:
			// Clicking the tab that is already selected does nothing; the same holds for the other
			// two tabs.
			if (!v.isSelected()) {
				updateTabSelection(v);
			}
			break;
		case R.id.tv_my_training_plan:
			if (!v.isSelected()) {
				updateTabSelection(v);
			}
			break;
		case R.id.tv_my_challenge:
			if (!v.isSelected()) {
				updateTabSelection(v);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Exactly one tab stays selected, because all three are cleared before v is marked. The
	 * matching content layout is shown and the other two are set GONE so they take no space. The
	 * shared history caption switches to that tab's text.
	 */
	private void updateTabSelection(View v) {
		tvProgramTab.setSelected(false);
		tvPlanTab.setSelected(false);
		tvChallengeTab.setSelected(false);
		v.setSelected(true);

		TextView tvHistoryInfo = (TextView) findViewById(R.id.tv_history_info);

		switch (v.getId()) {
		case R.id.tv_my_program:

			programLayout.setVisibility(View.VISIBLE);
			planLayout.setVisibility(View.GONE);
			challengeLayout.setVisibility(View.GONE);
			tvHistoryInfo.setText(R.string.diary_program_des);

			break;
		case R.id.tv_my_training_plan:

			programLayout.setVisibility(View.GONE);
			planLayout.setVisibility(View.VISIBLE);
			challengeLayout.setVisibility(View.GONE);
			tvHistoryInfo.setText(R.string.diary_plan_des);
			break;
		case R.id.tv_my_challenge:

			programLayout.setVisibility(View.GONE);
			planLayout.setVisibility(View.GONE);
			challengeLayout.setVisibility(View.VISIBLE);

			tvHistoryInfo.setText(R.string.diary_challenge_des);
			break;
		default:
			break;
		}
	}

	/**
	 * Detaches a global layout listener, such as the one showBottomLayer registers. Until it is
	 * removed, such a listener keeps firing on every layout pass of that view tree.
	 */
	final void removeLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
		v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
	}

	private void hideBottomLayer() {
		// The arrow icon flips even when the layer is already hidden; only the slide depends on
		// visibility.
		ivUpdown.setBackgroundResource(R.drawable.xml_btn_up);

		if (mypageLayer.getVisibility() == View.VISIBLE) {
			// Slides the cover vertically over 300 ms, from an offset equal to the bottom bar's
			// height to one equal to the cover's own height. What happens when the slide ends is
			// left to MyPageHideAnimationListener.
			TranslateAnimation anim = new TranslateAnimation(0, 0,
					bottomBarLayer.getHeight(), coverLayer.getHeight());
			anim.setDuration(300);
			anim.setAnimationListener(new MyPageHideAnimationListener(this));
			coverLayer.startAnimation(anim);
		}
	}

	private void showBottomLayer() {
		ivUpdown.setBackgroundResource(R.drawable.xml_btn_down);
		if (mypageLayer.getVisibility() != View.VISIBLE) {
			// The listener is registered before the layer becomes visible, so it receives the
			// layout pass that the visibility change triggers, when the layer's sizes are known.
			MyPageLayoutListener listener = new MyPageLayoutListener(this);
			mypageLayer.getViewTreeObserver().addOnGlobalLayoutListener(
					listener);
			mypageLayer.setVisibility(View.VISIBLE);
		}
	}

	private void showResetLevelDialog() {
		// Built once and reused on later clicks; the cancel and OK actions go to the two listener
		// objects passed here.
		if (resetDialog == null) {
			resetDialog = new CommonPopup(
					this,
					getString(R.string.info),
					getString(R.string.reset_level_test_data),
					getString(R.string.cancel),
					getString(R.string.ok),
					new MyPageDismissClickListener(this),
					new MyPageLevelTestClickListener(this));
		}
		resetDialog.show();
	}

	CommonPopup resetDialog;

	/**
	 * Fetches at most one missing cache list per call, in the order plan, program, challenge. If
	 * the plan list is null, only the plan request goes out, even when the other two lists are
	 * null as well. refreshSelectedPlan runs straight after, whether or not any list was filled.
	 */
	final void loadInitialData() {
		if (ProgramDataCache.getInstance().getPlanList() == null) {
			loadPlan();
		} else if (ProgramDataCache.getInstance().getProgramList() == null) {
			loadProgramList();
		} else if (ProgramDataCache.getInstance().getChallengeList() == null) {
			loadChallengeList();
		}
		refreshSelectedPlan();
	}

	private void loadProfileImage() {
		// A null or empty image path leaves the view's existing drawable. Otherwise the path is
		// passed through ServerUrlRewriter, and the placeholder shows until Picasso finishes
		// loading.
		if (LoginManager2.getInstance().loadLogin(this)
				.getBody().getProfile_image() != null
				&& LoginManager2.getInstance().loadLogin(this)
						.getBody().getProfile_image().length() > 0) {
			Picasso.with(this)
					.load(ServerUrlRewriter.rewriteToSecureUrl(LoginManager2.getInstance()
							.loadLogin(MyPageActivity.this).getBody()
							.getProfile_image()))
					.placeholder(R.drawable.profile_default_img)
					.into(profileImage);
		}
	}

	private void loadPlan() {
		requestFeed.GetPlan();
		loadingDialog.show();
	}

	RequestFeed requestFeed;
	LoadingDialog loadingDialog;

	ArrayList<UserProgramItem> userPrograms;

	/**
	 * The plan is searched for only while selectedPlan is null, by matching plan_id against the
	 * login's plan id, so once found it is kept for the life of the activity. Example: if no
	 * cached plan matches, the percent layer is hidden, layerMyPlan is GONE and the select button
	 * shows. A found plan triggers a user-program request for the member, without the loading
	 * dialog. With no cached plan list, the percent layer is left as is and only the last two
	 * visibilities change.
	 */
	final void refreshSelectedPlan() {
		if (ProgramDataCache.getInstance().getPlanList() != null) {
			if (selectedPlan == null) {
				for (PlanItem plan : ProgramDataCache.getInstance()
						.getPlanList()) {
					if (plan.getPlan_id().equals(
							LoginManager2.getInstance()
									.loadLogin(getBaseActivity()).getBody()
									.getPlan_id())) {
						selectedPlan = plan;
						tvMyPlan.setText(selectedPlan.getTitle());
						break;
					}
				}

			}

			if (selectedPlan == null) {
				percentLayer.setVisibility(View.INVISIBLE);
			} else {
				requestFeed.GetUserProgram(LoginManager2.getInstance()
						.loadLogin(getBaseActivity()).getBody().getMember_id());
			}

		}

		layerMyPlan.setVisibility(selectedPlan == null ? View.GONE
				: View.VISIBLE);
		ibSelectPlan.setVisibility(selectedPlan == null ? View.VISIBLE
				: View.GONE);
	}

	private void loadProgramList() {
		requestFeed.GetProgramList();
		loadingDialog.show();
	}

	private void loadChallengeList() {
		requestFeed.RequestChallengeList();
		loadingDialog.show();
	}

	private void loadMyPrograms() {
		// Requests only while programAdapter is null, so repeated calls from bindProfile do not
		// refetch once the adapter is set. The plan and challenge loaders below follow the same
		// rule.
		if (programAdapter == null) {
			requestFeed.GetMyProgramList();
			loadingDialog.show();
		}
	}

	private void loadMyChallenges() {
		if (challengeAdapter == null) {
			requestFeed.GetMyChallenge();
			loadingDialog.show();
		}
	}

	private void loadMyTrainingPlans() {
		if (planAdapter == null) {
			requestFeed.GetMyTrainingPlan();
			loadingDialog.show();
		}
	}

	ArrayList<MyProgramItem> programItems;
	ArrayList<MyPlanItem> planItems;
	ArrayList<MyChallengeItem> challengeItems;

	MyProgramAdapter programAdapter;
	MyPlanAdapter planAdapter;
	MyChallengeAdapter challengeAdapter;

	private void setupFeedList() {
		if (feedAdapter == null) {
			feedAdapter = new FeedListAdapter(MyPageActivity.this,
					new MyPageLikeListener(this),
					new MyPageFeedActionListener(this));
			feedListView.setAdapter(feedAdapter);
		}
		if (feedItems.size() == 0)
			loadFeedPage();
	}

	final void loadFeedPage() {
		// The cursor is 0 for the first page. After that it is the feed id of the last loaded
		// item; for example, 812 if the list ends with feed 812.
		int index = 0;
		if (feedItems.size() > 0)
			index = feedItems.get(feedItems.size() - 1).getFeed_id();

		requestFeed.RequestFeedList(index, null, null, "Y", 30, 161);
		loadingDialog.show();
	}

	/**
	 * Created by the field initializer, so it exists before bindProfile passes it to RequestFeed.
	 */
	private Handler handler = new MyPageHandler(this);
}
