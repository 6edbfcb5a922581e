/*
 * Runs the trial-version screen: four images play entry animations, and pressing start plays their
 * exit animations before opening ExerciseActivity in trial mode with the loaded program. onCreate
 * sets up the views and animations, and requests the program list through RequestFeed with
 * TrialMessageHandler. Only anim1 has a listener, so the end of that one animation stands for all
 * four. The tag stored on image1 tells onAnimationEnd which button started the exit.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.vo.ProgramItem;
import com.squareup.picasso.Picasso;

public class TrialActivity extends BaseActivity implements View.OnClickListener,
		Animation.AnimationListener {

	RequestFeed feed;
	LoadingDialog loadingDialog;

	/**
	 * Passed to ExerciseActivity as the PROGRAM_LIST extra, so it needs to be set before the start
	 * animation ends.
	 */
	ProgramItem program;

	ImageView image1;
	ImageView image2;
	ImageView image3;
	ImageView image4;
	ImageView bgImage;

	Animation anim1;
	Animation anim1In;
	Animation anim2;
	Animation anim2In;
	Animation anim3;
	Animation anim3In;
	Animation anim4;
	Animation anim4In;

	boolean started = false;

	private Handler handler = new TrialMessageHandler(this);

	// The tag tells onAnimationEnd which action started the animations.
	private void startAnimations(int tag) {
		image1.startAnimation(anim1);
		image2.startAnimation(anim2);
		image3.startAnimation(anim3);
		image4.startAnimation(anim4);
		// The tag is set in the same call that starts anim1, before any frame runs, so
		// onAnimationEnd can always read it.
		image1.setTag(tag);
	}

	void loadBackground(ProgramItem item){
		// Loads through the rewritten URL, with no error placeholder.
		Picasso.with(this).load(ServerUrlRewriter.rewriteToSecureUrl(item.getImage_url())).into(bgImage);
	}

	final void showImages() {
		// Each image starts its entry animation and becomes visible together with it.
		image1.startAnimation(anim1In);
		image1.setVisibility(View.VISIBLE);
		image2.startAnimation(anim2In);
		image2.setVisibility(View.VISIBLE);
		image3.startAnimation(anim3In);
		image3.setVisibility(View.VISIBLE);
		image4.startAnimation(anim4In);
		image4.setVisibility(View.VISIBLE);
	}

	private void clearAnimations() {
		// Removes the kept end state of the exit animations so the entry animations start from the
		// normal layout.
		image1.clearAnimation();
		image2.clearAnimation();
		image3.clearAnimation();
		image4.clearAnimation();
	}

	private void initViews() {

		image1 = (ImageView) findViewById(R.id.iv_anim1);
		// Images stay invisible until showImages runs.
		image1.setVisibility(View.INVISIBLE);
		image2 = (ImageView) findViewById(R.id.iv_anim2);
		image2.setVisibility(View.INVISIBLE);
		image3 = (ImageView) findViewById(R.id.iv_anim3);
		image3.setVisibility(View.INVISIBLE);
		image4 = (ImageView) findViewById(R.id.iv_anim4);
		image4.setVisibility(View.INVISIBLE);

		image4.getViewTreeObserver().addOnGlobalLayoutListener(
				new TrialLayoutListener(this));

		anim1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xml_anim_main_1);
		anim1In = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xml_anim_main_1_in);
		// fillAfter keeps each image at the last frame of its exit animation until the next step
		// clears it.
		anim1.setFillAfter(true);
		anim2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xml_anim_main_2);
		anim2In = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xml_anim_main_2_in);
		anim2.setFillAfter(true);
		anim3 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xml_anim_main_3);
		anim3In = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xml_anim_main_3_in);
		anim3.setFillAfter(true);
		anim4 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xml_anim_main_4);
		anim4In = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xml_anim_main_4_in);
		anim4.setFillAfter(true);

		// Only anim1 reports back, so the four exit animations are treated as ending together.
		anim1.setAnimationListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// 10000 is the request code used when ExerciseActivity is started.
		if(requestCode == 10000) {
			clearAnimations();
			showImages();
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Both conditions are needed: the animation must be anim1, and the tag must be the start
		// button's id. Reading the tag as an int requires it to be set, which startAnimations
		// does. The trial flag tells ExerciseActivity to run in trial mode.
		if (animation == anim1 && (int) image1.getTag() == R.id.tv_trail_start) {

			Intent intent = new Intent(this, ExerciseActivity.class);
			intent.putExtra("PROGRAM_LIST", program);
			intent.putExtra("TRIAL_VERSION", true);
			startActivityForResult(intent, 10000);

			finish();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_trail_start:
			// The button's own id serves as the tag.
			startAnimations(R.id.tv_trail_start);
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_download:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trial);

		// The download button is hidden, and its click case does nothing.
		findViewById(R.id.ib_download).setVisibility(View.GONE);
		bgImage = ((ImageView)findViewById(R.id.iv_bg));
		((TextView) this.findViewById(R.id.tv_title)).setText(R.string.trial_version);
		((TextView) this.findViewById(R.id.tv_trail_start)).setText(Html
				.fromHtml(getString(R.string.trial_version_start)));
		findViewById(R.id.ib_back).setOnClickListener(this);
		findViewById(R.id.ib_download).setOnClickListener(this);
		findViewById(R.id.tv_trail_start).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_about)).setTypeface(headingTypeface);
		feed = new RequestFeed(this, handler);
		loadingDialog = new LoadingDialog(this);

		initViews();
		
		// Requested once per creation, with the loading dialog shown while it is pending.
		feed.GetProgramList();
		loadingDialog.show();
	}
}
