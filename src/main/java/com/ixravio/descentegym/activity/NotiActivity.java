/*
 * Shows one notice image from the NotiItem passed under "NOTI_ITEM". Tapping the image opens its
 * link in WebViewActivity when one exists. The close button finishes the screen and, if the
 * checkbox is ticked, appends the notice id to the list of notice ids saved through GymUtils.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.vo.NotiItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NotiActivity extends BaseActivity implements View.OnClickListener
{
    CheckBox dontShowAgainBox;
    NotiItem notiItem;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(final View paramView) {
        Intent intent;
        switch (paramView.getId())
        {
            case R.id.ib_close:
                finish();

                // The id is appended without a duplicate check, so a repeated id is stored again.
                // finish only marks the activity to close, so this still runs.
                if (dontShowAgainBox.isChecked()) {
                    ArrayList<String> events = GymUtils.getNaverShowEvents(this);
                    events.add(notiItem.getNotice_id());
                    GymUtils.saveNaverShowEvents(this, events);
                }
                break;

            case R.id.iv_noti:
                // A null or empty link makes the image tap do nothing.
                if (notiItem.getLink_url() != null && notiItem.getLink_url().length() > 0)
                {
                    intent = new Intent(this, WebViewActivity.class).putExtra("URL_LINK", notiItem.getLink_url());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_noti);

        // The caller must supply the NotiItem; its image URL is rewritten by ServerUrlRewriter
        // before Picasso loads it.
        notiItem = (NotiItem) getIntent().getSerializableExtra("NOTI_ITEM");

        ImageView btnNoti = (ImageView)findViewById(R.id.iv_noti);
        Picasso.with(this).load(ServerUrlRewriter.rewriteToSecureUrl(notiItem.getImage_url())).into(btnNoti);
        btnNoti.setOnClickListener(this);

        dontShowAgainBox = (CheckBox)findViewById(R.id.cb_checkbox);

        findViewById(R.id.ib_close).setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Passing 0, 0 turns off the transition animation as the screen pauses.
        overridePendingTransition(0, 0);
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
