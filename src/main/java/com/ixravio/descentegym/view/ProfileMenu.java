/*
 * Attaches a sliding profile menu to an activity, routes every menu control to this object's
 * onClick, and fills the header with the nickname, gauge and level read through LoginManager2.
 * Choosing the entry for the page already shown calls refreshProfile, which reloads the profile
 * image and then calls slidingMenu.d(). Any other entry builds an Intent and passes it to
 * navigate, which keeps it in the intent field before making the same d() call. The page_num given
 * to the constructor picks which entry is marked selected, and the value 10 switches the menu to a
 * reduced layout.
 */
package com.ixravio.descentegym.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixravio.descentegym.DesenteApplication;
import com.ixravio.descentegym.R;
import com.ixravio.descentegym.activity.BaseActivity;
import com.ixravio.descentegym.activity.ChallengeActivity;
import com.ixravio.descentegym.activity.ChallengeListActivity;
import com.ixravio.descentegym.activity.ChallengeMainActivity;
import com.ixravio.descentegym.activity.FeedActivity;
import com.ixravio.descentegym.activity.LoadingDialog;
import com.ixravio.descentegym.activity.MainActivity;
import com.ixravio.descentegym.activity.MyPageActivity;
import com.ixravio.descentegym.activity.PlanListActivity;
import com.ixravio.descentegym.activity.ProgramListActivity;
import com.ixravio.descentegym.activity.SettingActivity;
import com.ixravio.descentegym.activity.TrainingItemActivity;
import com.ixravio.descentegym.activity.TrainingPlanActivity;
import com.ixravio.descentegym.activity.TrialActivity;
import com.ixravio.descentegym.activity.WebViewActivity;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

/**
 * Builds the sliding profile menu for one activity and routes its clicks. The activity must be a
 * BaseActivity, because setup casts it to read headingTypeface.
 */
public class ProfileMenu implements View.OnClickListener {
	/**
	 * Created in setupMenu; every public method except isImageEnabled dereferences it, so none of
	 * them may run before the constructor finishes.
	 */
	SlidingMenu slidingMenu;
	Activity activity;
	CircularImageView thumbImage;
	View dimView;
	TextView nameView, levelView, gaugeValueView;
	RequestFeed feedRequest;
	LoadingDialog helper;
	ProgressBar gaugeBar;

	/**
	 * Last Intent passed to navigate; nothing in this class reads it back, so it is left for code
	 * that holds this instance.
	 */
	Intent intent;
	
	/**
	 * Gates the profile image load in refreshProfile; it starts true and nothing in this class
	 * changes it.
	 */
	boolean imageEnabled = true;

	/**
	 * Field initializers run before the constructor body, so this handler already exists when the
	 * constructor passes it to RequestFeed.
	 */
	private Handler handler = new LoadingResultHandler(this);

	public ProfileMenu(Activity activity, int page_num) {
		this.activity = activity;
		feedRequest = new RequestFeed(this.activity, handler);

		helper = new LoadingDialog(this.activity);
		DesenteApplication app = (DesenteApplication) this.activity
				.getApplication();

		setupMenu(page_num);
	}

	/**
	 * Though it is declared after the constructor, this initializer runs with the other field
	 * initializers before the constructor body, so it is already set while setupMenu runs.
	 */
	Animation.AnimationListener animationListener = new HideOnAnimationEndListener(
			this);

