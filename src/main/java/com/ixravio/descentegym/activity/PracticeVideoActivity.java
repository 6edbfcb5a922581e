/*
 * Presents the practice tutorial for one training level with a play button and sign-up buttons.
 * The level from the intent chooses the label, the practice URL and the preview image. The
 * generated view binding names onClickBack, onClickMenu and onClickSignup as handlers for the
 * back, menu and e-mail buttons.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.popup.AgreePopup;
import com.ixravio.descentegym.view.TextViewKoPubBold;
import com.ixravio.descentegym.view.TextViewKoPubLight;

public class PracticeVideoActivity extends SocialLoginActivity {

  ImageButton btnBack;
  ImageButton btnMenu;

  ImageView ivLogo;
  TextViewKoPubLight tvTitle;
  TextViewKoPubBold tvPracticeLevel;

  Button btnEmail;
  Button btnFacebook;
  Button btnNaver;
  Button btnKakao;
  TextView tvAgreeInfo;

  ImageView ivLevel;

  int levelType;
  String practiceUrl;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_practice_video);
    // Binding must follow setContentView because it looks up the bound fields in this layout; they
    // are null until then.
    ButterKnife.bind(this);

    tvTitle.setText(R.string.practice_tutorial);
    ivLogo.setVisibility(View.GONE);

    tvAgreeInfo.setClickable(true);
    // LinkMovementMethod makes the two links in the formatted agreement text respond to taps.
    tvAgreeInfo.setMovementMethod(LinkMovementMethod.getInstance());
    tvAgreeInfo.setText(Html.fromHtml(String.format(getString(R.string.agree_info),
        "https://www.fitness-app.example:20443/util/term.do", "https://www.fitness-app.example:20443/util/policy.do")));

    // Defaults to 0 (regular) when the extra is absent. Values other than 0, 1 and 2 leave
    // practiceUrl null and the label and image as the layout defines them.
    levelType = getIntent().getIntExtra("TAG_LEVEL_TYPE", 0);
    switch (levelType) {
      case 0:
        tvPracticeLevel.setText(getString(R.string.regular) + " " + getString(R.string.practice_level));
        practiceUrl = NetworkConst.PRACTICE_URL[0];
        ivLevel.setImageResource(R.drawable.tutorial_movie_image_regualr);
        break;
      case 1:
        tvPracticeLevel.setText(getString(R.string.medium) + " " + getString(R.string.practice_level));
        practiceUrl = NetworkConst.PRACTICE_URL[1];
        ivLevel.setImageResource(R.drawable.tutorial_movie_image_medium);
        break;
      case 2:
        tvPracticeLevel.setText(getString(R.string.high) + " " + getString(R.string.practice_level));
        practiceUrl = NetworkConst.PRACTICE_URL[2];
        ivLevel.setImageResource(R.drawable.tutorial_movie_image_high);
        break;
    }

    findViewById(R.id.btn_play).setOnClickListener(new PracticeVideoPlayListener(this));
  }

  void onClickBack() {
    finish();
  }

  /**
   * The menu button does nothing on this screen.
   */
  void onClickMenu() {
  }

  void onClickSignup() {
    // Sign-up opens only from the agreement popup's callback.
    AgreePopup.showAgreePopup(getBaseActivity(), view -> startActivity(new Intent(getBaseActivity(), SignupActivity.class)));
  }
}
