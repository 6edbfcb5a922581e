/*
 * Binds ChoosePracticeVideoActivity's back button, menu button and three level buttons to click
 * listeners. Each listener receives this binding and the activity. The binding keeps the views so
 * that unbind can detach them. The constructor needs the activity's inflated content as source,
 * and unbind may be called only once.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixravio.descentegym.R;

public class ChoosePracticeVideoActivity_ViewBinding implements Unbinder {
	private ChoosePracticeVideoActivity target;

	private View backView;
	private View menuView;
	private View regularView;
	private View mediumView;
	private View highView;

	@UiThread
	public ChoosePracticeVideoActivity_ViewBinding(ChoosePracticeVideoActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the id is absent from source and uses the description
		// string in its message, so all five buttons must exist in the layout.
		view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
		backView = view;
		view.setOnClickListener(new ChoosePracticeBackListener(this, target));
		view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onClickMenu'");
		menuView = view;
		view.setOnClickListener(new ChoosePracticeMenuListener(this, target));
		view = Utils.findRequiredView(source, R.id.btn_regular, "method 'onClickLevel'");
		regularView = view;
		view.setOnClickListener(new ChoosePracticeLevelListener(this, target));
		view = Utils.findRequiredView(source, R.id.btn_medium, "method 'onClickLevel'");
		mediumView = view;
		view.setOnClickListener(new ChoosePracticeLevelClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.btn_high, "method 'onClickLevel'");
		highView = view;
		view.setOnClickListener(new ChoosePracticeVideoClickListener(this, target));
	}

	@Override
	public void unbind() {
		// target doubles as the bound flag, so a second unbind finds it null and throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		target = null;

		// Each listener is removed before its view reference is dropped, so the views stop calling
		// back into the released activity.
		backView.setOnClickListener(null);
		backView = null;
		menuView.setOnClickListener(null);
		menuView = null;
		regularView.setOnClickListener(null);
		regularView = null;
		mediumView.setOnClickListener(null);
		mediumView = null;
		highView.setOnClickListener(null);
		highView = null;
	}
}
