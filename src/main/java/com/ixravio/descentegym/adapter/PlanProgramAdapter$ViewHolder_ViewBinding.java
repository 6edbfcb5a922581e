/*
 * Binds the three fields of PlanProgramAdapter.ViewHolder to views found by id in a row view.
 * Utils.findRequiredViewAsType fails if a view is missing or has another type. unbind nulls the
 * fields and the target reference. A second unbind throws IllegalStateException, so each binding
 * can be unbound only once.
 */
package com.ixravio.descentegym.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.view.TextViewHelvetical;
import com.ixravio.descentegym.view.TextViewKoPubLight;

public class PlanProgramAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlanProgramAdapter.ViewHolder target;

  @UiThread
  public PlanProgramAdapter$ViewHolder_ViewBinding(PlanProgramAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field names appear in the error message when a lookup fails.
    target.exerciseThumb = Utils.findRequiredViewAsType(source, R.id.exercise_thumb, "field 'exerciseThumb'", ImageView.class);
    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tvSteps'", TextViewKoPubLight.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextViewHelvetical.class);
  }

  @Override
  public void unbind() {
    PlanProgramAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exerciseThumb = null;
    target.tvSteps = null;
    target.tvName = null;
  }
}
