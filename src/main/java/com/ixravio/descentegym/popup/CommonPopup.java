/*
 * A general dimmed dialog with an optional title, content, sub-content and up to two buttons.
 * Everything is stored before show and applied in onCreate. Button taps go through
 * PositiveClickListener (left) and NegativeClickListener (right). These call the caller's listener
 * and dismiss only when dismissOnClick is set.
 */
package com.ixravio.descentegym.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixravio.descentegym.R;

public class CommonPopup extends BasePopup {

	public CommonPopup(Context context, String title, String content, String left, String right, View.OnClickListener leftListener, View.OnClickListener rightListener) {
		super(context);
		this.title = title;
		this.content = content;
		this.leftText = left;
		this.rightText = right;
		this.leftListener = leftListener;
		this.rightListener = rightListener;
	}

	/**
	 * Same as the first constructor plus subContent, which is shown under the content only when
	 * non-null.
	 */
	public CommonPopup(Context context, String title, String content, String subContent, String left, String right, View.OnClickListener leftListener, View.OnClickListener rightListener) {
		super(context);
		this.title = title;
		this.content = content;
		this.subContent = subContent;
		this.leftText = left;
		this.rightText = right;
		this.leftListener = leftListener;
		this.rightListener = rightListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.85f;
		getWindow().setAttributes(lpWindow);

		setContentView(R.layout.popup_common);

		titleView = (TextView)findViewById(R.id.tv_title);
		contentView = (TextView)findViewById(R.id.tv_content);
		subContentView = (TextView)findViewById(R.id.tv_sub_content);
		leftButton = (Button)findViewById(R.id.btn_left);
		rightButton = (Button)findViewById(R.id.btn_right);

		if (title != null) {
			titleView.setText(title);
		} else {
			findViewById(R.id.layer_title).setVisibility(View.GONE);
		}
		// Without content, the title text is shown as the content
		if (content != null) {
			contentView.setText(content);
		} else {
			titleView.setVisibility(View.GONE);
			contentView.setText(title);
		}
		if (subContent != null) {
			subContentView.setVisibility(View.VISIBLE);
			subContentView.setText(subContent);
		} else {
			subContentView.setVisibility(View.GONE);
		}
		// With leftText null, the left button stays visible with its layout text and no click
		// handler.
		if (leftText != null) {
			leftButton.setText(leftText);
			leftButton.setOnClickListener(new PositiveClickListener(this));
		}
		// A null rightText hides the right button, leaving a one-button dialog.
		if (rightText != null) {
			rightButton.setText(rightText);
			rightButton.setOnClickListener(new NegativeClickListener(this));
		} else {
			rightButton.setVisibility(View.GONE);
		}
	}

	/**
	 * dismissOnClick is false unless set, so button taps leave the dialog open. Returning this
	 * lets callers chain, as in new CommonPopup(...).setDismissOnClick(true).show().
	 */
	public CommonPopup setDismissOnClick(boolean dismissOnClick) {
		this.dismissOnClick = dismissOnClick;
		return this;
	}
	
	/**
	 * Before onCreate this only stores the text for onCreate to apply. Afterwards it also updates
	 * the view, without the title fallback that onCreate uses when content is null.
	 */
	public void setContent(String content) {
		this.content = content;
		if (this.contentView != null) {
			this.contentView.setText(this.content);
		}
	}

	String title;
	String content;
	String subContent;
	String leftText;
	String rightText;
	TextView titleView;
	TextView contentView;
	TextView subContentView;
	Button leftButton;
	Button rightButton;
	View.OnClickListener leftListener;
	View.OnClickListener rightListener;
	boolean dismissOnClick;

}
