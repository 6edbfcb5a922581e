/*
 * Handler that calls ProgressbarView.refresh for each message whose what is 100, the view's
 * polling tick; other messages do nothing beyond the base handling.
 */
package com.ixravio.descentegym.view;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final ProgressbarView owner;

	ProgressHandler(ProgressbarView progressbarview) {
		owner = progressbarview;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 100:{
			owner.refresh();
		}
	}
}	
}
