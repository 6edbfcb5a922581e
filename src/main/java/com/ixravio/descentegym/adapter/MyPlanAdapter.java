/*
 * Lists completed program entries grouped under sticky headers by plan title. getView binds the
 * thumbnail, completion time, program title, level and week count for each row. getHeaderView and
 * getHeaderId are called by the sticky-header list to turn a position's plan title into header
 * text and a group id. The Activity passed in must be a BaseActivity, because both row and header
 * code cast it for headingTypeface.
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
import com.ixravio.descentegym.activity.BaseActivity;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.vo.MyPlanItem;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 앱마이페이지>플랜 adapter클라스
 *
 */

public class MyPlanAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    
	Activity activity;
	ArrayList<MyPlanItem> plans;
	private LayoutInflater inflater;

	public MyPlanAdapter(Activity activity, List<MyPlanItem> list) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		// The cast requires an ArrayList; any other List type throws ClassCastException.
		plans = (ArrayList<MyPlanItem>)list;
	}
	class PlanViewHolder {
    	ImageView thumb;
    	TextView endTimeView;
    	TextView nameView;
    	TextView levelView;
    	TextView weeksView;
	}
	
	class PlanHeaderHolder {
		TextView titleView;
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
	public View getView(int position, View row, ViewGroup viewGroup) {
		PlanViewHolder holder = null;
		if (row == null) {
        	holder = new PlanViewHolder();
			row = inflater.inflate(R.layout.layout_my_plan_item, viewGroup, false);
			row.setTag(holder);
        } else {
        	holder = (PlanViewHolder)row.getTag();
        }
		
		MyPlanItem item = (MyPlanItem)plans.get(position);

		holder.thumb = (ImageView)row.findViewById(R.id.iv_program);
		// An empty URL cancels any pending Picasso load on the recycled ImageView and clears it,
		// so a reused row does not show the previous plan's image.
		if (item.getProgram_image_thumb_url().length()>0)
			Picasso.with(activity).load(ServerUrlRewriter.rewriteToSecureUrl(item.getProgram_image_thumb_url())).error(R.drawable.img_error_icon).into(holder.thumb);
		else {
			Picasso.with(activity).cancelRequest(holder.thumb);
			holder.thumb.setImageDrawable(null);
		}
		
		holder.endTimeView = (TextView)row.findViewById(R.id.tv_end_time);
		
		// complete_dt is epoch seconds; times 1000 gives milliseconds, e.g. "1000" becomes 1000000
		// ms, formatted in the default time zone.
		Date time = new Date(Long.parseLong(plans.get(position).getComplete_dt())*1000);
		SimpleDateFormat sdfNow = new SimpleDateFormat("MM월 dd일 aa hh:mm");
		String timeDesc = sdfNow.format(time);
		
		holder.endTimeView.setText(timeDesc);
		
		holder.nameView = (TextView)row.findViewById(R.id.tv_program_name);
		
		holder.nameView.setText(item.getProgram_title());
		
		holder.levelView = (TextView)row.findViewById(R.id.tv_program_level);
		holder.levelView.setTypeface(((BaseActivity) activity).headingTypeface);
		// Codes "1" and "2" map to regular and medium; any other value, unknown codes included,
		// shows as high.
		if (item.getProgram_level().equals("1")) {
			holder.levelView.setText(activity.getString(R.string.regular));
			holder.levelView.setTextColor(activity.getResources().getColor(R.color.color_level_regular));
		} else if (item.getProgram_level().equals("2")) {
			holder.levelView.setText(activity.getString(R.string.medium));
			holder.levelView.setTextColor(activity.getResources().getColor(R.color.color_level_medium));
		} else {
			holder.levelView.setText(activity.getString(R.string.high));
			holder.levelView.setTextColor(activity.getResources().getColor(R.color.color_level_high));
		}
		
		holder.weeksView = (TextView)row.findViewById(R.id.tv_week);
		holder.weeksView.setTypeface(((BaseActivity) activity).headingTypeface);
		// Appends the week_normal string to the raw week count, e.g. weeks 4 shows "4" followed by
		// that string.
		holder.weeksView.setText(item.getWeeks()+activity.getString(R.string.week_normal));
		
		return row;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		PlanHeaderHolder holder = null;
		// Unlike the row holder, the header holder looks up its view once at inflation and reuses
		// it on later binds.
		if (convertView == null) {
        	holder = new PlanHeaderHolder();
			convertView = inflater.inflate(R.layout.layout_my_program_item_header, parent, false);
			
			holder.titleView = (TextView)convertView.findViewById(R.id.tv_effect);
			
			convertView.setTag(holder);
        } else {
        	holder = (PlanHeaderHolder)convertView.getTag();
        }
		
		// Header text is the plan title of the first position in the group, read fresh on each
		// bind.
		holder.titleView.setText(plans.get(position).getPlan_title());
		
		holder.titleView.setTypeface(((BaseActivity) activity).headingTypeface);

		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Grouping uses the hash of the whole title. Plans with the same title share one id
		// and fall under one header.
		String title = plans.get(position).getPlan_title();
		// A null plan title throws NullPointerException here, since hashCode is called directly.
		return title.hashCode();
	}

}
