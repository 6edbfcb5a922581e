/*
 * Binds the three views of one training list row into an IssueProgramActivity list ViewHolder
 * using ButterKnife's required-view lookups, and clears them again on unbind.
 */
package com.ixravio.descentegym.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.view.TextViewKoPubLight;

public class IssueProgramActivity$TrainingListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IssueProgramActivity.TrainingListAdapter.ViewHolder holder;

    @UiThread
    public IssueProgramActivity$TrainingListAdapter$ViewHolder_ViewBinding(IssueProgramActivity.TrainingListAdapter.ViewHolder holder, View target) {
        this.holder = holder;
        // Each lookup throws if the id is absent from the row or the view has another type, and
        // the quoted field name appears in that error.
        holder.ivThumb = Utils.findRequiredViewAsType(target, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
        holder.tvExerciseName = Utils.findRequiredViewAsType(target, R.id.tv_exercise_name, "field 'tvExerciseName'", TextViewKoPubLight.class);
        holder.layerBody = Utils.findRequiredViewAsType(target, R.id.layer_body, "field 'layerBody'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IssueProgramActivity.TrainingListAdapter.ViewHolder holder = this.holder;
        // A second unbind throws, because the first call sets the holder reference to null.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.ivThumb = null;
        holder.tvExerciseName = null;
        holder.layerBody = null;
    }
}
