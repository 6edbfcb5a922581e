/*
 * Shows a full-screen coach-mark image chosen by index, unless GymUtils already records that index
 * as done. showIfNeeded checks the flag. Closing with the done box checked records the flag, so
 * later showIfNeeded calls for that index skip the popup.
 */
package com.ixravio.descentegym.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.util.GymUtils;

public class CoachPopup extends BasePopup implements View.OnClickListener {

	public CoachPopup(Context context, int index) {
		super(context);
		this.index = index;
	}
	
	public static void showIfNeeded(Context context, int index) {
		if (!GymUtils.isCoachDone(context, index)) {
			CoachPopup coach = new CoachPopup(context, index);
			coach.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_coach);
		setCancelable(false);
		
		doneCheck = (CheckBox) findViewById(R.id.check_done);
		background = (ImageView) findViewById(R.id.img_bg);
		// index must lie within 0 to 7, the eight positions of guideImages; -1 is only the field's
		// initial value.
		background.setBackgroundResource(guideImages[index]);
		findViewById(R.id.btn_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			// With the box unchecked the popup just closes, so the same coach mark shows again on
			// the next showIfNeeded.
			if (doneCheck.isChecked()) {
				GymUtils.markCoachDone(getContext(), index);
			}
			dismiss();
			break;

		}
	}

	CheckBox doneCheck;
	ImageView background;
	int[] guideImages = {
			R.drawable.coachmark_01, R.drawable.coachmark_02, R.drawable.coachmark_03, R.drawable.coachmark_04,
			R.drawable.coachmark_05, R.drawable.coach_guide_step_1, R.drawable.coach_guide_step_2, R.drawable.coach_guide_step_3, };
	int index = -1;

}
