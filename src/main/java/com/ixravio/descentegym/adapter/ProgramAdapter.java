/*
 * Binds program items to rows built from a view holder, mapping the level string to a badge and
 * the effect text to a body-part icon. The list stays empty until setItems is called, and
 * hideLevelUp is fixed when the adapter is made.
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
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.vo.ProgramItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Rows of the program list: picture, title, length in minutes, level and body part. Empty until
 * setItems.
 */
public class ProgramAdapter extends BaseAdapter {
    ArrayList<ProgramItem> items;
    Activity activity;
    boolean hideLevelUp;
    private LayoutInflater inflater;

    public ProgramAdapter(Activity activity, boolean hideLevelUp) {
        this.activity = activity;
        this.hideLevelUp = hideLevelUp;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Replaces the whole list and redraws; the list is held as passed, not copied.
     */
    public void setItems(ArrayList<ProgramItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view can be attached before data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProgramViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_program_list_item, parent, false);
            holder = new ProgramViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_program);
            holder.levelIcon = (ImageView) convertView.findViewById(R.id.iv_level);
            holder.positionIcon = (ImageView) convertView.findViewById(R.id.iv_position);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_program_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_program_time);
            // Applied only when a row is inflated; a recycled row already carries its setting, and
            // the level-up label is not kept in the holder.
            if (hideLevelUp) {
                convertView.findViewById(R.id.tv_levelup).setVisibility(View.GONE);
            }
            convertView.setTag(holder);
        } else {
            holder = (ProgramViewHolder) convertView.getTag();
        }

        ProgramItem item = items.get(position);
        // A failed load shows the error icon in place of the picture.
        Picasso.with(activity).load(ServerUrlRewriter.rewriteToSecureUrl(item.getImage_url()))
                .error(R.drawable.img_error_icon).into(holder.image);
        holder.nameText.setText(item.getTitle());
        // min_time is in seconds, shown in whole minutes as on the program screen.
        holder.timeText.setText(Integer.valueOf(item.getMin_time()) / 60 + activity.getString(R.string.program_minutes));

        // Levels are compared as strings: "1" and "2" have their own badges and any other value
        // gets the high badge.
        if (item.getProgram_level().equals("1")) {
            holder.levelIcon.setImageResource(R.drawable.badge_mylevel_regular_s);
        } else if (item.getProgram_level().equals("2")) {
            holder.levelIcon.setImageResource(R.drawable.badge_mylevel_medium_s);
        } else {
            holder.levelIcon.setImageResource(R.drawable.badge_mylevel_high_s);
        }

        // Same keywords as the body-part filter of ProgramListActivity.
        if (item.getEffect().contains("Upper")) {
            // Checked in the order Upper, Core, Lower, so an effect containing both "Upper" and
            // "Core" shows the upper icon; the match is case-sensitive.
            holder.positionIcon.setImageResource(R.drawable.icon_programdefalt_section_upper);
        } else if (item.getEffect().contains("Core")) {
            holder.positionIcon.setImageResource(R.drawable.icon_programdefalt_section_core);
        } else if (item.getEffect().contains("Lower")) {
            holder.positionIcon.setImageResource(R.drawable.icon_programdefalt_section_bottom);
        } else {
            // Effects containing none of the three keywords get the whole-body icon.
            holder.positionIcon.setImageResource(R.drawable.icon_programdefalt_section_whole);
        }
        return convertView;
    }

    /**
     * Holds a row's views so that rebinding skips findViewById.
     */
    static class ProgramViewHolder {
        ImageView image;
        ImageView levelIcon;
        ImageView positionIcon;
        TextView nameText;
        TextView timeText;
    }
}
