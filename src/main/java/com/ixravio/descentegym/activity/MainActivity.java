/*
 * Hosts the main screen: onCreate binds the news, navigation, item and banner views, wires the
 * plan, program and menu buttons to onClick, creates the profile overlay, the request feed and the
 * loading dialog, and then asks for storage write permission. Each onResume asks the feed for
 * event banners and a list with arguments "0", "0" and shows the loader, with replies going to
 * MainMessageHandler, which holds this activity. A denied permission result raises a popup whose
 * listeners also hold this activity.
 */
package com.ixravio.descentegym.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.view.ProfileMenu;
import com.ixravio.descentegym.vo.EventBannerListVo;
import com.ixravio.descentegym.vo.MainIssueTrainingVo;

public class MainActivity extends BaseActivity implements View.OnClickListener {
	LinearLayout navigationLayer;
	View newsLayer;
	EventBannerListVo eventBanners;

	ViewPager itemPager;
	ViewPager bannerPager;

	RequestFeed feed;

	LoadingDialog loader;

	CommonPopup alertDialog;
	CommonPopup permissionDialog;

	/**
	 * Created at construction, so it already exists when onCreate hands it to the feed.
	 */
	private Handler handler = new MainMessageHandler(this);

	/**
	 * Passed to requestPermissions and returned as requestCode in onRequestPermissionsResult,
	 * which does not check it.
	 */
	private final int permissionRequestCode = 2000;

	MainIssueTrainingVo issueTraining;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		newsLayer = (LinearLayout) findViewById(R.id.layer_news);

		navigationLayer = (LinearLayout) findViewById(R.id.layer_navigation);

		itemPager = (ViewPager) findViewById(R.id.item_view_pager);

		bannerPager = (ViewPager) findViewById(R.id.view_pager);
		bannerPager.setClipToPadding(false);
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));

		// 플랜
		findViewById(R.id.btn_plan).setOnClickListener(this);
		// 프로그램
		findViewById(R.id.btn_program).setOnClickListener(this);
		// 메뉴
		findViewById(R.id.btn_menu).setOnClickListener(this);

		overlayPanel = new ProfileMenu(this, 0);

		feed = new RequestFeed(this, handler);
		loader = new LoadingDialog(this);

		ensureStoragePermission();
	}

	/**
	 * Returns true when the permission is missing and a request was just issued, and false when it
	 * is already granted. The answer arrives later in onRequestPermissionsResult, and onCreate
	 * ignores the return value.
	 */
	final boolean ensureStoragePermission() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
			return true;
		} else
			return false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Android can deliver an empty result array when the request is interrupted, and nothing
		// is shown then.
		if (grantResults.length > 0) {
			// one popup per leading denied result, stopping at the first granted one
			for (int idx = 0; idx < grantResults.length && grantResults[idx] != PackageManager.PERMISSION_GRANTED; idx++) {
				permissionDialog = new CommonPopup(this, getString(R.string.info), getString(R.string.permission_not_grant), getString(R.string.ok), getString(R.string.permission_again),
						new MainDialogDismissListener(this), new MainDialogConfirmListener(this));
				permissionDialog.show();
			}
		}
	}

	void showMessage(String msg) {
		// The dialog is built on first use and then reused, so later calls only swap its content,
		// and a null msg reshows the previous text.
		if (alertDialog == null)
			alertDialog = new CommonPopup(this, getString(R.string.info), msg, getString(android.R.string.ok), null, new MainDialogCancelListener(this), null);

		if (msg != null) {
			alertDialog.setContent(msg);
		}

		alertDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every return to the screen, so banners and the list are fetched again each time,
		// and the loader is shown after both requests are queued.
		feed.GetEventBanner();
		feed.GetProecutList("0", "0");
		loader.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Marks the icon at highlightPosition as selected and every other one as unselected. For
	 * example, with three children and position 1, only the middle icon is selected. A position
	 * outside the child range leaves all icons unselected.
	 */
	void highlightNavigation(int highlightPosition) {
		for (int idx = 0; idx < navigationLayer.getChildCount(); idx++) {
			View naviIcon = navigationLayer.getChildAt(idx);
			if (naviIcon == null)
				continue;
			ImageView icon = (ImageView) naviIcon.findViewById(R.id.iv_navi);
			icon.setSelected(highlightPosition == idx);

		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			// back
			case R.id.btn_back:
				finish();
				break;
			// plan
			case R.id.btn_plan:
				intent = new Intent(this, TrainingPlanActivity.class);
				startActivity(intent);
				break;
			// program
			case R.id.btn_program:
				intent = new Intent(this, ProgramListActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_menu:
				overlayPanel.refreshProfile();
				break;
			case R.id.btn_issue_training:
				// Without loaded issue training data the tap is ignored instead of opening
				// IssueProgramActivity with no extra.
				if (issueTraining == null)
					return;
				intent = new Intent(this, IssueProgramActivity.class);
				intent.putExtra("TAG_ISSUE_PROGRAM", issueTraining);
				startActivity(intent);
				break;
		}
	}
}
