/*
 * Offers three entry points: the full level test list, the quick level test, and the
 * practice-video chooser, which is started with EXTRA_FROM_MY_PAGE set to true; back finishes this
 * screen. The click methods are reached through listeners that ButterKnife.bind attaches, so bind
 * must follow setContentView.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixravio.descentegym.R;

public class LevelTestIntroActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_level_test_type);
        ButterKnife.bind(this);
    }

    void onClickLevelTest() {
        startActivity(new Intent(this, LevelTestListActivity.class));
    }

    void onClickQuickLevelTest() {
        startActivity(new Intent(this, QuickLevelTestActivity.class));
    }

    void onClickPlayVideo() {
        Intent intent = new Intent(this, ChoosePracticeVideoActivity.class);
        intent.putExtra(ChoosePracticeVideoActivity.EXTRA_FROM_MY_PAGE, true);
        startActivity(intent);
    }

    void onClickBack() {
        finish();
    }

    void onClickMenu() {

    }
}
