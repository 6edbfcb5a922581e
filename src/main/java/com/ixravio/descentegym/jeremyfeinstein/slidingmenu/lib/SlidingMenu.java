package com.ixravio.descentegym.jeremyfeinstein.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a menu behind an activity's content and slides the content aside to show it. The menu
 * (behind) is child 0, so findViewById finds menu views before content views of the same id.
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;
	public static final int SLIDING_WINDOW = 0;
	public static final int SLIDING_CONTENT = 1;

	/** Called when the menu has finished closing. */
	public interface c_2 {
		void a();
	}

	/** Called when the menu starts closing. */
	public interface b_2 {
		void onClose();
	}

	/** Called when the menu starts opening. */
	public interface d_2 {
		void a();
	}

	/** Called when the menu has finished opening. */
	public interface e {
		void a();
	}

	private static final long DURATION = 250L;
	/** Width of the content edge that starts a swipe in TOUCHMODE_MARGIN. */
	private static final int MARGIN_DP = 48;

	private final FrameLayout behind;
	private final FrameLayout above;
	private int mode = LEFT;
	private int behindOffset;
	private float fadeDegree;
	private boolean slidingEnabled = true;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private boolean open;
	private ValueAnimator animator;
	private final GestureDetector swipeDetector;

	private e openedListener;
	private d_2 openListener;
	private b_2 closeListener;
	private c_2 closedListener;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		behind.setVisibility(View.INVISIBLE);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (touchModeAbove == TOUCHMODE_NONE || e1 == null || !startsOnAbove(e1)
						|| Math.abs(velocityX) < Math.abs(velocityY)) {
					return false;
				}
				// With the menu on the right, a fling to the right closes it and one to the left opens it.
				boolean closing = mode == RIGHT ? velocityX > 0 : velocityX < 0;
				if (closing == open) {
					d();
				}
				return true;
			}
		});
	}

	public void setMode(int mode) {
		this.mode = mode;
		applyBehindLayout();
	}

	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	/** How far (0..1) the menu is faded while still covered; it turns opaque as it opens. */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	/**
	 * Moves the activity's views (its content, or with SLIDING_WINDOW the whole decor) into this
	 * view's content layer and puts this view in their place.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = slideStyle == SLIDING_WINDOW
				? (ViewGroup) activity.getWindow().getDecorView()
				: (ViewGroup) activity.findViewById(android.R.id.content);
		while (parent.getChildCount() > 0) {
			View child = parent.getChildAt(0);
			parent.removeViewAt(0);
			above.addView(child);
		}
		parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The content gets the window background so the menu never shows through it.
		TypedArray attrs = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		above.setBackground(attrs.getDrawable(0));
		attrs.recycle();
	}

	public void setMenu(int layoutResId) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, behind, true);
	}

	/** The strip of content, in pixels, that stays visible while the menu is open. */
	public void setBehindOffset(int offset) {
		behindOffset = offset;
		applyBehindLayout();
	}

	private void applyBehindLayout() {
		LayoutParams params = (LayoutParams) behind.getLayoutParams();
		params.gravity = mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT;
		params.leftMargin = mode == RIGHT ? behindOffset : 0;
		params.rightMargin = mode == RIGHT ? 0 : behindOffset;
		behind.setLayoutParams(params);
	}

	public View getContent() {
		return above;
	}

	/**
	 * Toggles the menu: slides the content aside to open it, or back to close it. The open and
	 * close listeners run as the slide starts, the opened and closed listeners when it ends.
	 */
	public void d() {
		open = !open;
		if (animator != null) {
			animator.removeAllListeners();
			animator.cancel();
		}
		int menuWidth = getWidth() - behindOffset;
		float target = open ? (mode == RIGHT ? -menuWidth : menuWidth) : 0f;
		if (open) {
			behind.setVisibility(View.VISIBLE);
			if (openListener != null) {
				openListener.a();
			}
		} else if (closeListener != null) {
			closeListener.onClose();
		}
		final boolean opening = open;
		final float start = above.getTranslationX();
		animator = ValueAnimator.ofFloat(start, target);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float x = (Float) animation.getAnimatedValue();
				above.setTranslationX(x);
				float shown = getWidth() > behindOffset ? Math.abs(x) / (getWidth() - behindOffset) : 1f;
				behind.setAlpha(1f - fadeDegree * (1f - Math.min(1f, shown)));
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (opening) {
					if (openedListener != null) {
						openedListener.a();
					}
				} else {
					behind.setVisibility(View.INVISIBLE);
					if (closedListener != null) {
						closedListener.a();
					}
				}
			}
		});
		animator.start();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (slidingEnabled) {
			swipeDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	/** Whether a swipe starting at ev is on the part of the content that touchModeAbove allows. */
	private boolean startsOnAbove(MotionEvent ev) {
		float x = ev.getX() - above.getTranslationX();
		if (touchModeAbove == TOUCHMODE_FULLSCREEN || open) {
			return x >= 0 && x < getWidth();
		}
		float margin = MARGIN_DP * getResources().getDisplayMetrics().density;
		return mode == RIGHT ? x >= getWidth() - margin : x < margin;
	}

	public void setOnOpenedListener(e listener) {
		openedListener = listener;
	}

	public void setOnOpenListener(d_2 listener) {
		openListener = listener;
	}

	public void setOnCloseListener(b_2 listener) {
		closeListener = listener;
	}

	public void setOnClosedListener(c_2 listener) {
		closedListener = listener;
	}
}
