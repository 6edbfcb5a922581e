/*
 * Animation callback that makes the ProfileMenu's dim view invisible when an animation ends, and
 * ignores start and repeat events.
 */
package com.ixravio.descentegym.view;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {
	final ProfileMenu owner;

	HideOnAnimationEndListener(ProfileMenu profilemenu) {
		owner = profilemenu;
	}

	@Override
	public	void onAnimationEnd(Animation animation) {
		// Without fill-after, the view returns to full opacity once the fade ends, so hiding it
		// here keeps it gone.
		owner.dimView.setVisibility(View.INVISIBLE);
	}

	@Override
	public	void onAnimationRepeat(Animation animation) {
	}

	@Override
	public	void onAnimationStart(Animation animation) {
	}
}
