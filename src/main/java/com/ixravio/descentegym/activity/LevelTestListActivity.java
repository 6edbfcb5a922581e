/*
 * Menu screen for the level test. onCreate sets the heading fonts, parses the start label as HTML
 * and routes every button to the single onClick switch. It also posts a LevelTestListRunnable to
 * run one second later. A click finishes the screen, shows the guide popup, opens
 * LevelTestActivity for the full test, or plays one of five test videos in VideoActivity.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.popup.LevelGuidePopup;

public class LevelTestListActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_test_list);

        TextView btnStart = (TextView) findViewById(R.id.btn_start);
        btnStart.setText(Html.fromHtml(getString(R.string.level_test_start_text)));

        ((TextView) findViewById(R.id.tv_fitness_test)).setTypeface(headingTypeface);
        ((TextView) findViewById(R.id.tv_test_1)).setTypeface(headingTypeface);
        ((TextView) findViewById(R.id.tv_test_2)).setTypeface(headingTypeface);
        ((TextView) findViewById(R.id.tv_test_3)).setTypeface(headingTypeface);
        ((TextView) findViewById(R.id.tv_test_4)).setTypeface(headingTypeface);
        ((TextView) findViewById(R.id.tv_test_5)).setTypeface(headingTypeface);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_test_1).setOnClickListener(this);
        findViewById(R.id.btn_test_2).setOnClickListener(this);
        findViewById(R.id.btn_test_3).setOnClickListener(this);
        findViewById(R.id.btn_test_4).setOnClickListener(this);
        findViewById(R.id.btn_test_5).setOnClickListener(this);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_guide).setOnClickListener(this);

        // A Handler built without arguments uses the current thread's looper, so the runnable runs
        // on the UI thread after 1000 ms.
        new Handler().postDelayed(new LevelTestListRunnable(this), 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();

                break;

            case R.id.btn_guide:
                // A new popup is built on each tap.
                LevelGuidePopup popup = new LevelGuidePopup(this);
                popup.show();
                break;

            case R.id.btn_start:
                // This screen is not finished, so leaving the test returns here.
                startActivity(new Intent(LevelTestListActivity.this, LevelTestActivity.class));

                break;

            case R.id.btn_test_1:
                // Button n opens LEVEL_TEST_URL[n-1], so that array must hold at least five
                // entries.
                openVideo(NetworkConst.LEVEL_TEST_URL[0]);
                break;

            case R.id.btn_test_2:
                openVideo(NetworkConst.LEVEL_TEST_URL[1]);
                break;

            case R.id.btn_test_3:
                openVideo(NetworkConst.LEVEL_TEST_URL[2]);
                break;

            case R.id.btn_test_4:
                openVideo(NetworkConst.LEVEL_TEST_URL[3]);
                break;

            case R.id.btn_test_5:
                openVideo(NetworkConst.LEVEL_TEST_URL[4]);
                break;
        }
    }

    /**
     * Hands the URL to VideoActivity under the extra key "URI_TAG"; the video screen must read
     * that same key.
     */
    public void openVideo(String url) {
        Intent intent = new Intent(LevelTestListActivity.this, VideoActivity.class);
        intent.putExtra("URI_TAG", url);
        startActivity(intent);
    }
}
