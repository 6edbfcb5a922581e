/*
 * Opens WebViewActivity with a URL_LINK extra chosen by the tag that SelectLoginTextTouchListener
 * stores: tag 0 loads the terms page and any other tag loads the policy page.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;

class TermsLinkClickListener implements View.OnClickListener
{
	final SelectLoginActivity2 activity;

	TermsLinkClickListener( SelectLoginActivity2 activity_ )
	{
		activity = activity_;
	}

	@Override
	public void onClick( View view )
	{
		// Unboxing needs a tag already set on the view, so the touch listener must have run first.
		int tag_value = ( Integer ) view.getTag();

		if( tag_value == 0 )
		{
			activity.startActivity( new Intent( activity, WebViewActivity.class )
					.putExtra( "URL_LINK", "https://www.fitness-app.example:20443/util/term.do" ) );

		}
		else
		{
			activity.startActivity( new Intent( activity, WebViewActivity.class )
					.putExtra( "URL_LINK", "https://www.fitness-app.example:20443/util/policy.do" ) );
		}
	}
}
