/*
 * Shows a seven-page image tutorial in a ViewPager with a row of page dots, then routes the user
 * onward. A TutorialPageListener is registered for page changes, and updateIndicators marks the
 * dot of the given page as selected. Both buttons end the tutorial and pick the next screen from
 * the stored token and the cached training level, but only the next button records the tutorial as
 * done.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.util.GymUtils;

public class TutorialActivity extends BaseActivity implements View.OnClickListener {

	private ViewPager pager;

	private final int[] guideImages = { R.drawable.tutorial_guide_img_0, R.drawable.tutorial_guide_img_1, R.drawable.tutorial_guide_img_2, R.drawable.tutorial_guide_img_3, R.drawable.tutorial_guide_img_4, R.drawable.tutorial_guide_img_5, R.drawable.tutorial_guide_img_6 };

	/**
	 * Sized from guideImages, which is declared first so its length is known here; each image
	 * needs an indicator view filled in onCreate, since updateIndicators touches every slot.
	 */
	private ImageView[] indicators = new ImageView[guideImages.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);

		findViewById(R.id.btn_next).setOnClickListener(this);
		findViewById(R.id.btn_done).setOnClickListener(this);

		indicators[0] = (ImageView) findViewById(R.id.indicator_0);
		indicators[1] = (ImageView) findViewById(R.id.indicator_1);
		indicators[2] = (ImageView) findViewById(R.id.indicator_2);
		indicators[3] = (ImageView) findViewById(R.id.indicator_3);
		indicators[4] = (ImageView) findViewById(R.id.indicator_4);
		indicators[5] = (ImageView) findViewById(R.id.indicator_5);
		indicators[6] = (ImageView) findViewById(R.id.indicator_6);

		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(new ImagePagerAdapter());
		pager.setOnPageChangeListener(new TutorialPageListener(this));

		updateIndicators(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			// No break here: btn_next saves the done flag and then falls through to the same
			// routing as btn_done.
			GymUtils.saveTutorialDone(this, true);
		case R.id.btn_done:
			// finish only marks the activity to close; the code below still runs and starts the
			// next screen.
			finish();

			Intent startIntent;
			// Check Token
			if (GymUtils.getToken(this) == null) {
				// If No Token, go to selectLogin page
				startIntent = new Intent(this, SelectLoginActivity2.class);
			} else {
				// A stored training level of "0" sends the user to the level test first.
				if (LoginManager2.getInstance().loadLogin(this).getBody().getTraining_level().equals("0")) {
					// If Level is 0, request level test intro page
					startIntent = new Intent(this, LevelTestIntroActivity.class);
				} else {
					// If no problem, go to the main page
					startIntent = new Intent(this, MainActivity.class);
				}
			}

			startActivity(startIntent);

			break;
			
		default:
			break;
		}

	}

	private void updateIndicators(int currentPage) {
		for (int i = 0; i < indicators.length; i++) {
			if (i == currentPage) {
				indicators[i].setImageResource(R.drawable.page_dot_selected);
			} else {
				indicators[i].setImageResource(R.drawable.page_dot_normal);
			}
		}
	}

	/**
	 * Static forwarder that lets code outside this class update the private page dots.
	 */
	static void access$2300(TutorialActivity activity, int i) {
		activity.updateIndicators(i);
	}

	class ImagePagerAdapter extends PagerAdapter {

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return guideImages.length;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// A fresh page view is inflated for every position and added to the pager; that view
			// is also the returned key, which isViewFromObject compares by identity.
			View view = View.inflate(TutorialActivity.this, R.layout.tutorial_item, null);
			view.findViewById(R.id.bg).setBackgroundResource(guideImages[position]);

			((ViewPager) container).addView(view, 0);

			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the adapter saves no state, and restoreState ignores any.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

	}

}
