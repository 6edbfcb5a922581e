/*
 * Lists completed programs grouped under sticky headers by month of completion. getView binds each
 * program row. Both header methods parse the same complete_dt epoch-seconds value: getHeaderView
 * prints it as year.month, and getHeaderId turns it into a yyyyMM number. As a result, programs
 * completed in the same month share one id. Formatting uses the device's default time zone, so
 * month boundaries follow local time.
 */
package com.ixravio.descentegym.adapter;

import android.annotation.SuppressLint;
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
import com.ixravio.descentegym.vo.MyProgramItem;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/** 
 * 마이페지>완료프로그람 adapter클라스
 *
 */

public class MyProgramAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    
	Activity activity;
	ArrayList<MyProgramItem> programs;
	private LayoutInflater inflater;

	public MyProgramAdapter(Activity activity, List<MyProgramItem> list) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		// The cast requires an ArrayList; any other List type throws ClassCastException.
		programs = (ArrayList<MyProgramItem>)list;
	}
	class ProgramViewHolder {
    	ImageView thumb;
    	TextView endTimeView;
    	TextView nameView;
    	TextView levelView;
    	TextView statusView;
	}
	
	// heading holder 
	
	class ProgramHeaderHolder {
		TextView dateView;
	}
    
	@Override
	public int getCount() {
		return programs.size();
	}

	@Override
	public Object getItem(int position) {
		return programs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View row, ViewGroup viewGroup) {
		ProgramViewHolder holder = null;
		if (row == null) {
        	holder = new ProgramViewHolder();
			row = inflater.inflate(R.layout.layout_my_program_item, viewGroup, false);
			row.setTag(holder);
        } else {
        	holder = (ProgramViewHolder)row.getTag();
        }
		
		MyProgramItem item = (MyProgramItem)programs.get(position);

		holder.thumb = (ImageView)row.findViewById(R.id.iv_program);
		// An empty URL cancels any pending Picasso load and clears the recycled ImageView, so a
		// reused row does not show another program's image.
		if (item.getProgram_image_thumb_url().length()>0)
			Picasso.with(activity).load(ServerUrlRewriter.rewriteToSecureUrl(item.getProgram_image_thumb_url())).error(R.drawable.img_error_icon).into(holder.thumb);
		else {
			Picasso.with(activity).cancelRequest(holder.thumb);
			holder.thumb.setImageDrawable(null);
		}
		
		holder.endTimeView = (TextView)row.findViewById(R.id.tv_end_time);
		
		// complete_dt is epoch seconds; times 1000 gives milliseconds, e.g. "1000" becomes 1000000
		// ms. A non-numeric value throws NumberFormatException.
		Date time = new Date(Long.parseLong(programs.get(position).getComplete_dt())*1000);
		SimpleDateFormat sdfNow = new SimpleDateFormat("MM월 dd일 aa hh:mm");
		String timeDesc = sdfNow.format(time);
		
		holder.endTimeView.setText(timeDesc);
		
		holder.nameView = (TextView)row.findViewById(R.id.tv_program_name);
		
		holder.nameView.setText(item.getProgram_title());
		
		holder.levelView = (TextView)row.findViewById(R.id.tv_program_level);
		holder.levelView.setTypeface(((BaseActivity) activity).headingTypeface);
		// Codes "1" and "2" map to regular and medium label and color; any other value falls
		// through to high.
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
		
		holder.statusView = (TextView)row.findViewById(R.id.tv_program_status);
		// Status is always the complete string, whatever the item holds.
		holder.statusView.setText(activity.getString(R.string.complete));
		
		return row;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		ProgramHeaderHolder holder = null;
		if (convertView == null) {
        	holder = new ProgramHeaderHolder();
			convertView = inflater.inflate(R.layout.layout_my_program_item_header, parent, false);
			
			holder.dateView = (TextView)convertView.findViewById(R.id.tv_effect);
			
			convertView.setTag(holder);
        } else {
        	holder = (ProgramHeaderHolder)convertView.getTag();
        }
		
		// Same seconds-to-milliseconds conversion as getView, so the header month always matches
		// the rows under it.
		Date time = new Date(Long.parseLong(programs.get(position).getComplete_dt())*1000);
		// Produces a four-digit year, a dot and a two-digit month, in the default time zone.
		SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy.MM");
		String timeDesc = sdfNow.format(time);
		
		holder.dateView.setText(timeDesc);
		
		holder.dateView.setTypeface(((BaseActivity) activity).headingTypeface);

		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		Date time = new Date(Long.parseLong(programs.get(position).getComplete_dt())*1000);
		// Uses the same default time zone as getHeaderView, so the group id and the printed header
		// month agree.
		SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMM");
		String timeDesc = sdfNow.format(time);
		// The yyyyMM digits parse to year * 100 + month, so every month gets a distinct id and ids
		// grow with time.
		long timeValue = Long.parseLong(timeDesc);
		return timeValue;
	}

}
