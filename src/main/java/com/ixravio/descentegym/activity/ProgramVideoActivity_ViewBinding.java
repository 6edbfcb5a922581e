package com.ixravio.descentegym.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.view.TextViewKoPubBold;
import com.ixravio.descentegym.view.TextViewKoPubLight;

/**
 * Binds ProgramVideoActivity's views and click handlers to one target; unbind may run only once.
 */
public class ProgramVideoActivity_ViewBinding implements Unbinder {
  private ProgramVideoActivity target;

  private View backView;

  @UiThread
  public ProgramVideoActivity_ViewBinding(ProgramVideoActivity target, View view) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout. The description names the
    // field and method for that error message.
    View backButtonView = Utils.findRequiredView(view, R.id.btn_back, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(backButtonView, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // The view is kept so that unbind can remove its click listener later.
    backView = backButtonView;

    this.backView.setOnClickListener(new ProgramVideoBackClickListener(this, target));
    target.btnMenu = Utils.findRequiredViewAsType(view, R.id.btn_menu, "field 'btnMenu'", ImageButton.class);
    target.ivLogo = Utils.findRequiredViewAsType(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextViewKoPubLight.class);
    target.tvPracticeLevel = Utils.findRequiredViewAsType(view, R.id.tv_practice_level, "field 'tvPracticeLevel'", TextViewKoPubBold.class);

    View levelTestButtonView = Utils.findRequiredView(view, R.id.btn_level_test, "field 'btnLevelTest' and method 'onClickLevelTest'");
    target.btnLevelTest = Utils.castView(levelTestButtonView, R.id.btn_level_test, "field 'btnLevelTest'", Button.class);
    levelTestView = levelTestButtonView;

    this.levelTestView.setOnClickListener(new ProgramVideoLevelTestClickListener(this, target));

    View quickLevelTestButtonView = Utils.findRequiredView(view, R.id.btn_quick_level_test, "field 'btnQuickLevelTest' and method 'onClickQuickLevelTest'");
    target.btnQuickLevelTest = Utils.castView(quickLevelTestButtonView, R.id.btn_quick_level_test, "field 'btnQuickLevelTest'", Button.class);
    quickLevelTestView = quickLevelTestButtonView;

    this.quickLevelTestView.setOnClickListener(new ProgramQuickLevelTestClickListener(this, target));
    target.ivLevel = Utils.findRequiredViewAsType(view, R.id.iv_level, "field 'ivLevel'", ImageView.class);

    // btn_play has no field on the target, only a click handler.
    View playButtonView = Utils.findRequiredView(view, R.id.btn_play, "method 'onClickPlay'");
    playView = playButtonView;

    this.playView.setOnClickListener(new ProgramPlayClickListener(this, target));
  }

  private View levelTestView;

  private View quickLevelTestView;

  private View playView;

  @Override
  public void unbind() {
    ProgramVideoActivity target = this.target;
    // A second call to unbind fails here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnMenu = null;
    target.ivLogo = null;
    target.tvTitle = null;
    target.tvPracticeLevel = null;
    target.btnLevelTest = null;
    target.btnQuickLevelTest = null;
    target.ivLevel = null;

    // Listeners are removed so the views no longer reference the binding or the activity.
    this.backView.setOnClickListener(null);
    backView = null;

    this.levelTestView.setOnClickListener(null);
    levelTestView = null;
    this.quickLevelTestView.setOnClickListener(null);
    quickLevelTestView = null;
    this.playView.setOnClickListener(null);
    playView = null;
  }
}
