/*
 * Binder for LevelUpActivity. The constructor looks up each view by id, casts it and stores it in
 * the matching activity field, and it attaches a LevelUpStartClickListener to the start button.
 * unbind clears those fields and the listener and may run only once.
 */
package com.ixravio.descentegym.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.view.TextViewAnton;
import com.ixravio.descentegym.view.TextViewKoPubLight;

public class LevelUpActivity_ViewBinding implements Unbinder {
    private LevelUpActivity target;

    /**
     * Kept so unbind can remove the click listener after the target's fields are cleared.
     */
    private View startGymView;

    @UiThread
    public LevelUpActivity_ViewBinding(final LevelUpActivity target, View source) {
        this.target = target;

        View view;
        // The text argument names the field in the error raised when the id is missing or the view
        // has another type.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageButton.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextViewKoPubLight.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextViewAnton.class);
        target.tvResultDesc = Utils.findRequiredViewAsType(source, R.id.tv_result_desc, "field 'tvResultDesc'", TextViewKoPubLight.class);
        // The start button is looked up once, then cast and kept in two places: the activity field
        // and startGymView.
        view = Utils.findRequiredView(source, R.id.btn_start_gym, "field 'btnStartGym' and method 'onClickStart'");
        target.btnStartGym = Utils.castView(view, R.id.btn_start_gym, "field 'btnStartGym'", ImageButton.class);
        startGymView = view;
        view.setOnClickListener(new LevelUpStartClickListener(this, target));
        target.layerResult = Utils.findRequiredViewAsType(source, R.id.layer_result, "field 'layerResult'", LinearLayout.class);
        target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'ivMedal'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelUpActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.btnMenu = null;
        target.ivLogo = null;
        target.tvTitle = null;
        target.tvLevel = null;
        target.tvResultDesc = null;
        target.btnStartGym = null;
        target.layerResult = null;
        target.ivMedal = null;

        // Detaching the listener, which was built with this binding and the activity, lets the
        // view stop referring to them.
        startGymView.setOnClickListener(null);
        startGymView = null;
    }
}
