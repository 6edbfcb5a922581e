/*
 * Main challenge screen: the three difficulty buttons open ChallengeListActivity for level 1, 2 or
 * 3 and pass on unchanged the challenge list this screen received, and the menu button refreshes
 * the profile panel.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.view.ProfileMenu;
import com.ixravio.descentegym.vo.ChallengeListVo;

public class ChallengeMainActivity extends BaseActivity implements OnClickListener {
	
	private ChallengeListVo listVo;
	
	/**
	 * No related id is sent, so the list screen opens the first challenge of the chosen level.
	 */
	private void launchChallengeList(int level){
		
		Intent intent = new Intent(this, ChallengeListActivity.class);
		intent.putExtra("TAG_VO", listVo);
		intent.putExtra("TAG_LEVEL", level);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_challenge_main);
		
		TextView titleText = (TextView)findViewById(R.id.tv_title);
		titleText.setText(R.string.challenge);
		
		findViewById(R.id.ib_menu).setOnClickListener(this);
		overlayPanel = new ProfileMenu(this, 3);
		titleText = (TextView)findViewById(R.id.tv_title);
		titleText.setText(R.string.challenge);
		
		findViewById(R.id.btn_regular).setOnClickListener(this);
		findViewById(R.id.btn_medium).setOnClickListener(this);
		findViewById(R.id.btn_high).setOnClickListener(this);
		
		// listVo is only forwarded; this screen never reads its contents.
		listVo = (ChallengeListVo)getIntent().getSerializableExtra("TAG_VO");
	}
	
	@Override
	public void onClick(View v) {
		
		// Only the three level buttons reach launchChallengeList; the menu and any other id return
		// early, so level 0 is never sent.
		int level = 0;
		switch (v.getId()) {
		
		case R.id.ib_menu:
			overlayPanel.refreshProfile();
			return;
			
		case R.id.btn_regular:
			level = 1;
			break;
			
		case R.id.btn_medium:
			level = 2;
			break;
			
		case R.id.btn_high:
			level = 3;
			break;
			
		default:
			return;
		}
		
		launchChallengeList(level);
	}
}
