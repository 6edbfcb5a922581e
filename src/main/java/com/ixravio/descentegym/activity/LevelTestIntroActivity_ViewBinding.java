/*
 * Finds five required buttons in the given view and gives each one a listener built from this
 * binding and the target activity. Each description string names the target method it belongs to
 * and appears in the exception findRequiredView throws when a view is missing. unbind clears the
 * target first, then detaches each listener and drops the view references, so the activity and its
 * views are no longer held here.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixravio.descentegym.R;

public class LevelTestIntroActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can release it.
     */
    private LevelTestIntroActivity target;
    private View levelTestButton;
    private View quickLevelTestButton;
    private View playVideoButton;
    private View backButton;
    private View menuButton;

    @UiThread
    public LevelTestIntroActivity_ViewBinding(LevelTestIntroActivity target, View source) {
        this.target = target;
        this.levelTestButton = Utils.findRequiredView(source, R.id.btn_level_test, "method 'onClickLevelTest'");
        this.levelTestButton.setOnClickListener(new LevelTestIntroClickListener(this, target));
        this.quickLevelTestButton = Utils.findRequiredView(source, R.id.btn_quick_level_test, "method 'onClickQuickLevelTest'");
        this.quickLevelTestButton.setOnClickListener(new QuickLevelTestClickListener(this, target));

        this.playVideoButton = Utils.findRequiredView(source, R.id.btn_play_video, "method 'onClickPlayVideo'");
        this.playVideoButton.setOnClickListener(new LevelTestIntroPlayVideoClickListener(this, target));

        this.backButton = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        this.backButton.setOnClickListener(new LevelTestIntroBackClickListener(this, target));

        this.menuButton = Utils.findRequiredView(source, R.id.btn_menu, "method 'onClickMenu'");
        this.menuButton.setOnClickListener(new LevelTestMenuClickListener(this, target));
    }

    @Override
    public void unbind() {
        this.target = null;
        this.levelTestButton.setOnClickListener(null);
        this.levelTestButton = null;
        this.quickLevelTestButton.setOnClickListener(null);
        this.quickLevelTestButton = null;
        this.playVideoButton.setOnClickListener(null);
        this.playVideoButton = null;
        this.backButton.setOnClickListener(null);
        this.backButton = null;
        this.menuButton.setOnClickListener(null);
        this.menuButton = null;
    }
}
