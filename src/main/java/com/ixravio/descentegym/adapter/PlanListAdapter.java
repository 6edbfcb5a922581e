/*
 * Binds each plan to a row built from a view holder and compares the plan's level with the user's
 * training level, read from the stored login when the adapter is made. Both levels are parsed as
 * integers, so a non-numeric value throws.
 */
package com.ixravio.descentegym.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.vo.PlanItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Rows of the plan list, in the order of the list given (the recommended plan first). Plans above
 * the user's level are dimmed; PlanListActivity ignores taps on them.
 */
public class PlanListAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<PlanItem> plans;
    int userLevel;
    private LayoutInflater inflater;

    public PlanListAdapter(Activity activity, ArrayList<PlanItem> plans) {
        this.activity = activity;
        this.plans = plans;
        inflater = LayoutInflater.from(activity);
        // Read once here, so a level change after construction does not re-dim rows until a new
        // adapter is made.
        userLevel = Integer.parseInt(LoginManager2.getInstance().loadLogin(activity).getBody().getTraining_level());
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlanViewHolder holder;
        // New rows look up their views once and keep them in the tag; recycled rows take the
        // holder back from it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_plan_list_item, parent, false);
            holder = new PlanViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_plan);
            holder.levelIcon = (ImageView) convertView.findViewById(R.id.iv_level);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.planText = (TextView) convertView.findViewById(R.id.tv_plan);
            holder.recommendText = (TextView) convertView.findViewById(R.id.tv_recommend);
            convertView.setTag(holder);
        } else {
            holder = (PlanViewHolder) convertView.getTag();
        }

        PlanItem plan = plans.get(position);
        // A failed load shows the error icon in place of the picture.
        Picasso.with(activity).load(ServerUrlRewriter.rewriteToSecureUrl(plan.getImage_url()))
                .error(R.drawable.img_error_icon).into(holder.image);
        holder.titleText.setText(plan.getTitle());
        holder.planText.setText(plan.getText());

        int level = Integer.parseInt(plan.getPlan_level());
        // Levels 1 and 2 have their own badges; every other value gets the high badge.
        if (level == 1) {
            holder.levelIcon.setImageResource(R.drawable.badge_mylevel_regular_s);
        } else if (level == 2) {
            holder.levelIcon.setImageResource(R.drawable.badge_mylevel_medium_s);
        } else {
            holder.levelIcon.setImageResource(R.drawable.badge_mylevel_high_s);
        }

        // Set on every bind, both ways, so a recycled row never keeps the previous plan's state.
        holder.recommendText.setVisibility(plan.isRandomRecommend() ? View.VISIBLE : View.GONE);
        // E.g. a level-3 plan for a level-2 user is drawn at 40% opacity, while a level-2 plan
        // stays opaque.
        convertView.setAlpha(level > userLevel ? 0.4f : 1f);
        return convertView;
    }

    static class PlanViewHolder {
        ImageView image;
        ImageView levelIcon;
        TextView titleText;
        TextView planText;
        TextView recommendText;
    }
}
