/*
 * Click listener that closes MyPageEditActivity's alertPopup. The field is read at click time, so
 * the popup must exist by then.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class MyPageEditDismissListener implements View.OnClickListener
{
	final MyPageEditActivity activity;

	MyPageEditDismissListener( MyPageEditActivity activity_ )
	{
		activity = activity_;
	}

	@Override
	public void onClick( View view )
	{
		activity.alertPopup.dismiss();
	}
}
