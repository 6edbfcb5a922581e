package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.view.TextViewKoPubBold;
import com.ixravio.descentegym.view.TextViewKoPubLight;

/**
 * Views and click handlers are wired by ButterKnife.bind through ProgramVideoActivity_ViewBinding,
 * which assigns these package-private fields directly.
 */
public class ProgramVideoActivity extends BaseActivity {

    ImageButton btnBack;

    ImageButton btnMenu;

    ImageView ivLogo;

    TextViewKoPubLight tvTitle;

    TextViewKoPubBold tvPracticeLevel;

    Button btnLevelTest;

    Button btnQuickLevelTest;

    ImageView ivLevel;

    int levelType;
    String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_video);
        ButterKnife.bind(this);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.see_exercise_video);
        findViewById(R.id.iv_logo).setVisibility(View.INVISIBLE);

        // A missing extra gives 0, the regular level. Values outside 0..2 leave videoUrl null and
        // keep the layout's own text and image.
        levelType = getIntent().getIntExtra("TAG_LEVEL_TYPE", 0);

        switch (levelType) {
            case 0:
                tvPracticeLevel.setText(getString(R.string.regular) + " " + getString(R.string.practice_level));
                videoUrl = NetworkConst.PRACTICE_URL[0];
                ivLevel.setImageResource(R.drawable.tutorial_movie_image_regualr);
                break;
            case 1:
                tvPracticeLevel.setText(getString(R.string.medium) + " " + getString(R.string.practice_level));
                videoUrl = NetworkConst.PRACTICE_URL[1];
                ivLevel.setImageResource(R.drawable.tutorial_movie_image_medium);
                break;
            case 2:
                tvPracticeLevel.setText(getString(R.string.high) + " " + getString(R.string.practice_level));
                videoUrl = NetworkConst.PRACTICE_URL[2];
                ivLevel.setImageResource(R.drawable.tutorial_movie_image_high);
                break;
        }
    }

    /**
     * The click methods are package-private so the binding's listeners can call them.
     */
    void onClickBack() {
        finish();
    }

    void onClickLevelTest() {
        Intent intent = new Intent(this, LevelTestListActivity.class);
        startActivity(intent);
    }

    void onClickQuickLevelTest() {
        Intent intent = new Intent(this, QuickLevelTestActivity.class);
        startActivity(intent);
    }

    /**
     * videoUrl is whichever PRACTICE_URL entry onCreate picked, or null for an unmatched level.
     */
    void onClickPlay() {
        Intent intent = new Intent(getBaseActivity(), VideoActivity.class);
        intent.putExtra("URI_TAG", videoUrl);
        startActivity(intent);
    }
}
