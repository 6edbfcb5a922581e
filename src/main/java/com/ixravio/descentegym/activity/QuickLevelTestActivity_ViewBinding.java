/*
 * Connects the quiz activity's fields and handlers to the inflated layout. The constructor looks
 * up each required view by id, assigns it to the matching target field, and attaches click or
 * checked-change listeners that call the activity's handler methods. Views that carry listeners
 * are kept in private fields so that unbind can detach them after it has nulled the view fields on
 * the target. The constructor must run after the layout is set, because findRequiredView throws
 * for an id it cannot find. unbind may run only once per binding.
 */
package com.ixravio.descentegym.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.view.RadioKoPubLight;
import com.ixravio.descentegym.view.TextViewHelvetical;
import com.ixravio.descentegym.view.TextViewKoPubLight;

public class QuickLevelTestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as released.
   */
  private QuickLevelTestActivity target;

  /**
   * Kept only so that unbind can remove the listener attached in the constructor; the other
   * ButtonView fields serve the same purpose.
   */
  private View radio1ButtonView;

  private View radio2ButtonView;

  private View radio3ButtonView;

  private View radio4ButtonView;

  private View btnPrevButtonView;

  private View btnNextButtonView;

  private View btnStartButtonView;

  private View btnMenuButtonView;

  private View btnBackButtonView;

  @UiThread
  public QuickLevelTestActivity_ViewBinding(QuickLevelTestActivity target, View view) {
    this.target = target;

    // The description string appears only in the exception text, when the id is missing from the
    // layout.
    View view2 = Utils.findRequiredView(view, R.id.btn_back, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view2, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackButtonView = view2;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // this one, so a double tap does not call the handler twice.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.btn_menu, "field 'btnMenu' and method 'onClickMenu'");
    target.btnMenu = Utils.castView(view3, R.id.btn_menu, "field 'btnMenu'", ImageButton.class);
    btnMenuButtonView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextViewKoPubLight.class);
    target.ivProgress = Utils.findRequiredViewAsType(view, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.tvIndex = Utils.findRequiredViewAsType(view, R.id.tv_index, "field 'tvIndex'", TextViewHelvetical.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(view, R.id.tv_question_title, "field 'tvQuestionTitle'", TextViewKoPubLight.class);
    View view4 = Utils.findRequiredView(view, R.id.radio_1, "field 'radio1' and method 'onCheckChange1'");
    target.radio1 = Utils.castView(view4, R.id.radio_1, "field 'radio1'", RadioKoPubLight.class);
    radio1ButtonView = view4;
    ((CompoundButton) view4).setOnCheckedChangeListener(new OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckChange1(button, isChecked);
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.radio_2, "field 'radio2' and method 'onCheckChange2'");
    target.radio2 = Utils.castView(view5, R.id.radio_2, "field 'radio2'", RadioKoPubLight.class);
    radio2ButtonView = view5;
    ((CompoundButton) view5).setOnCheckedChangeListener(new OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckChange2(button, isChecked);
      }
    });
    View view6 = Utils.findRequiredView(view, R.id.radio_3, "field 'radio3' and method 'onCheckChange3'");
    target.radio3 = Utils.castView(view6, R.id.radio_3, "field 'radio3'", RadioKoPubLight.class);
    radio3ButtonView = view6;
    ((CompoundButton) view6).setOnCheckedChangeListener(new OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckChange3(button, isChecked);
      }
    });
    View view7 = Utils.findRequiredView(view, R.id.radio_4, "field 'radio4' and method 'onCheckChange4'");
    target.radio4 = Utils.castView(view7, R.id.radio_4, "field 'radio4'", RadioKoPubLight.class);
    radio4ButtonView = view7;
    ((CompoundButton) view7).setOnCheckedChangeListener(new OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckChange4(button, isChecked);
      }
    });
    // Bound without a listener; the activity calls clearCheck on it when it redraws a question.
    target.radioGroup = Utils.findRequiredViewAsType(view, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    View view8 = Utils.findRequiredView(view, R.id.btn_prev, "field 'btnPrev' and method 'onClickPrevious'");
    target.btnPrev = Utils.castView(view8, R.id.btn_prev, "field 'btnPrev'", TextViewKoPubLight.class);
    btnPrevButtonView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPrevious();
      }
    });
    View view9 = Utils.findRequiredView(view, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view9, R.id.btn_next, "field 'btnNext'", TextViewKoPubLight.class);
    btnNextButtonView = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
    target.layerTest = Utils.findRequiredViewAsType(view, R.id.layer_test, "field 'layerTest'", LinearLayout.class);
    View view10 = Utils.findRequiredView(view, R.id.btn_start, "field 'btnStart' and method 'onClickStart'");
    target.btnStart = Utils.castView(view10, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartButtonView = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStart();
      }
    });
    target.layerIntro = Utils.findRequiredViewAsType(view, R.id.layer_intro, "field 'layerIntro'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickLevelTestActivity target = this.target;
    // A second unbind finds target null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views from the activity; any code that still uses them
    // afterwards sees null.
    target.btnBack = null;
    target.btnMenu = null;
    target.ivLogo = null;
    target.tvTitle = null;
    target.ivProgress = null;
    target.tvIndex = null;
    target.tvQuestionTitle = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio4 = null;
    target.radioGroup = null;
    target.btnPrev = null;
    target.btnNext = null;
    target.layerTest = null;
    target.btnStart = null;
    target.layerIntro = null;

    ((CompoundButton) radio1ButtonView).setOnCheckedChangeListener(null);
    radio1ButtonView = null;
    ((CompoundButton) radio2ButtonView).setOnCheckedChangeListener(null);
    radio2ButtonView = null;
    ((CompoundButton) radio3ButtonView).setOnCheckedChangeListener(null);
    radio3ButtonView = null;
    ((CompoundButton) radio4ButtonView).setOnCheckedChangeListener(null);
    radio4ButtonView = null;
    btnPrevButtonView.setOnClickListener(null);
    btnPrevButtonView = null;
    btnNextButtonView.setOnClickListener(null);
    btnNextButtonView = null;
    btnStartButtonView.setOnClickListener(null);
    btnStartButtonView = null;
    btnMenuButtonView.setOnClickListener(null);
    btnMenuButtonView = null;
    btnBackButtonView.setOnClickListener(null);
    btnBackButtonView = null;
  }
}
