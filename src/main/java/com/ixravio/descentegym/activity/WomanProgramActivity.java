/*
 * Shows one women's program, chosen by the TAG_WOMAN_ID intent extra. onCreate binds the views,
 * builds a RequestFeed that reports to WomanProgramHandler, and requests the program while a
 * loading dialog shows. The play button opens VideoActivity with the program's movie URL and logs
 * an analytics event. showMessage displays a single reused info popup, and the menu button
 * refreshes the profile overlay.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.view.ProfileMenu;
import com.ixravio.descentegym.vo.WomanProgramVo;
import com.google.android.gms.analytics.HitBuilders;

public class WomanProgramActivity extends BaseActivity implements View.OnClickListener {

    private Handler handler = new WomanProgramHandler(this);

    RequestFeed requestFeed;
    LoadingDialog loadingDialog;

    TextView titleView;

    WomanProgramVo program;
    int womanId;

    CommonPopup messageDialog;

    ImageView videoImage;
    ImageView descImage;
    ImageButton playButton;

    /**
     * The popup is built once, with the first message. Later calls reuse it and replace the text
     * only when msg is not null, so a null msg shows the previous text again.
     */
    void showMessage(String msg)
    {
        if (messageDialog == null)
            messageDialog = new CommonPopup(this, getString(R.string.info), msg, getString(android.R.string.ok), null, new WomanProgramDismissListener(this), null);

        if (msg != null)
            messageDialog.setContent(msg);

        messageDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_menu:
                overlayPanel.refreshProfile();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_play:
                // Taps are ignored until program is set and has a movie URL.
                if (program == null || program.getBody().getMov_url() == null)
                    return;
                Intent intent = new Intent(getBaseActivity(), VideoActivity.class);
                intent.putExtra("URI_TAG", program.getBody().getMov_url());
                startActivity(intent);

                // The label is the program id as text; for example, womanId 7 gives "7".
                tracker.trackSelectContent(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.ga_category_9))
                        .setAction(getString(R.string.ga_action_woman_play))
                        .setLabel("" + womanId)
                        .build());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_woman_program);

        requestFeed = new RequestFeed(this, handler);
        loadingDialog = new LoadingDialog(this);

        // A value of -1 means the extra is missing, and then no request is made and the dialog is
        // not shown.
        womanId = getIntent().getIntExtra("TAG_WOMAN_ID", -1);

        if (womanId != -1)
        {
            loadingDialog.show();
            requestFeed.GetWomanProgram(womanId);
        }

        descImage = (ImageView) findViewById(R.id.iv_desc);
        videoImage = (ImageView) findViewById(R.id.iv_video);
        playButton = (ImageButton) findViewById(R.id.btn_play);

        titleView = (TextView) findViewById(R.id.tv_title);

        findViewById(R.id.btn_play).setOnClickListener(this);
        findViewById(R.id.btn_menu).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        findViewById(R.id.btn_menu).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_logo).setVisibility(View.INVISIBLE);

        // overlayPanel is inherited from BaseActivity and is used by the menu button's click.
        overlayPanel = new ProfileMenu(this, 1);
    }
}