	private void setupMenu(int page_num) {
		slidingMenu = new SlidingMenu(activity);
		slidingMenu.setMode(1);
		slidingMenu.setSlidingEnabled(false);
		slidingMenu.setTouchModeAbove(1);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(activity, 1);
		slidingMenu.setMenu(R.layout.slidemenu_profile);

		// set menu width
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		// The offset is the display width divided by 2.8 and truncated to int: a display 1080
		// pixels wide gives 385.7, so 385.
		slidingMenu.setBehindOffset((int) (width / 2.8));

		// register click event
		slidingMenu.findViewById(R.id.ib_close).setOnClickListener(this);
		slidingMenu.findViewById(R.id.tv_training_plan)
				.setOnClickListener(this);
		slidingMenu.findViewById(R.id.tv_home).setOnClickListener(this);
		slidingMenu.findViewById(R.id.tv_program).setOnClickListener(this);
		slidingMenu.findViewById(R.id.tv_feed).setOnClickListener(this);
		slidingMenu.findViewById(R.id.tv_challenge).setOnClickListener(this);
		slidingMenu.findViewById(R.id.tv_mypage).setOnClickListener(this);
		slidingMenu.findViewById(R.id.img_thumb_menu).setOnClickListener(this);
		slidingMenu.findViewById(R.id.ib_barbell_shop).setOnClickListener(this);
		slidingMenu.findViewById(R.id.ib_setting).setOnClickListener(this);
		slidingMenu.findViewById(R.id.ib_trial).setOnClickListener(this);
		slidingMenu.findViewById(R.id.tv_training_item).setOnClickListener(
				this);

		// For page 10 the navigation entries and the shop button are disabled, so their click
		// listeners stay registered but do not fire. Close, settings, the profile image and the
		// trial button stay usable, the level and gauge blocks are hidden, and the gauge info text
		// is shown.
		if (page_num == 10) {
			slidingMenu.findViewById(R.id.layout_level)
					.setVisibility(View.INVISIBLE);
			slidingMenu.findViewById(R.id.tv_training_plan).setEnabled(false);
			slidingMenu.findViewById(R.id.tv_home).setEnabled(false);
			slidingMenu.findViewById(R.id.tv_program).setEnabled(false);
			slidingMenu.findViewById(R.id.tv_feed).setEnabled(false);
			slidingMenu.findViewById(R.id.tv_challenge).setEnabled(false);
			slidingMenu.findViewById(R.id.tv_mypage).setEnabled(false);
			slidingMenu.findViewById(R.id.ib_barbell_shop).setEnabled(false);
			slidingMenu.findViewById(R.id.tv_training_item).setEnabled(false);
			slidingMenu.findViewById(R.id.layout_gauge).setVisibility(
					View.GONE);
			slidingMenu.findViewById(R.id.tv_gauge_info).setVisibility(
					View.VISIBLE);

			slidingMenu.findViewById(R.id.ib_trial).setVisibility(View.VISIBLE);
			slidingMenu.findViewById(R.id.ib_barbell_shop).setVisibility(
					View.GONE);
		}

		// set profile information

		thumbImage = (CircularImageView) slidingMenu
				.findViewById(R.id.img_thumb_menu);
		TextView tvLevel = (TextView) slidingMenu
				.findViewById(R.id.tv_level_text);
		// These casts throw ClassCastException when the activity passed in is not a BaseActivity.
		tvLevel.setTypeface(((BaseActivity) activity).headingTypeface);
		nameView = (TextView) slidingMenu.findViewById(R.id.tv_name);
		levelView = (TextView) slidingMenu.findViewById(R.id.tv_level);
		levelView.setTypeface(((BaseActivity) activity).headingTypeface);

		TextView tvGauge = (TextView) slidingMenu
				.findViewById(R.id.tv_gauge);
		tvGauge.setTypeface(((BaseActivity) activity).headingTypeface);
		gaugeValueView = (TextView) slidingMenu
				.findViewById(R.id.tv_gauge_value);
		gaugeValueView.setTypeface(((BaseActivity) activity).headingTypeface);
		gaugeBar = (ProgressBar) slidingMenu.findViewById(R.id.pb_gauge);
		// With a maximum of 100 the parsed gauge from updateProfileInfo is used directly as a
		// percent; ProgressBar clamps values outside 0 to 100.
		gaugeBar.setMax(100);

		// The four open and close listeners are given this instance rather than copies of its
		// fields, so any field they read is read when the event fires, after dimView below and
		// intent from navigate have been set.
		slidingMenu.setOnOpenedListener(new MenuOpenListener(this));

		slidingMenu.setOnOpenListener(new MenuOpenFadeInListener(this));

		slidingMenu.setOnCloseListener(new MenuCloseFadeOutListener(this));

		slidingMenu.setOnClosedListener(new MenuCloseNavigationListener(this));

		// highlight the menu entry of the current page
		View v = null;
		// Page numbers 0 to 5 each mark one entry as selected; 10 and any other value mark none,
		// and the challenge entry is never marked here.
		switch (page_num) {
		case 0:
			v = slidingMenu.findViewById(R.id.tv_home);
			v.setSelected(true);
			break;
		case 1:
			v = slidingMenu.findViewById(R.id.tv_training_plan);
			v.setSelected(true);
			break;
		case 2:
			v = slidingMenu.findViewById(R.id.tv_program);
			v.setSelected(true);
			break;
		case 3:
			v = slidingMenu.findViewById(R.id.tv_feed);
			v.setSelected(true);
			break;
		case 4:
			v = slidingMenu.findViewById(R.id.tv_mypage);
			v.setSelected(true);
			break;
		case 5:
			v = slidingMenu.findViewById(R.id.tv_training_item);
			v.setSelected(true);
			break;
		}

		// Looked up in the activity's own layout, not the menu; findViewById returns null when
		// that layout has no view_dim.
		dimView = activity.findViewById(R.id.view_dim);

		// Runs last because it writes to nameView, gaugeValueView, gaugeBar and levelView, which
		// are assigned only above.
		updateProfileInfo();
	}

