/*
 * Shows the workout feed as either a list or a grid, each inside its own SwipeRefreshLayout, and
 * only one is visible at a time. Five tabs set the feed type that goes with every feed request. On
 * creation the activity first fills ProgramDataCache, requesting whichever of plan, program or
 * challenge lists is still missing, and only then asks for the feed. Each request shows
 * loadingDialog, and its reply arrives through feedHandler. Results from the write and detail
 * screens either reload the feed or patch feedList in place, then notify whichever adapter is
 * visible.
 */
package com.ixravio.descentegym.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.adapter.FeedGridAdapter;
import com.ixravio.descentegym.adapter.FeedListAdapter;
import com.ixravio.descentegym.manager.ProgramDataCache;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.view.FeedDetailBody;
import com.ixravio.descentegym.view.ProfileMenu;
import com.ixravio.descentegym.vo.FeedVo;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class FeedActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout menuLayout;
	private RelativeLayout topMenuLayout;
	private TextView totalTab;
	private TextView trainerTab;
	private TextView authTab;
	private TextView exerciseTab;
	private TextView freeTab;
	private Button listTypeButton;

	/**
	 * Index of the last tab passed to selectTab, 0 to 4 for the known tabs.
	 */
	private int currentTab;
	private TextView feedTitleText;
	private View titleBackground;
	private HorizontalScrollView scrollView;
	ListView listView;
	GridViewWithHeaderAndFooter gridView;
	FeedListAdapter listAdapter;
	FeedGridAdapter gridAdapter;

	RequestFeed requestFeed;
	List<FeedVo> feedList = new ArrayList<FeedVo>();

	LoadingDialog loadingDialog;

	SwipeRefreshLayout listRefresh;
	SwipeRefreshLayout gridRefresh;

	/**
	 * Reset to false by requestFeedList, so a fresh load always starts with paging re-enabled.
	 */
	boolean isLoading = false;
	boolean reachedEnd;
	int deleteFeedId = -1;
	int scrollState;
	boolean needsReload = false;
	int checkedIndex = -1;
	int pendingIndex = -1;
	/**
	 * Feed type sent with each request, kept as the string form of the tab number ("0" to "4");
	 * onCreate starts it at "0" to match the preselected first tab.
	 */
	private String feedType;
	private String[] feedMenuItems;

	/**
	 * Maps a tab index to its tab view and feed type, marks that tab selected, then reloads the
	 * feed from the start; for example, tab 3 gives exerciseTab and type "3".
	 */
	private void selectTab(int tabIndex) {
		currentTab = tabIndex;
		TextView selectedButton = totalTab;
		// This local int hides the field of the same name; the field only receives its string form
		// at the end.
		int feedType = 0;
		switch (currentTab) {
			case 0:
				selectedButton = totalTab;
				feedType = 0;
				break;
			case 1:
				selectedButton = trainerTab;
				feedType = 1;
				break;
			case 2:
				selectedButton = authTab;
				feedType = 2;
				break;
			case 3:
				selectedButton = exerciseTab;
				feedType = 3;
				break;
			case 4:
				selectedButton = freeTab;
				feedType = 4;
				break;
			// Indexes outside 0 to 4 still trigger a reload, but with the previous tab highlight
			// and feed type.
			default:
				// unknown tab: keep the current selection and feed type
				requestFeedList();
				return;
		}

		setSelectedTab(selectedButton);
		this.feedType = String.valueOf(feedType);

		requestFeedList();
	}

	/**
	 * Marks exactly one of the five tabs selected by comparing identities, so a view that is not a
	 * tab clears all of them.
	 */
	private void setSelectedTab(View selectedButton) {
		totalTab.setSelected(selectedButton == totalTab);
		trainerTab.setSelected(selectedButton == trainerTab);
		authTab.setSelected(selectedButton == authTab);
		exerciseTab.setSelected(selectedButton == exerciseTab);
		freeTab.setSelected(selectedButton == freeTab);
	}

	/**
	 * Keeps the floating tab bar either pinned or moving with the visible view's content. Once
	 * that view has scrolled past its first row, the bar sits at the menu height. Otherwise it
	 * sits 195dp plus the first child's top, clamped so it never rises above the menu. For
	 * example, at 2x density 390px plus a top of -300 gives 90, which a 120px menu raises to 120.
	 */
	void updateTopMenuPosition(AbsListView view) {
		if ((listRefresh.getVisibility() == View.VISIBLE && view.getFirstVisiblePosition() > 0) || (gridRefresh.getVisibility() == View.VISIBLE && gridView.getFirstVisiblePosition() > 0)) {
			topMenuLayout.setTranslationY(menuLayout.getHeight());
		} else {
			if (view.getChildCount() > 0) {
				float topPos = GymUtils.dpToPx(this, 195) + view.getChildAt(0).getTop();
				if (topPos < menuLayout.getHeight()) {
					topPos = menuLayout.getHeight();
				}

				topMenuLayout.setTranslationY(topPos);
			}
		}
	}

	/**
	 * Fades in the title background as the first row scrolls up, but only while row 0 is on top.
	 * alpha = (top + 300) / 300, so a top of 0 gives background alpha 0, a top of -150 gives 0.5,
	 * and -300 or beyond clamps to 1.
	 */
	final void updateScrollPosition(AbsListView view, int firstVisibleItem) {
		if (view != null && view.getChildCount() > 0) {
			if (firstVisibleItem == 0) {
				float viewHeight = view.getChildAt(0).getTop() + 300.0F;
				float alpha = viewHeight / 300;
				if (alpha < 0.0F) {
					alpha = 0;
				}

				titleBackground.setAlpha(1.0F - alpha);
			}
		}
	}

	/**
	 * Swaps which SwipeRefreshLayout is visible; onActivityResult and onResume rely on this to
	 * pick the adapter. The button then shows the icon of the other mode, and the newly shown view
	 * jumps back to its top.
	 */
	private void toggleListType() {
		if (listRefresh.getVisibility() == View.VISIBLE) {
			listRefresh.setVisibility(View.INVISIBLE);
			gridRefresh.setVisibility(View.VISIBLE);
			listTypeButton.setBackgroundResource(R.drawable.xml_btn_list);

			gridView.setSelection(0);
		} else {
			listRefresh.setVisibility(View.VISIBLE);
			gridRefresh.setVisibility(View.INVISIBLE);
			listTypeButton.setBackgroundResource(R.drawable.xml_btn_grid);

			listView.setSelection(0);
		}
	}

	private Handler feedHandler = new FeedHandler(this);

	final void refreshUi() {
		// Checks the cache in a fixed order and sends only the first missing request. Presumably
		// it is called again once that request completes, so the feed is requested only when all
		// three lists are present.
		if (ProgramDataCache.getInstance().getPlanList() == null) {
			requestPlan();
		} else if (ProgramDataCache.getInstance().getProgramList() == null) {
			requestProgramList();
		} else if (ProgramDataCache.getInstance().getChallengeList() == null) {
			requestChallengeList();
		} else {
			requestFeedList();
		}
	}

	private void requestChallengeList() {
		requestFeed.RequestChallengeList();
		loadingDialog.show();
	}

	/**
	 * Requests the next page of 30 items, using the last loaded item's feed_id as the cursor. With
	 * an empty list the cursor is 0, as in a fresh load; 161 marks this request apart from the 160
	 * that requestFeedList passes.
	 */
	final void loadMoreFeeds() {
		// 어댑터에 데이터가 더 있음, 추가데이터가 있는지 검색
		int feedNo = 0;
		if (feedList.size() > 0) {
			feedNo = feedList.get(feedList.size() - 1).getFeed_id();
		}

		requestFeed.RequestFeedList(feedNo, feedType, null, null, 30, 161);
		loadingDialog.show();
	}

	private void requestPlan() {
		requestFeed.GetPlan();
		loadingDialog.show();
	}

	private void requestProgramList() {
		requestFeed.GetProgramList();
		loadingDialog.show();
	}

	/**
	 * Starts the feed over from cursor 0 for the current feedType, clearing the paging flags
	 * first.
	 */
	final void requestFeedList() {
		isLoading = false;
		reachedEnd = false;
		requestFeed.RequestFeedList(0, feedType, null, null, 30, 160);
		loadingDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		BaseAdapter adapter;
		if (resultCode == Activity.RESULT_OK) {
			// 222 is the request code onClick uses for FeedCreateActivity, so a successful post
			// reloads the whole feed.
			if (222 == requestCode) {
				requestFeedList();
			} else if (223 == requestCode) {
				if (feedList == null || feedList.size() <= 0) {
					return;
				}

				FeedVo feedVo = (FeedVo) data.getSerializableExtra("FEED_VO");
				if (feedVo == null) {
					return;
				}

				// Replaces the first item whose feed_id matches the returned FeedVo; no match
				// leaves the list unchanged.
				for (int i = 0; i < feedList.size(); i++) {
					if (feedList.get(i).getFeed_id() == feedVo.getFeed_id()) {
						feedList.set(i, feedVo);

						if (listRefresh.getVisibility() == View.VISIBLE) {
							adapter = listAdapter;
						} else {
							adapter = gridAdapter;
						}

						adapter.notifyDataSetChanged();
						break;
					}
				}
			} else if (224 == requestCode) {
				if (data == null) {
					return;
				}

				// VIEW_TYPE chooses the action: 1 replaces the matching item and 2 removes it. Any
				// other value, or a VIEW_ID not found in feedList, changes nothing.
				int mode = data.getIntExtra("VIEW_TYPE", 0);
				int feedId = data.getIntExtra("VIEW_ID", -1);
				int foundIndex = -1;
				for (int i = 0; i < feedList.size(); i++) {
					if (feedList.get(i).getFeed_id() == feedId) {
						foundIndex = i;
						break;
					}
				}

				if (1 == mode) {
					if (foundIndex <= -1) {
						return;
					}

					FeedVo feedVo = (FeedVo) data.getSerializableExtra("FEED_VO");
					if (feedVo == null) {
						return;
					}

					feedList.set(foundIndex, feedVo);

					if (listRefresh.getVisibility() == View.VISIBLE) {
						adapter = listAdapter;
					} else {
						adapter = gridAdapter;
					}

					adapter.notifyDataSetChanged();
				} else if (2 == mode) {
					if (foundIndex <= -1) {
						return;
					}

					feedList.remove(foundIndex);

					if (listRefresh.getVisibility() == View.VISIBLE) {
						adapter = listAdapter;
					} else {
						adapter = gridAdapter;
					}

					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int buttonId = v.getId();
		switch (buttonId) {
			case R.id.btn_list_type:
				toggleListType();
				break;
			case R.id.btn_total:
				selectTab(0);
				break;
			case R.id.btn_trainer:
				selectTab(1);
				break;
			case R.id.btn_auth:
				selectTab(2);
				break;
			case R.id.btn_exercise:
				selectTab(3);
				break;
			case R.id.btn_free:
				selectTab(4);
				break;
			case R.id.btn_feed_menu:
				overlayPanel.refreshProfile();
				break;
			case R.id.btn_feed_write:
				Intent intent = new Intent(this, FeedCreateActivity.class);
				startActivityForResult(intent, 222);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_feed);

		feedType = String.valueOf(0);

		listRefresh = findViewById(R.id.swipeContainer);
		// Both layouts share one listener class, so a pull on either one is handled the same way.
		listRefresh.setOnRefreshListener(new FeedRefreshListener(this));

		listRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

		gridRefresh = findViewById(R.id.swipeContainer2);
		gridRefresh.setOnRefreshListener(new FeedRefreshListener(this));

		gridRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

		feedMenuItems = getResources().getStringArray(R.array.feed_menu);
		feedTitleText = findViewById(R.id.btn_feed);
		titleBackground = findViewById(R.id.bg_title);

		findViewById(R.id.btn_feed_menu).setOnClickListener(this);
		findViewById(R.id.btn_feed_write).setOnClickListener(this);

		topMenuLayout = findViewById(R.id.layer_top_menu);
		menuLayout = findViewById(R.id.layer_menu);
		totalTab = findViewById(R.id.btn_total);
		totalTab.setOnClickListener(this);
		trainerTab = findViewById(R.id.btn_trainer);
		trainerTab.setOnClickListener(this);
		authTab = findViewById(R.id.btn_auth);
		authTab.setOnClickListener(this);
		exerciseTab = findViewById(R.id.btn_exercise);
		exerciseTab.setOnClickListener(this);
		freeTab = findViewById(R.id.btn_free);
		freeTab.setOnClickListener(this);
		listTypeButton = findViewById(R.id.btn_list_type);
		listTypeButton.setOnClickListener(this);

		gridView = findViewById(R.id.feed_grid);
		listView = findViewById(R.id.feed_list);
		scrollView = findViewById(R.id.h_scroll);

		// Each view inflates its own header instance because one View can only be attached to a
		// single parent.
		View emptyHeaderView = View.inflate(this, R.layout.feed_list_empty_header, null);
		listView.addHeaderView(emptyHeaderView);
		listAdapter = new FeedListAdapter(this, new FeedLikeListener(this), new FeedDetailListener(this));
		listView.setAdapter(listAdapter);

		View emptyHeaderView2 = View.inflate(this, R.layout.feed_list_empty_header, null);
		gridView.addHeaderView(emptyHeaderView2);
		gridAdapter = new FeedGridAdapter(this);
		gridView.setAdapter(gridAdapter);

		// Replies to RequestFeed come back through feedHandler. requestFeed and loadingDialog must
		// exist before refreshUi sends the first request.
		requestFeed = new RequestFeed(this, feedHandler);
		loadingDialog = new LoadingDialog(this);
		overlayPanel = new ProfileMenu(this, 3);

		listView.setOnScrollListener(new FeedScrollListener(this));
		gridView.setOnScrollListener(new FeedScrollListener(this));

		// Runs before the first tab is marked selected, and uses the feedType already set to "0"
		// above.
		refreshUi();

		totalTab.setSelected(true);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Only the list's rows hold FeedDetailBody views, so the grid is not walked; only rows
		// currently attached are recycled.
		if (listView != null && listView.getChildCount() > 0) {
			for (int i = 0; i < listView.getChildCount(); i++) {
				View itemView = listView.getChildAt(i);
				FeedDetailBody detailBody = itemView.findViewById(R.id.feed_detail_body);
				if (detailBody != null) {
					detailBody.onRecycle();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		BaseAdapter adapter = null;
		if (feedList != null) {
			if (listRefresh.getVisibility() == View.VISIBLE) {
				adapter = listAdapter;
			} else {
				adapter = gridAdapter;
			}

			adapter.notifyDataSetChanged();
		}
	}
}
