/*
 * Butter Knife binding for PracticeVideoActivity. The constructor looks up each required view in
 * the given root, casts it into the activity's fields, and attaches click listeners to the back,
 * menu and e-mail buttons. Each listener is built with this binding and the activity. unbind
 * clears those fields and listeners and may be called once.
 */
package com.ixravio.descentegym.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.view.TextViewKoPubBold;
import com.ixravio.descentegym.view.TextViewKoPubLight;

public class PracticeVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which treats null as already unbound.
   */
  private PracticeVideoActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these three views.
   */
  private View viewBtnBack;
  private View viewBtnMenu;
  private View viewBtnEmail;

  @UiThread
  public PracticeVideoActivity_ViewBinding(final PracticeVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout; castView
    // throws if the view is not the expected class.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // The listener receives both this binding and the target; the description names onClickBack as
    // the handler.
    view.setOnClickListener(new PracticeVideoBackListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onClickMenu'");
    target.btnMenu = Utils.castView(view, R.id.btn_menu, "field 'btnMenu'", ImageButton.class);
    viewBtnMenu = view;
    view.setOnClickListener(new PracticeVideoMenuListener(this, target));
    // Views without click handlers are looked up and cast in one call.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextViewKoPubLight.class);
    target.tvPracticeLevel = Utils.findRequiredViewAsType(source, R.id.tv_practice_level, "field 'tvPracticeLevel'", TextViewKoPubBold.class);
    view = Utils.findRequiredView(source, R.id.btn_email, "field 'btnEmail' and method 'onClickSignup'");
    target.btnEmail = Utils.castView(view, R.id.btn_email, "field 'btnEmail'", Button.class);
    viewBtnEmail = view;
    view.setOnClickListener(new PracticeVideoSignupClickListener(this, target));
    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btn_facebook, "field 'btnFacebook'", Button.class);
    target.btnNaver = Utils.findRequiredViewAsType(source, R.id.btn_naver, "field 'btnNaver'", Button.class);
    target.btnKakao = Utils.findRequiredViewAsType(source, R.id.btn_kakao, "field 'btnKakao'", Button.class);
    target.tvAgreeInfo = Utils.findRequiredViewAsType(source, R.id.tv_agree_info, "field 'tvAgreeInfo'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
  }

  @Override
  public void unbind() {
    PracticeVideoActivity target = this.target;
    // Clearing target first means a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnMenu = null;
    target.ivLogo = null;
    target.tvTitle = null;
    target.tvPracticeLevel = null;
    target.btnEmail = null;
    target.btnFacebook = null;
    target.btnNaver = null;
    target.btnKakao = null;
    target.tvAgreeInfo = null;
    target.ivLevel = null;

    // Listeners are removed from the views, so the views no longer hold the listeners that were
    // built with the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnMenu.setOnClickListener(null);
    viewBtnMenu = null;
    viewBtnEmail.setOnClickListener(null);
    viewBtnEmail = null;
  }
}
