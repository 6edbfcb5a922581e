/*
 * Connects SearchFilterPopup to its inflated layout. The constructor looks up every required view
 * by id and stores the typed result in the popup's fields. It attaches a separate debounced
 * listener to each of the fifteen option views, routing level, position and tool clicks to the
 * popup's matching onClickCheck method. It keeps its own references to those views so unbind can
 * later detach the listeners and clear both the popup's fields and its own. The target reference
 * also serves as the bound flag: the constructor sets it and the first unbind clears it.
 */
package com.ixravio.descentegym.popup;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.view.TextViewKoPubBold;
import com.ixravio.descentegym.view.TextViewKoPubLight;

public class SearchFilterPopup_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it to mark the bindings cleared.
   */
  private SearchFilterPopup target;

  /**
   * One field per option view, kept only so unbind can remove its click listener.
   */
  private View levelCheck1View;

  private View levelCheck2View;

  private View levelCheck3View;

  private View levelCheck4View;

  private View positionCheck1View;

  private View positionCheck2View;

  private View positionCheck3View;

  private View positionCheck4View;

  private View positionCheck5View;

  private View toolsCheck1View;

  private View toolsCheck2View;

  private View toolsCheck3View;

  private View toolsCheck4View;

  private View toolsCheck5View;

  private View toolsCheck6View;

  /**
   * Must run on the main thread, since it touches views and sets listeners. source is the root to
   * search, and a missing id or wrong view type throws IllegalStateException naming the field from
   * the quoted description.
   */
  @UiThread
  public SearchFilterPopup_ViewBinding(SearchFilterPopup target, View source) {
    this.target = target;

    // The program list and close buttons get fields only, and the popup wires the close click
    // itself in onCreate.
    target.btnProgramList = Utils.findRequiredViewAsType(source, R.id.btn_program_list, "field 'btnProgramList'", TextViewKoPubBold.class);
    target.btnCloseList = Utils.findRequiredViewAsType(source, R.id.btn_close_list, "field 'btnCloseList'", ImageButton.class);
    // Reused for each option: found untyped first so the same instance can be cast, remembered and
    // given a listener.
    View view;
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.level_check_1, "field 'levelCheck1' and method 'onClickCheckLevel'");
    target.levelCheck1 = Utils.castView(view, R.id.level_check_1, "field 'levelCheck1'", TextViewKoPubLight.class);
    levelCheck1View = view;
    // Each view gets its own listener instance, and all four level listeners call
    // onClickCheckLevel, which tells options apart by the view's id.
    view.setOnClickListener(new LevelCheckListener1(this, target));
    view = Utils.findRequiredView(source, R.id.level_check_2, "field 'levelCheck2' and method 'onClickCheckLevel'");
    target.levelCheck2 = Utils.castView(view, R.id.level_check_2, "field 'levelCheck2'", TextViewKoPubLight.class);
    levelCheck2View = view;
    // Listener classes are numbered to match the option they serve, but the number is not passed
    // on; only the clicked view is.
    view.setOnClickListener(new LevelCheckListener2(this, target));
    view = Utils.findRequiredView(source, R.id.level_check_3, "field 'levelCheck3' and method 'onClickCheckLevel'");
    target.levelCheck3 = Utils.castView(view, R.id.level_check_3, "field 'levelCheck3'", TextViewKoPubLight.class);
    levelCheck3View = view;
    view.setOnClickListener(new LevelCheckListener3(this, target));
    view = Utils.findRequiredView(source, R.id.level_check_4, "field 'levelCheck4' and method 'onClickCheckLevel'");
    target.levelCheck4 = Utils.castView(view, R.id.level_check_4, "field 'levelCheck4'", TextViewKoPubLight.class);
    levelCheck4View = view;
    view.setOnClickListener(new LevelCheckListener4(this, target));
    // Position options route to onClickCheckPostion.
    view = Utils.findRequiredView(source, R.id.position_check_1, "field 'positionCheck1' and method 'onClickCheckPostion'");
    target.positionCheck1 = Utils.castView(view, R.id.position_check_1, "field 'positionCheck1'", TextViewKoPubLight.class);
    positionCheck1View = view;
    view.setOnClickListener(new PositionCheckListener1(this, target));
    view = Utils.findRequiredView(source, R.id.position_check_2, "field 'positionCheck2' and method 'onClickCheckPostion'");
    target.positionCheck2 = Utils.castView(view, R.id.position_check_2, "field 'positionCheck2'", TextViewKoPubLight.class);
    positionCheck2View = view;
    view.setOnClickListener(new PositionCheckListener2(this, target));
    view = Utils.findRequiredView(source, R.id.position_check_3, "field 'positionCheck3' and method 'onClickCheckPostion'");
    target.positionCheck3 = Utils.castView(view, R.id.position_check_3, "field 'positionCheck3'", TextViewKoPubLight.class);
    positionCheck3View = view;
    view.setOnClickListener(new PositionCheckListener3(this, target));
    view = Utils.findRequiredView(source, R.id.position_check_4, "field 'positionCheck4' and method 'onClickCheckPostion'");
    target.positionCheck4 = Utils.castView(view, R.id.position_check_4, "field 'positionCheck4'", TextViewKoPubLight.class);
    positionCheck4View = view;
    view.setOnClickListener(new PositionCheckListener4(this, target));
    view = Utils.findRequiredView(source, R.id.position_check_5, "field 'positionCheck5' and method 'onClickCheckPostion'");
    target.positionCheck5 = Utils.castView(view, R.id.position_check_5, "field 'positionCheck5'", TextViewKoPubLight.class);
    positionCheck5View = view;
    view.setOnClickListener(new PositionCheckListener5(this, target));
    // Tool options route to onClickCheckTools, six in all.
    view = Utils.findRequiredView(source, R.id.tools_check_1, "field 'toolsCheck1' and method 'onClickCheckTools'");
    target.toolsCheck1 = Utils.castView(view, R.id.tools_check_1, "field 'toolsCheck1'", TextViewKoPubLight.class);
    toolsCheck1View = view;
    view.setOnClickListener(new ToolsCheckListener1(this, target));
    view = Utils.findRequiredView(source, R.id.tools_check_2, "field 'toolsCheck2' and method 'onClickCheckTools'");
    target.toolsCheck2 = Utils.castView(view, R.id.tools_check_2, "field 'toolsCheck2'", TextViewKoPubLight.class);
    toolsCheck2View = view;
    view.setOnClickListener(new ToolsCheckListener2(this, target));
    view = Utils.findRequiredView(source, R.id.tools_check_3, "field 'toolsCheck3' and method 'onClickCheckTools'");
    target.toolsCheck3 = Utils.castView(view, R.id.tools_check_3, "field 'toolsCheck3'", TextViewKoPubLight.class);
    toolsCheck3View = view;
    view.setOnClickListener(new ToolsCheckListener3(this, target));
    view = Utils.findRequiredView(source, R.id.tools_check_4, "field 'toolsCheck4' and method 'onClickCheckTools'");
    target.toolsCheck4 = Utils.castView(view, R.id.tools_check_4, "field 'toolsCheck4'", TextViewKoPubLight.class);
    toolsCheck4View = view;
    view.setOnClickListener(new ToolsCheckListener4(this, target));
    view = Utils.findRequiredView(source, R.id.tools_check_5, "field 'toolsCheck5' and method 'onClickCheckTools'");
    target.toolsCheck5 = Utils.castView(view, R.id.tools_check_5, "field 'toolsCheck5'", TextViewKoPubLight.class);
    toolsCheck5View = view;
    view.setOnClickListener(new ToolsCheckListener5(this, target));
    view = Utils.findRequiredView(source, R.id.tools_check_6, "field 'toolsCheck6' and method 'onClickCheckTools'");
    target.toolsCheck6 = Utils.castView(view, R.id.tools_check_6, "field 'toolsCheck6'", TextViewKoPubLight.class);
    toolsCheck6View = view;
    view.setOnClickListener(new ToolsCheckListener6(this, target));
    // Looked up last; the popup hides it when showTools is zero.
    target.layer_tools = Utils.findRequiredViewAsType(source, R.id.layer_tools, "field 'layer_tools'", LinearLayout.class);
  }

  /**
   * Calling it twice throws IllegalStateException. Fields are cleared first, then each option view
   * loses its listener, so later clicks no longer reach the popup.
   */
  @Override
  public void unbind() {
    // Read into a local before the field is nulled, so the clearing below still has the popup.
    SearchFilterPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call hits the check above.
    this.target = null;

    // Nulls every field the constructor set on the popup, so refreshChecks cannot run until the
    // popup is bound again.
    target.btnProgramList = null;
    target.btnCloseList = null;
    target.levelCheck1 = null;
    target.levelCheck2 = null;
    target.levelCheck3 = null;
    target.levelCheck4 = null;
    target.positionCheck1 = null;
    target.positionCheck2 = null;
    target.positionCheck3 = null;
    target.positionCheck4 = null;
    target.positionCheck5 = null;
    target.toolsCheck1 = null;
    target.toolsCheck2 = null;
    target.toolsCheck3 = null;
    target.toolsCheck4 = null;
    target.toolsCheck5 = null;
    target.toolsCheck6 = null;
    target.layer_tools = null;

    // Setting null removes the debounced listener, so the view no longer reaches the popup through
    // it; the stored reference is then dropped.
    levelCheck1View.setOnClickListener(null);
    levelCheck1View = null;
    levelCheck2View.setOnClickListener(null);
    levelCheck2View = null;
    levelCheck3View.setOnClickListener(null);
    levelCheck3View = null;
    levelCheck4View.setOnClickListener(null);
    levelCheck4View = null;
    positionCheck1View.setOnClickListener(null);
    positionCheck1View = null;
    positionCheck2View.setOnClickListener(null);
    positionCheck2View = null;
    positionCheck3View.setOnClickListener(null);
    positionCheck3View = null;
    positionCheck4View.setOnClickListener(null);
    positionCheck4View = null;
    positionCheck5View.setOnClickListener(null);
    positionCheck5View = null;
    toolsCheck1View.setOnClickListener(null);
    toolsCheck1View = null;
    toolsCheck2View.setOnClickListener(null);
    toolsCheck2View = null;
    toolsCheck3View.setOnClickListener(null);
    toolsCheck3View = null;
    toolsCheck4View.setOnClickListener(null);
    toolsCheck4View = null;
    toolsCheck5View.setOnClickListener(null);
    toolsCheck5View = null;
    toolsCheck6View.setOnClickListener(null);
    toolsCheck6View = null;
  }
}