	/**
	 * onClick calls this for every entry that leads to another screen; it only records the intent
	 * and calls slidingMenu.d(), and starts no activity itself.
	 */
	public void navigate(final Intent intent) {
		this.intent = intent;
		slidingMenu.d();
	}

	public boolean isImageEnabled(){
		return imageEnabled;
	}
	
	public View getMenuContent() {
		return slidingMenu.getContent();
	}

	public void refreshProfile() {
		// The image loads only when imageEnabled holds and the stored login has a non-null,
		// non-empty profile_image; otherwise thumbImage keeps what it already shows. loadLogin is
		// called again for each check.
		if (imageEnabled
				&& LoginManager2.getInstance().loadLogin(activity) != null
				&& LoginManager2.getInstance().loadLogin(activity).getBody().getProfile_image() != null
				&& LoginManager2.getInstance().loadLogin(activity).getBody().getProfile_image().length() > 0) {
			// Picasso loads asynchronously and shows profile_default_img if the load fails; the
			// stored URL first goes through ServerUrlRewriter.rewriteToSecureUrl.
			Picasso.with(activity)
					.load(ServerUrlRewriter.rewriteToSecureUrl(LoginManager2.getInstance().loadLogin(activity).getBody().getProfile_image()))
					.error(R.drawable.profile_default_img)
					.into(thumbImage);
		}

		// d() runs whether or not an image was loaded, the same call navigate makes after storing
		// an intent.
		slidingMenu.d();
	}

