/*
 * Click listener that starts ChoosePracticeVideoActivity on top of SelectLoginActivity2 without
 * finishing the login screen.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;

class SelectLoginStartClickListener implements View.OnClickListener
{
	final SelectLoginActivity2 activity;

	SelectLoginStartClickListener( SelectLoginActivity2 activity_ )
	{
		activity = activity_;
	}

	@Override
	public void onClick( View v )
	{
		//연습영상 선택 화면으로 이동
		activity.startActivity( new Intent( activity.getBaseActivity(), ChoosePracticeVideoActivity.class ));
	}
}
