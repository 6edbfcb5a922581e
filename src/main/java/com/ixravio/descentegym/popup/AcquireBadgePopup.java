/*
 * Shows a dimmed popup that cannot be cancelled, announcing one badge. One index picks the badge's
 * image from the large-icon table and its name and description from two string arrays. The
 * constructor loads the arrays, and onCreate inflates the layout and then fills the views. Both
 * buttons only dismiss.
 */
package com.ixravio.descentegym.popup;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.util.GymUtils;

public class AcquireBadgePopup extends BasePopup implements View.OnClickListener {

	public AcquireBadgePopup(Context context, int badgeIndex) {
		super(context);
		this.badgeIndex = badgeIndex;
		this.badgeNames = context.getResources().getStringArray(R.array.badge_names);
		this.badgeDescriptions = context.getResources().getStringArray(R.array.badge_des);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.85f;
		getWindow().setAttributes(lpWindow);

		setContentView(R.layout.popup_acquire_badge);
		setCancelable(false);

		this.badgeImage = (ImageView)findViewById(R.id.iv_badge);
		this.titleView = (TextView)findViewById(R.id.tv_desc_1);
		this.descView = (TextView)findViewById(R.id.tv_desc_2);

		TextView btnAction = (TextView)findViewById(R.id.btn_action);
		// The action label is parsed as HTML into styled text before display.
		btnAction.setText(Html.fromHtml(getContext().getString(R.string.str_exercise_next)));
		findViewById(R.id.btn_action).setOnClickListener(this);
		findViewById(R.id.btn_close).setOnClickListener(this);
		
		// badgeIndex is 1-based
		int index = badgeIndex - 1;
		// Example: badgeIndex 3 gives index 2, the third entry of the icon table and of both
		// arrays. badgeIndex 0 would give -1 and an out-of-bounds exception.
		this.badgeImage.setImageResource(GymUtils.largeBadgeIcons[index]);
		this.titleView.setText(badgeNames[index]);
		this.descView.setText(badgeDescriptions[index]);
	}

	@Override
	public void onClick(View v) {
		// The action and close buttons take the same path; neither does anything beyond closing.
		switch (v.getId()) {
		case R.id.btn_action:
			dismiss();
			break;

		case R.id.btn_close:
			dismiss();
			break;

		}
	}

	ImageView badgeImage;
	TextView titleView;
	TextView descView;
	int badgeIndex;
	String[] badgeNames;
	String[] badgeDescriptions;

}
