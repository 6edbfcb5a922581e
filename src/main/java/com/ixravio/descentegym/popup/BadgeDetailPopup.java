/*
 * Shows one badge in detail. An earned badge (non-null item) gets the coloured icon and its
 * acquisition date; an unearned one gets the disabled icon with the date line hidden. The name and
 * description come from two string arrays indexed directly by badgeIndex. Only the close button
 * dismisses, because the popup cannot be cancelled.
 */
package com.ixravio.descentegym.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.BadgeItem;

import java.text.SimpleDateFormat;

public class BadgeDetailPopup extends BasePopup implements View.OnClickListener {

	public BadgeDetailPopup(Context context, int badgeIndex, BadgeItem item) {
		super(context);
		this.context = context;
		this.badgeIndex = badgeIndex;
		this.item = item;
		this.badgeNames = this.context.getResources().getStringArray(R.array.badge_names);
		this.badgeDescriptions = this.context.getResources().getStringArray(R.array.badge_des);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_my_badge);

		this.badgeImage = (ImageView)findViewById(R.id.iv_badge);
		// badgeIndex is used as given here, so 0 selects the first icon and the first array
		// entries.
		if (this.item != null) {
			this.badgeImage.setBackgroundResource(GymUtils.largeBadgeIcons[badgeIndex]);
		} else {
			this.badgeImage.setBackgroundResource(GymUtils.largeBadgeDisabledIcons[badgeIndex]);
		}

		this.titleView = (TextView)findViewById(R.id.tv_badge_title);
		this.titleView.setText(badgeNames[this.badgeIndex]);

		this.dateView = (TextView)findViewById(R.id.tv_badge_date);
		if (this.item != null) {
			// create_dt is in seconds
			long timestamp = Long.parseLong(this.item.getCreate_dt()) * 1000;
			// Formatting uses the device's default time zone and locale.
			String dateStr = (new SimpleDateFormat("yyyy년 MM월 dd일")).format(timestamp);
			this.dateView.setText("획득일 - " + dateStr);
		
		} else {
			// INVISIBLE rather than GONE keeps the date line's space, so the views below do not
			// shift.
			this.dateView.setVisibility(View.INVISIBLE);
		}
		
		this.fitnessView = (TextView)findViewById(R.id.tv_badge_fitness);
		this.fitnessView.setText(badgeDescriptions[this.badgeIndex]);
		
		setCancelable(false);
		findViewById(R.id.btn_close).setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			dismiss();
			break;

		}
	}

	Context context;
	ImageView badgeImage;
	TextView titleView;
	TextView dateView;
	TextView fitnessView;
	
	BadgeItem item;
	
	int badgeIndex;
	String[] badgeNames;
	String[] badgeDescriptions;

}
