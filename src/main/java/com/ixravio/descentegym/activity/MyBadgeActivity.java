/*
 * Shows the signed-in user's training level and up to three chosen badges, read from the saved
 * login, plus a grid of all badges. onCreate binds the level views, and then setupBadgeViews draws
 * the level and the chosen slots and binds the grid, after which the grid's click listener is
 * attached. onResume requests the badge list through the feed, with replies going to
 * MyBadgeHandler. The modify text opens MyBadgeEditActivity for result 10006, and on return the
 * slots are redrawn from the updated login, while a grid tap opens a detail popup.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.adapter.MyBadgeAdapter;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.BadgeDetailPopup;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.BadgeItem;

import java.util.List;

public class MyBadgeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    TextView levelText;
    ImageButton levelButton;

    ImageButton badgeButton1;
    ImageButton badgeButton2;
    ImageButton badgeButton3;

    BadgeDetailPopup badgeDetailDialog;

    GridView badgeGrid;
    MyBadgeAdapter badgeAdapter;

    /**
     * Iterated in onItemClick, so it must be set before any grid cell is tapped.
     */
    List<BadgeItem> badgeItems;

    RequestFeed feed;
    LoadingDialog loader;

    private Handler handler = new MyBadgeHandler(this);

    /**
     * Reads the saved login again on every call, which is why it also serves as the refresh after
     * editing. It needs levelText and levelButton to be bound first.
     */
    private void setupBadgeViews() {
        // Level "1" is regular and "2" is medium, and any other value falls through to high.
        if (LoginManager2.getInstance().loadLogin(this).getBody().getTraining_level().equals("1")) {
            levelText.setText(getString(R.string.regular));
            levelText.setTextColor(getResources().getColor(R.color.color_level_regular));
            levelButton.setBackgroundResource(R.drawable.badge_mylevel_regular_l);
        } else if (LoginManager2.getInstance().loadLogin(this).getBody().getTraining_level().equals("2")) {
            levelText.setText(getString(R.string.medium));
            levelText.setTextColor(getResources().getColor(R.color.color_level_medium));
            levelButton.setBackgroundResource(R.drawable.badge_mylevel_medium_l);

        } else {
            levelText.setText(getString(R.string.high));
            levelText.setTextColor(getResources().getColor(R.color.color_level_high));
            levelButton.setBackgroundResource(R.drawable.badge_mylevel_high_l);
        }

        badgeButton1 = (ImageButton) findViewById(R.id.ib_badge_1);
        badgeButton1.setOnClickListener(this);

        badgeButton2 = (ImageButton) findViewById(R.id.ib_badge_2);
        badgeButton2.setOnClickListener(this);

        badgeButton3 = (ImageButton) findViewById(R.id.ib_badge_3);
        badgeButton3.setOnClickListener(this);

        // All three slots are reset to the placeholder before the chosen icons are applied, so a
        // slot cleared in the editor goes back to empty on refresh instead of keeping its old
        // icon.
        badgeButton1.setBackgroundResource(R.drawable.mypage_badge_selection_position);
        badgeButton2.setBackgroundResource(R.drawable.mypage_badge_selection_position);
        badgeButton3.setBackgroundResource(R.drawable.mypage_badge_selection_position);

        // A badge id of "-1" marks an empty slot. Otherwise the id is one-based and is shifted to
        // index the icon array, so badge "5" uses mediumBadgeIcons[4].
        if (!LoginManager2.getInstance().loadLogin(this).getBody().getBadge_01().equals("-1")) {
            int buttonBackground = Integer.parseInt(LoginManager2.getInstance().loadLogin(this).getBody().getBadge_01()) - 1;
            badgeButton1.setBackgroundResource(GymUtils.mediumBadgeIcons[buttonBackground]);
        }

        if (!LoginManager2.getInstance().loadLogin(this).getBody().getBadge_02().equals("-1")) {
            int buttonBackground = Integer.parseInt(LoginManager2.getInstance().loadLogin(this).getBody().getBadge_02()) - 1;
            badgeButton2.setBackgroundResource(GymUtils.mediumBadgeIcons[buttonBackground]);
        }

        if (!LoginManager2.getInstance().loadLogin(this).getBody().getBadge_03().equals("-1")) {
            int buttonBackground = Integer.parseInt(LoginManager2.getInstance().loadLogin(this).getBody().getBadge_03()) - 1;
            badgeButton3.setBackgroundResource(GymUtils.mediumBadgeIcons[buttonBackground]);
        }

        findViewById(R.id.tv_selection_modify).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_selection_modify)).setTypeface(headingTypeface);

        // The grid is bound here, so onCreate can attach its item listener only after this method
        // returns.
        badgeGrid = (GridView) findViewById(R.id.gv_badge);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10006 matches the request code used to start MyBadgeEditActivity. The result code is not
        // checked, so the slots are redrawn even when the editor was left with back.
        if (requestCode == 10006) {
            setupBadgeViews();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_badge);

        findViewById(R.id.ib_back).setOnClickListener(this);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.more_show_badge);

        ((TextView) findViewById(R.id.tv_lv)).setTypeface(headingTypeface);

        ((TextView) findViewById(R.id.tv_selection_badge)).setTypeface(headingTypeface);
        ((TextView) findViewById(R.id.tv_badge)).setTypeface(headingTypeface);

        levelText = (TextView) findViewById(R.id.tv_level_badge);
        levelText.setTypeface(headingTypeface);
        levelButton = (ImageButton) findViewById(R.id.ib_level_badge);
        levelButton.setOnClickListener(this);

        setupBadgeViews();

        feed = new RequestFeed(this, handler);
        loader = new LoadingDialog(this);

        badgeGrid.setOnItemClickListener(MyBadgeActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the badge list again each time the screen comes back into view, with the loader
        // showing meanwhile.
        feed.GetMyBadgeList();
        loader.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_selection_modify:
                Intent intent = new Intent(MyBadgeActivity.this, MyBadgeEditActivity.class);
                startActivityForResult(intent, 10006);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BadgeItem mBadgeItem = null;
        for (BadgeItem tempBadgeItem : badgeItems) {
            if (tempBadgeItem.getBadge_id().equals(String.valueOf(GymUtils.badgeOrder[position]))) {
                mBadgeItem = tempBadgeItem;
                break;
            }
        }

        badgeDetailDialog = new BadgeDetailPopup(this, GymUtils.badgeOrder[position] - 1, mBadgeItem);
        badgeDetailDialog.show();
    }
}
