/*
 * Binds ExerciseHlistAdapter.ViewHolder to a row. The constructor copies four child views into the
 * holder's fields, and findRequired* fails if an id is missing from the layout. unbind clears the
 * fields again.
 */
package com.ixravio.descentegym.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.view.TextViewHelvetical;

public class ExerciseHlistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExerciseHlistAdapter.ViewHolder target;

  @UiThread
  public ExerciseHlistAdapter$ViewHolder_ViewBinding(ExerciseHlistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.exerciseThumb = Utils.findRequiredViewAsType(source, R.id.exercise_thumb, "field 'exerciseThumb'", ImageView.class);
    target.viewDim = Utils.findRequiredView(source, R.id.view_dim, "field 'viewDim'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextViewHelvetical.class);
    target.layerDesc = Utils.findRequiredViewAsType(source, R.id.layer_desc, "field 'layerDesc'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExerciseHlistAdapter.ViewHolder target = this.target;
    // A second unbind call returns here, because the first call already nulled target.
    if (target == null) {
      return;
    }
    this.target = null;

    target.exerciseThumb = null;
    target.viewDim = null;
    target.tvName = null;
    target.layerDesc = null;
  }

}
