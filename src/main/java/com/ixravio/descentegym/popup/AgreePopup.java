/*
 * Shows a consent popup with two required boxes, one optional box and an "all" box, which are kept
 * in step. Link buttons open pages in WebViewActivity. Agree calls the caller's listener and
 * closes, but only when both required boxes are checked. The close button dismisses through
 * AcquireBadgeCloseListener without calling the listener. showAgreePopup builds and shows the
 * popup in one call.
 */
package com.ixravio.descentegym.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.activity.WebViewActivity;

public class AgreePopup extends BasePopup {

	public AgreePopup(Context context, View.OnClickListener listener) {
		super(context);
		this.listener = listener;
	}

	public static void showAgreePopup(Context context, View.OnClickListener listener) {
		AgreePopup popup = new AgreePopup(context, listener);
		popup.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.85f;
		getWindow().setAttributes(lpWindow);

		setCancelable(false);
		setContentView(R.layout.popup_agree);

		findViewById(R.id.btn_close).setOnClickListener(new AcquireBadgeCloseListener(this));
		// Each link starts WebViewActivity with a page address in the URL_LINK extra; the popup
		// stays open underneath.
		findViewById(R.id.btnAgreeUsage).setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("URL_LINK", "https://www.fitapp.example:20443/util/term.do")));
		findViewById(R.id.btnAgreePrivacy).setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("URL_LINK", "https://www.fitapp.example:20443/util/policy.do")));
		findViewById(R.id.btnAgreePrivacyOptional).setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("URL_LINK", "https://www.fitapp.example:20443/util/policy2.do")));

		findViewById(R.id.btnAgree).setOnClickListener(v -> {
			// The optional box is not required. With either required box unchecked the tap does
			// nothing. The listener runs before dismiss and receives the agree button as its view.
			if (usageCheck.isChecked() && privacyCheck.isChecked()) {
				listener.onClick(v);
				dismiss();
			}
		});

		// The time check ignores change events triggered by the programmatic setChecked calls below
		allCheck = findViewById(R.id.cbAll);
		// lastToggleTime starts at 0, so the first toggle passes. Example: checking "all" records
		// the time, then the three setChecked calls fire the child listeners within the same 100
		// ms, so they skip and do not recompute "all".
		allCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (Math.abs(System.currentTimeMillis() - lastToggleTime) > 100) {
				lastToggleTime = System.currentTimeMillis();
				usageCheck.setChecked(isChecked);
				privacyCheck.setChecked(isChecked);
				privacyOptionalCheck.setChecked(isChecked);
			}
		});
		usageCheck = findViewById(R.id.cbUsage);
		// Unchecking usage sets "all" to false; that change re-enters the "all" listener within
		// 100 ms and is skipped, so the other boxes keep their state. The listeners read the
		// fields when they fire, after all four are assigned.
		usageCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (Math.abs(System.currentTimeMillis() - lastToggleTime) > 100) {
				lastToggleTime = System.currentTimeMillis();
				allCheck.setChecked(usageCheck.isChecked() && privacyCheck.isChecked() && privacyOptionalCheck.isChecked());
			}
		});
		privacyCheck = findViewById(R.id.cbPrivacy);
		privacyCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (Math.abs(System.currentTimeMillis() - lastToggleTime) > 100) {
				lastToggleTime = System.currentTimeMillis();
				allCheck.setChecked(usageCheck.isChecked() && privacyCheck.isChecked() && privacyOptionalCheck.isChecked());
			}
		});
		privacyOptionalCheck = findViewById(R.id.cbPrivacyOptional);
		privacyOptionalCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (Math.abs(System.currentTimeMillis() - lastToggleTime) > 100) {
				lastToggleTime = System.currentTimeMillis();
				allCheck.setChecked(usageCheck.isChecked() && privacyCheck.isChecked() && privacyOptionalCheck.isChecked());
			}
		});
	}

	View.OnClickListener listener;

	CheckBox allCheck;
	CheckBox usageCheck;
	CheckBox privacyCheck;
	CheckBox privacyOptionalCheck;
	long lastToggleTime;
}
