/*
 * Lets the user pick which badges to feature. The grid is filled from the badge list in the saved
 * login, and checkbox changes come back through onCheckedChanged, which updates the adapter's
 * checked states and the count text. The save text sends the chosen ids through the feed. Replies
 * go to MyBadgeEditHandler, which holds this activity, and messages appear through showMessage.
 */
package com.ixravio.descentegym.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.adapter.BadgeSelectAdapter;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.vo.BadgeItem;

import java.util.ArrayList;

public class MyBadgeEditActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	TextView selectedCountText;

	GridView badgeGrid;
	BadgeSelectAdapter badgeAdapter;

	ArrayList<BadgeItem> badgeItems;

	/**
	 * Slot ids sent on save, where "-1" means an empty slot, the same marker MyBadgeActivity
	 * reads.
	 */
	String selectedBadgeId1 = "-1";
	String selectedBadgeId2 = "-1";
	String selectedBadgeId3 = "-1";

	CommonPopup messageDialog;

	RequestFeed feed;
	LoadingDialog loader;

	private Handler handler = new MyBadgeEditHandler(this);

	void showMessage(String msg) {
		// Built once with empty content and then reused, so a null msg reshows whatever content it
		// had last.
		if (messageDialog == null)
			messageDialog = new CommonPopup(this, getString(R.string.info), "", getString(android.R.string.ok), null, new MyBadgeEditCancelListener(this), null);

		if (msg != null) {
			messageDialog.setContent(msg);
		}

		messageDialog.show();
	}

	/**
	 * Checked items fill slots 1 to 3 in list order. Every checked item after the third overwrites
	 * slot 3, so the last one wins. The slots are reset to "-1" first, so a slot left unfilled is
	 * sent as empty.
	 */
	private void saveSelectedBadges() {
		selectedBadgeId1 = "-1";
		selectedBadgeId2 = "-1";
		selectedBadgeId3 = "-1";
		int count = 0;
		// Checked states are indexed like badgeItems because the adapter was built from that list,
		// so index i names the same badge in both.
		for (int i = 0; i < badgeAdapter.getCheckedStates().size(); i++) {
			Boolean isChecked = (Boolean) badgeAdapter.getCheckedStates().get(i);

			if (isChecked) {
				if (count == 0) {
					selectedBadgeId1 = badgeItems.get(i).getBadge_id();
				} else if (count == 1) {
					selectedBadgeId2 = badgeItems.get(i).getBadge_id();
				} else {
					selectedBadgeId3 = badgeItems.get(i).getBadge_id();
				}

				count++;
			}
		}
		feed.SetInportantBadge(selectedBadgeId1, selectedBadgeId2, selectedBadgeId3);
		loader.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_badge_edit);

		findViewById(R.id.ib_back).setOnClickListener(this);

		((TextView) findViewById(R.id.tv_title)).setText(R.string.change_selected_badge);
		((TextView) findViewById(R.id.tv_save)).setText(Html.fromHtml(getString(R.string.badge_save)));
		((TextView) findViewById(R.id.tv_badge)).setTypeface(headingTypeface);

		((TextView) findViewById(R.id.tv_selected_badge_count)).setTypeface(headingTypeface);
		((TextView) findViewById(R.id.tv_divide_3)).setTypeface(headingTypeface);

		selectedCountText = (TextView) findViewById(R.id.tv_selected_badge_count);

		badgeGrid = (GridView) findViewById(R.id.gv_badge);

		// The list comes from the saved login, so the grid shows the badges known when the login
		// was last saved.
		badgeItems = (ArrayList<BadgeItem>) LoginManager2.getInstance().loadLogin(this).getBody().getList_badge();

		badgeAdapter = new BadgeSelectAdapter(MyBadgeEditActivity.this, badgeItems, this);
		badgeGrid.setAdapter(badgeAdapter);

		// Starts the counter from the adapter's initial checked states.
		selectedCountText.setText("" + badgeAdapter.countChecked());

		findViewById(R.id.tv_save).setOnClickListener(this);

		feed = new RequestFeed(this, handler);
		loader = new LoadingDialog(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.ib_back:
				finish();
				break;
			case R.id.tv_save:
				saveSelectedBadges();
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each button's tag holds its item position as an Integer and picks the entry to update.
		// The grid is then redrawn and the count recomputed from all states.
		badgeAdapter.getCheckedStates().set(((Integer) buttonView.getTag()), Boolean.valueOf(isChecked));
		badgeAdapter.notifyDataSetChanged();
		selectedCountText.setText("" + badgeAdapter.countChecked());
	}
}
