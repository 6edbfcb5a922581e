/*
 * Holds the popups and network objects that SettingHandler and the setting listeners reach through
 * the activity reference they are given, so these fields stay package-visible. requestFeed is
 * built in onCreate with SettingHandler, so that handler receives this screen's server replies.
 * Each confirmation popup is built anew on every tap, and its buttons act through the listener
 * classes.
 */
package com.ixravio.descentegym.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CommonPopup;

/**
 * Settings: reset the training plan (after a confirmation; SettingHandler takes the reply) and log
 * out (after a confirmation; SettingLogoutClickListener signs out and returns to the sign-in
 * choice).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    // The reset confirmation, or the server's message when the reset fails.
    CommonPopup infoDialog;
    /**
     * The logout confirmation, rebuilt on each tap of the logout row.
     */
    CommonPopup logoutDialog;
    /**
     * Announces the finished plan reset; its OK button runs ResetPlanClickListener.
     */
    CommonPopup initPlanDoneDialog;
    LoadingDialog loadingDialog;
    RequestFeed requestFeed;
    /**
     * Created with the activity, so it exists before onCreate hands it to RequestFeed.
     */
    private Handler handler = new SettingHandler(this);

    /**
     * Each call builds a fresh one-button popup and replaces infoDialog, so
     * SettingDialogDismissListener acts on the latest one.
     */
    final void showInfo(String message) {
        infoDialog = new CommonPopup(this, getString(R.string.info), message, getString(android.R.string.ok), null,
                new SettingDialogDismissListener(this), null);
        infoDialog.show();
    }

    final void showInitPlanDoneDialog() {
        initPlanDoneDialog = new CommonPopup(this, getString(R.string.info), getString(R.string.init_plan_done),
                getString(android.R.string.ok), null, new ResetPlanClickListener(this), null);
        initPlanDoneDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_reset_plan:
                // By argument order, cancel goes to SettingDialogCancelListener and OK to
                // SettingResetPlanClickListener. The reset is sent only through OK.
                infoDialog = new CommonPopup(this, getString(R.string.info), getString(R.string.reset_plan_confirm),
                        getString(R.string.cancel), getString(R.string.ok),
                        new SettingDialogCancelListener(this), new SettingResetPlanClickListener(this));
                infoDialog.show();
                break;
            case R.id.tv_logout:
                // Same layout as the reset popup; only OK reaches SettingLogoutClickListener.
                logoutDialog = new CommonPopup(this, getString(R.string.info), getString(R.string.logout_confirm),
                        getString(R.string.cancel), getString(R.string.ok),
                        new SettingDismissListener(this), new SettingLogoutClickListener(this));
                logoutDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        findViewById(R.id.ib_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.setting_title);
        findViewById(R.id.tv_reset_plan).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);

        // Must run before any listener sends a request, since requestFeed is null until here.
        requestFeed = new RequestFeed(this, handler);
        loadingDialog = new LoadingDialog(this);
    }
}
