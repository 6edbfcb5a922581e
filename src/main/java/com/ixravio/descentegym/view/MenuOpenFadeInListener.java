/*
 * Sliding-menu open callback that replaces any running animation on ProfileMenu's dim view with a
 * 600 ms fade from transparent to opaque.
 */
package com.ixravio.descentegym.view;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.ixravio.descentegym.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuOpenFadeInListener implements SlidingMenu.d_2 {
	final ProfileMenu owner;

	MenuOpenFadeInListener(ProfileMenu profilemenu) {
		owner = profilemenu;
	}

	@Override
	public void a() {
		if(owner.dimView == null)
			return;
		Animation lastAnimation = owner.dimView.getAnimation();
		if(lastAnimation != null)
		{
			// The old listener is detached first so that clearing an unfinished fade-out cannot
			// run its end callback and hide the view again.
			lastAnimation.setAnimationListener(null);
		}
		
		owner.dimView.clearAnimation();
		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setDuration(600L);
		// Made visible before the fade starts, because an earlier fade-out may have left it
		// INVISIBLE; no end listener is set, so it stays visible.
		owner.dimView.setVisibility(View.VISIBLE);
        owner.dimView.startAnimation(alpha);
	}
}
