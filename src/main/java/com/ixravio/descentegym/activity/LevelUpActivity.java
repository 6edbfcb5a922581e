/*
 * Shows the training level reached after a level test, taking the text and medal from the "LEVEL"
 * extra. Its start button clears the activity stack and opens MainActivity. ButterKnife fills the
 * view fields and wires the start button through LevelUpActivity_ViewBinding.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.view.TextViewAnton;
import com.ixravio.descentegym.view.TextViewKoPubLight;

public class LevelUpActivity extends BaseActivity {
    ImageButton btnBack;
    ImageButton btnMenu;
    ImageView ivLogo;
    TextViewKoPubLight tvTitle;
    TextViewAnton tvLevel;
    TextViewKoPubLight tvResultDesc;
    ImageButton btnStartGym;
    LinearLayout layerResult;
    ImageView ivMedal;

    int level = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_up);
        ButterKnife.bind(this);

        ivLogo.setVisibility(View.INVISIBLE);

        // The "QUICK_TEST" extra only changes the title; it defaults to false.
        boolean isQuickTest = getIntent().getBooleanExtra("QUICK_TEST", false);
        if (isQuickTest)
            tvTitle.setText(R.string.quick_level_test);
        else                                        // 정식 레벨 테스트
            tvTitle.setText(R.string.level_test);

        btnBack.setVisibility(View.INVISIBLE);

        level = getIntent().getIntExtra("LEVEL", 1);

        // 1 shows regular, 2 medium, and any other value, 0 or negative included, shows high.
        if (level == 1) {
            tvLevel.setText(R.string.regular);
            ivMedal.setImageResource(R.drawable.result_icon_medal_regular);
            tvResultDesc.setText(R.string.result_level_regular);
        } else if (level == 2) {
            tvLevel.setText(R.string.medium);
            ivMedal.setImageResource(R.drawable.result_icon_medal_medium);
            tvResultDesc.setText(R.string.result_level_medium);
        } else {
            tvLevel.setText(R.string.high);
            ivMedal.setImageResource(R.drawable.result_icon_medal_high);
            tvResultDesc.setText(R.string.result_level_high);
        }

        // Posts a LevelUpRunnable to run on this thread's looper one second after creation.
        new Handler().postDelayed(new LevelUpRunnable(this), 1000);

        // feed and loadingDialog are declared further down; handler is a field initializer and
        // already exists when RequestFeed receives it here.
        feed = new RequestFeed(this, handler);
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Called by the binding's click listener on btn_start_gym; finishAll and finish run before
     * MainActivity is started.
     */
    void onClickStart() {
        finishAll();
        finish();
        Intent intent = new Intent(LevelUpActivity.this, MainActivity.class);
        startActivity(intent);
    }

    RequestFeed feed;
    LoadingDialog loadingDialog;

    private Handler handler = new LevelUpHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 triggers RequestJoinEvent; the result code and data are ignored.
        if (requestCode == 1000) {
            feed.RequestJoinEvent();
        }
    }

    /**
     * Back does nothing, so the start button is the way forward.
     */
    @Override
    public void onBackPressed() {};
}
