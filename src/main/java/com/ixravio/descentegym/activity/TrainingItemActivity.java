/*
 * Shows training items in three level grids (light, intense and extreme), optionally narrowed to
 * one category picked from a popup menu. onCreate wires the buttons and grids, asks RequestFeed
 * for the item list with this activity's handler, and shows a loading dialog while the request
 * runs. Pressing a level button calls showCategory, which rebuilds the three level lists from the
 * full items list and puts a fresh adapter on the matching grid. categoryIndex, the level lists
 * and selectedButton are shared between the click handling and the regrouping, and the three lists
 * must be non-null before showCategory runs.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.adapter.TrainingAdapter;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.MenuPopup;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.TrainingItem;

import java.util.ArrayList;
import java.util.List;

public class TrainingItemActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	TrainingAdapter adapter;
	/**
	 * Created when the field is initialized, so it already exists when onCreate builds the
	 * RequestFeed that reports to it.
	 */
	private Handler handler = new TrainingItemHandler(this);
	RequestFeed feed;
	LoadingDialog loadingDialog;

	/**
	 * Full, unfiltered item list; every regrouping starts again from it, so filtering never loses
	 * items.
	 */
	ArrayList<TrainingItem> items;
	List<TrainingItem> lightItems;
	List<TrainingItem> intenseItems;
	List<TrainingItem> extremeItems;
	String[] categories;
	/**
	 * Zero means no category filter; any other value is compared with each item's type as a
	 * decimal string, and it is also the index of the label in categories.
	 */
	int categoryIndex = 0;
	GridView lightGrid;
	GridView intenseGrid;
	GridView extremeGrid;

	TextView lightButton;
	TextView intenseButton;
	TextView extremeButton;
	TextView categoryText;
	TextView selectedButton;
	View layoutAll;

	// Splits the items by level, filtered by the selected category, and shows
	// the grid that belongs to the pressed button.
	final void showCategory(TextView button, ArrayList<TrainingItem> items) {

		// Clear all three first so that exactly one level button ends up selected.
		lightButton.setSelected(false);
		intenseButton.setSelected(false);
		extremeButton.setSelected(false);
		button.setSelected(true);

		// Emptying the lists first keeps repeated calls from adding the same items twice.
		lightItems.clear();
		intenseItems.clear();
		extremeItems.clear();
		for (TrainingItem item : items) {

			List<TrainingItem> group = null;
			// With no filter every item lands in a group: level "1" goes to light, "2" to intense,
			// and any other level to extreme.
			if (categoryIndex == 0) {
				if (item.getLevel().equals("1")) {
					group = lightItems;
				} else if (item.getLevel().equals("2")) {
					group = intenseItems;
				} else {
					group = extremeItems;
				}
			} else {
				// With a filter, only items whose type matches are kept. For example,
				// categoryIndex 3 keeps only type "3" items and splits them by level the same way;
				// a type "2" item is skipped.
				if (item.getLevel().equals("1")
						&& item.getType().equals(categoryIndex + "")) {
					group = lightItems;
				} else if (item.getLevel().equals("2")
						&& item.getType().equals(categoryIndex + "")) {
					group = intenseItems;
				} else if (item.getType().equals(categoryIndex + "")) {
					group = extremeItems;
				} else {
					continue;
				}
			}
			group.add(item);
		}

		// All grids are hidden first, so only the grid for the pressed button is shown afterwards.
		lightGrid.setVisibility(View.GONE);
		intenseGrid.setVisibility(View.GONE);
		extremeGrid.setVisibility(View.GONE);
		GridView selected = null;
		// The adapter is rebuilt on every call over the freshly filtered list. An id other than
		// the three level buttons returns early and leaves all grids hidden.
		switch (button.getId()) {
		case R.id.btn_light:
			adapter = new TrainingAdapter(this, lightItems);
			lightGrid.setAdapter(adapter);
			selected = lightGrid;
			break;
		case R.id.btn_intense:
			adapter = new TrainingAdapter(this, intenseItems);
			intenseGrid.setAdapter(adapter);
			selected = intenseGrid;
			break;
		case R.id.btn_extreme:
			adapter = new TrainingAdapter(this, extremeItems);
			extremeGrid.setAdapter(adapter);
			selected = extremeGrid;
			break;
		default:
			return;
		}
		selected.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_menu:
			overlayPanel.refreshProfile();
			break;
		case R.id.iv_go_eshop:

			// Hands the shop page to whatever app handles ACTION_VIEW for the URL.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://mshop.example/index.do"));
			startActivity(intent);

			break;
		case R.id.layout_all: {

			Rect location = new Rect();
			layoutAll.getGlobalVisibleRect(location);
			// The popup gets the category labels and the current index, and reports the user's
			// pick to TrainingItemSelectListener.
			MenuPopup popup = new MenuPopup(this, categories, categoryIndex,
					new TrainingItemSelectListener(this));
			// The popup's x offset is the screen width in dp minus 190, converted to pixels. A
			// 360dp screen gives 170dp; y is fixed at 256dp.
			int width = getResources().getConfiguration().screenWidthDp;
			width -= 170;
			width -= 20;
			popup.showAt(GymUtils.dpToPx(this, width),
					GymUtils.dpToPx(this, 256));
		}
		break;
		case R.id.btn_light:
		case R.id.btn_intense:
		case R.id.btn_extreme:
			// The pressed button is kept so a later regroup can reuse it.
			selectedButton = (TextView) view;
			showCategory(selectedButton, items);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_training_item);

		((TextView) this.findViewById(R.id.tv_title))
				.setText(getString(R.string.training_item));

		findViewById(R.id.ib_menu).setOnClickListener(this);
		findViewById(R.id.iv_go_eshop).setOnClickListener(this);
		findViewById(R.id.layout_all).setOnClickListener(this);
		layoutAll = findViewById(R.id.layout_all);

		lightButton = ((TextView) findViewById(R.id.btn_light));
		lightButton.setOnClickListener(this);
		lightButton.setTypeface(headingTypeface);

		intenseButton = ((TextView) findViewById(R.id.btn_intense));
		intenseButton.setOnClickListener(this);
		// Intense starts marked as selected, while the intense and extreme grids start hidden.
		intenseButton.setSelected(true);
		intenseButton.setTypeface(headingTypeface);

		categoryText = (TextView) findViewById(R.id.tv_category);

		extremeButton = ((TextView) findViewById(R.id.btn_extreme));
		extremeButton.setOnClickListener(this);
		extremeButton.setTypeface(headingTypeface);

		lightGrid = (GridView) findViewById(R.id.gv_light);
		lightGrid.setOnItemClickListener(this);

		intenseGrid = ((GridView) findViewById(R.id.gv_intense));
		intenseGrid.setOnItemClickListener(this);
		intenseGrid.setVisibility(View.GONE);

		extremeGrid = ((GridView) findViewById(R.id.gv_extreme));
		extremeGrid.setOnItemClickListener(this);
		extremeGrid.setVisibility(View.GONE);

		feed = new RequestFeed(this, handler);
		loadingDialog = new LoadingDialog(this);

		// Category labels come from resources, and entry 0 is the unfiltered label shown first.
		categories = getResources().getStringArray(R.array.shop_category);

		categoryText.setText(categories[categoryIndex]);

		overlayPanel = new com.ixravio.descentegym.view.ProfileMenu(this, 5);

		// The same request is sent on every creation, with the loading dialog shown while it is
		// pending.
		feed.GetProecutList("0", "0");
		loadingDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.gv_light:

			break;
		case R.id.gv_intense:

			break;
		case R.id.gv_extreme:

			break;

		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
