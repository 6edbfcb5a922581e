/*
 * Sliding-menu close callback that replaces any running animation on ProfileMenu's dim view with a
 * 600 ms fade from opaque to transparent. The owner's animation listener is attached so it runs
 * when the fade finishes.
 */
package com.ixravio.descentegym.view;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.ixravio.descentegym.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuCloseFadeOutListener implements SlidingMenu.b_2 {
	final ProfileMenu owner;

	MenuCloseFadeOutListener(ProfileMenu profilemenu) {
		owner = profilemenu;
	}

	@Override
	public	void onClose() {
		if(owner.dimView == null)
			return;
		Animation lastAnimation = owner.dimView.getAnimation();
		if(lastAnimation != null)
		{
			// The old animation's listener is detached before clearing, so the interrupted
			// animation's callbacks can no longer reach it.
			lastAnimation.setAnimationListener(null);
		}
		
        owner.dimView.clearAnimation();
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(600L);
        alpha.setAnimationListener(owner.animationListener);
        owner.dimView.startAnimation(alpha);
	}
}