	/**
	 * Reads the stored login body on each call, so calling it again after the login data changes
	 * redraws name, gauge and level.
	 */
	public void updateProfileInfo() {
		nameView.setText(LoginManager2.getInstance().loadLogin(activity)
				.getBody().getNickname());
		gaugeValueView.setText(LoginManager2.getInstance().loadLogin(activity)
				.getBody().getBarbell_gauge()
				+ "%");
		// The gauge string is shown with a percent sign and also parsed for the bar, so "45" gives
		// the text "45%" and progress 45; a non-numeric string makes Integer.parseInt throw
		// NumberFormatException.
		int gaugeInt = Integer.parseInt(LoginManager2.getInstance()
				.loadLogin(activity).getBody().getBarbell_gauge());
		gaugeBar.setProgress(gaugeInt);

		// Level "1" shows regular and "2" shows medium; any other value, such as "3" or an empty
		// string, falls through to high.
		if (LoginManager2.getInstance().loadLogin(activity).getBody()
				.getTraining_level().equals("1")) {
			levelView.setText(activity.getString(R.string.regular));
			levelView.setTextColor(activity.getResources().getColor(
					R.color.color_level_regular));
		} else if (LoginManager2.getInstance().loadLogin(activity).getBody()
				.getTraining_level().equals("2")) {
			levelView.setText(activity.getString(R.string.medium));
			levelView.setTextColor(activity.getResources().getColor(
					R.color.color_level_medium));
		} else {
			levelView
					.setText(activity.getString(R.string.high));
			levelView.setTextColor(activity.getResources().getColor(
					R.color.color_level_high));
		}
	}

	@Override
	public void onClick(View v) {
		// This local shadows the intent field; navigate copies it into the field.
		Intent intent = null;
		// Each navigation case first checks whether the activity is already the target screen, or
		// a related one as for challenge and plan, and in that case only refreshes the profile
		// instead of opening the screen again.
		switch (v.getId()) {
		// The close button takes the same refresh path as choosing the current page.
		case R.id.ib_close:
			refreshProfile();
			break;
		case R.id.tv_home:
			if (activity instanceof MainActivity
					|| activity instanceof MainActivity) {
				refreshProfile();
			} else {
				intent = new Intent(activity, MainActivity.class);
				navigate(intent);
			}
			break;
		case R.id.tv_challenge:
			if (activity instanceof ChallengeActivity
					|| activity instanceof ChallengeListActivity
					|| activity instanceof ChallengeMainActivity) {
				refreshProfile();
			} else {
				intent = new Intent(activity, ChallengeActivity.class);
				navigate(intent);
			}
			break;
		case R.id.tv_program:
			if (activity instanceof ProgramListActivity) {
				
				refreshProfile();
			} else {
				intent = new Intent(activity, ProgramListActivity.class);
				navigate(intent);
			}
			break;
		case R.id.tv_training_plan:
			if (activity instanceof TrainingPlanActivity
					|| activity instanceof PlanListActivity) {
				refreshProfile();
			} else {
				intent = new Intent(activity, TrainingPlanActivity.class);
				navigate(intent);
			}
			break;
		case R.id.tv_feed:
			if (activity instanceof FeedActivity) {
				refreshProfile();
			} else {
				intent = new Intent(activity, FeedActivity.class);
				navigate(intent);
			}
			break;
		case R.id.tv_mypage:
			if (activity instanceof MyPageActivity) {
				refreshProfile();
			} else {
				intent = new Intent(activity, MyPageActivity.class);
				navigate(intent);
			}
			break;
		case R.id.tv_training_item:
			if (activity instanceof TrainingItemActivity) {
				refreshProfile();
			} else {
				intent = new Intent(activity, TrainingItemActivity.class);
				navigate(intent);
			}
			break;
		case R.id.ib_barbell_shop:
			// The shop entry always navigates, to a WebViewActivity whose URL_LINK extra carries
			// the token from GymUtils.getToken and the stored member_id as query parameters.
			intent = new Intent(activity, WebViewActivity.class).putExtra(
					"URL_LINK",
					"https://www.fitness-app.example:20443/event/main.do?certify_id="
							+ GymUtils.getToken(activity)
							+ "&member_id="
							+ LoginManager2.getInstance().loadLogin(activity)
									.getBody().getMember_id());
			navigate(intent);
			break;
		// Settings and trial have no current-page check, so they always navigate.
		case R.id.ib_setting:
			intent = new Intent(activity, SettingActivity.class);
			navigate(intent);
			break;
		case R.id.ib_trial:
			intent = new Intent(activity, TrialActivity.class);
			navigate(intent);
			break;
		}
	}
}
