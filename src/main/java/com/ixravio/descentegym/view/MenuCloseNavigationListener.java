/*
 * After the sliding menu closes, re-enables ProfileMenu images and starts the queued intent, if
 * any, then clears it so it launches only once.
 */
package com.ixravio.descentegym.view;

import com.ixravio.descentegym.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuCloseNavigationListener implements SlidingMenu.c_2 {
	final ProfileMenu owner;

	MenuCloseNavigationListener(ProfileMenu profilemenu) {
		owner = profilemenu;
	}

	@Override
	public	void a() {
		owner.imageEnabled = true;
		if (owner.intent != null)
			owner.activity.startActivity(owner.intent);
		owner.intent = null;
	}
}
