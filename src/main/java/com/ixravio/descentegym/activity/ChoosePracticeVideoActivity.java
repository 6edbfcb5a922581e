/*
 * Lets the user pick one of three difficulty levels and opens a video screen for it.
 * ButterKnife.bind connects the buttons to onClickBack, onClickMenu and onClickLevel through the
 * generated binding class. The EXTRA_FROM_MY_PAGE flag, read in onCreate, decides which video
 * activity onClickLevel starts.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixravio.descentegym.R;

public class ChoosePracticeVideoActivity extends BaseActivity {
	public static String EXTRA_FROM_MY_PAGE = "TAG_FROM_MY_PAGE";

	boolean fromProgram;

	void onClickLevel(View v) {
		// Any id other than btn_medium or btn_high, such as btn_regular, keeps level 0; medium
		// gives 1 and high gives 2, sent as TAG_LEVEL_TYPE.
		int levelType = 0;
		Intent videoIntent;
		switch (v.getId()) {
			case R.id.btn_medium :
				levelType = 1;
				break;
			case R.id.btn_high :
				levelType = 2;
				break;
		}
		if(fromProgram) {
			videoIntent = new Intent(this, ProgramVideoActivity.class);
		}	else {
			videoIntent = new Intent(this, PracticeVideoActivity.class);
		}
		videoIntent.putExtra("TAG_LEVEL_TYPE", levelType);
		startActivity(videoIntent);
	}

	void onClickBack() {
		finish();
	}

	void onClickMenu() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_practice_video);

		ButterKnife.bind(this);

		((TextView) findViewById(R.id.tv_title)).setText(R.string.see_exercise_video);
		findViewById(R.id.iv_logo).setVisibility(View.INVISIBLE);

		// Defaults to false when the extra is missing, which sends level clicks to
		// PracticeVideoActivity.
		fromProgram = getIntent().getBooleanExtra(EXTRA_FROM_MY_PAGE, false);
	}
}
