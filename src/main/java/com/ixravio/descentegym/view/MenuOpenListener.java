/*
 * Sliding-menu callback that disables ProfileMenu images; the close navigation callback sets the
 * flag back to true.
 */
package com.ixravio.descentegym.view;

import com.ixravio.descentegym.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuOpenListener implements SlidingMenu.e {
	final ProfileMenu owner;

	MenuOpenListener(ProfileMenu profilemenu) {
		owner = profilemenu;
	}

	@Override
	public void a() {
		owner.imageEnabled = false;
	}
}
