/*
 * Lists completed challenges, one row per MyChallengeItem, using the same row layout as the
 * program list. getView loads the thumbnail through Picasso and formats the completion time. It
 * also maps the level code to a label and color and always shows the complete status. The Activity
 * passed in must be a BaseActivity, because its headingTypeface is cast out for the level text.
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
import com.ixravio.descentegym.vo.MyChallengeItem;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 마이페이지>챌린지 adapter클라스
 */

public class MyChallengeAdapter extends BaseAdapter {
    
	Activity activity;
	ArrayList<MyChallengeItem> challenges;
	private LayoutInflater inflater;

	public MyChallengeAdapter(Activity activity, List<MyChallengeItem> list) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		// The cast requires an ArrayList; any other List type throws ClassCastException.
		challenges = (ArrayList<MyChallengeItem>)list;
	}
	class ChallengeViewHolder {
    	ImageView thumb;
    	TextView endTimeView;
    	TextView nameView;
    	TextView levelView;
    	TextView statusView;
	}
    
	@Override
	public int getCount() {
		return challenges.size();
	}

	@Override
	public Object getItem(int position) {
		return challenges.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View row, ViewGroup viewGroup) {
		ChallengeViewHolder holder = null;
		if (row == null) {
        	holder = new ChallengeViewHolder();
			row = inflater.inflate(R.layout.layout_my_program_item, viewGroup, false);
			row.setTag(holder);
        } else {
        	holder = (ChallengeViewHolder)row.getTag();
        }
		
		MyChallengeItem item = (MyChallengeItem)challenges.get(position);

		holder.thumb = (ImageView)row.findViewById(R.id.iv_program);
		// An empty URL cancels any pending load on the recycled ImageView and clears it, so a
		// reused row neither keeps nor later receives the previous item's image.
		if (item.getImage_thumb_url().length()>0)
			Picasso.with(activity).load(ServerUrlRewriter.rewriteToSecureUrl(item.getImage_thumb_url())).error(R.drawable.img_error_icon).into(holder.thumb);
		else {
			Picasso.with(activity).cancelRequest(holder.thumb);
			holder.thumb.setImageDrawable(null);
		}
		
		holder.endTimeView = (TextView)row.findViewById(R.id.tv_end_time);
		
		// complete_dt holds epoch seconds as a string; multiplying by 1000 gives the milliseconds
		// Date expects, e.g. "1000" becomes 1000000 ms. A non-numeric value throws
		// NumberFormatException.
		Date time = new Date(Long.parseLong(challenges.get(position).getComplete_dt())*1000);
		// Formats month and day with Korean unit suffixes, then the AM/PM marker and 12-hour time,
		// all in the default locale and time zone.
		SimpleDateFormat sdfNow = new SimpleDateFormat("MM월 dd일 aa hh:mm");
		String timeDesc = sdfNow.format(time);
		
		holder.endTimeView.setText(timeDesc);
		
		holder.nameView = (TextView)row.findViewById(R.id.tv_program_name);
		
		holder.nameView.setText(item.getChallenge_title());
		
		holder.levelView = (TextView)row.findViewById(R.id.tv_program_level);
		holder.levelView.setTypeface(((BaseActivity) activity).headingTypeface);
		// Level codes "1" and "2" get the regular and medium label and color; any other value,
		// including unknown codes, falls through to high.
		if (item.getChallenge_level().equals("1")) {
			holder.levelView.setText(activity.getString(R.string.regular));
			holder.levelView.setTextColor(activity.getResources().getColor(R.color.color_level_regular));
		} else if (item.getChallenge_level().equals("2")) {
			holder.levelView.setText(activity.getString(R.string.medium));
			holder.levelView.setTextColor(activity.getResources().getColor(R.color.color_level_medium));
		} else {
			holder.levelView.setText(activity.getString(R.string.high));
			holder.levelView.setTextColor(activity.getResources().getColor(R.color.color_level_high));
		}
		
		holder.statusView = (TextView)row.findViewById(R.id.tv_program_status);
		// Every row reads as complete; the item itself is not consulted for status.
		holder.statusView.setText(activity.getString(R.string.complete));
		
		return row;
	}

}
