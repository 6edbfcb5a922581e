/*
 * Backs a list of badge rows where the user picks at most three badges. The constructor seeds
 * checkedStates from the three badge slots saved in the login body. getView then binds each row
 * from that list, gives its checkbox the caller's listener, and tags the checkbox with its
 * position. countChecked decides which boxes stay enabled. Nothing in this class changes
 * checkedStates after construction, so whoever holds the listener must write each change into the
 * list returned by getCheckedStates().
 */
package com.ixravio.descentegym.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.BadgeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 앱마이페이지 업적선택 adapter클라스
 *
 */

public class BadgeSelectAdapter extends BaseAdapter {
    
	Context context;
	ArrayList<BadgeItem> badges;
	String[] badgeNames;
	CompoundButton.OnCheckedChangeListener checkListener;
	ArrayList<Boolean> checkedStates;
	private LayoutInflater inflater;

	public BadgeSelectAdapter(Context context, List<BadgeItem> list, CompoundButton.OnCheckedChangeListener listener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The cast requires the caller to pass an ArrayList; any other List type throws
		// ClassCastException here.
		badges = (ArrayList<BadgeItem>)list;
		checkedStates = new ArrayList<>();
		checkListener = listener;
		for (int i=0;i<list.size();i++) {
			// Adds one entry per badge in list order, so checkedStates indexes line up with
			// adapter positions; a non-numeric badge_id throws NumberFormatException.
			checkedStates.add(isOwned(Integer.parseInt(list.get(i).getBadge_id())));
		}
		
		badgeNames = this.context.getResources().getStringArray(R.array.badge_names);
	}
	
    /**
     * Receives a badge id from the constructor and compares its decimal string with the three
     * stored slots, e.g. id 7 counts as owned when any slot holds "7".
     */
    private boolean isOwned(int position) {
    	String positionStr = ""+position;
		if (positionStr.equals(LoginManager2.getInstance().loadLogin(context).getBody().getBadge_01()) || 
				positionStr.equals(LoginManager2.getInstance().loadLogin(context).getBody().getBadge_02()) ||
				positionStr.equals(LoginManager2.getInstance().loadLogin(context).getBody().getBadge_03()))
			return true;
    	
    	return false;
    }
    
    public ArrayList<Boolean> getCheckedStates() {
    	return checkedStates;
    }
    
    /**
     * Linear scan over checkedStates; the result runs from 0 up to the number of badges.
     */
    public int countChecked() {
    	int count = 0;
    	for (int i=0;i<checkedStates.size();i++)
    		if (checkedStates.get(i))
    			count++;
    	return count;
    }
    
    class BadgeSelectViewHolder {
    	CheckBox checkBox;
    	ImageView image;
    	TextView title;
	}
    
	@Override
	public int getCount() {
		return badges.size();
	}

	@Override
	public Object getItem(int position) {
		return badges.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup viewGroup) {
		
		BadgeSelectViewHolder holder = null;
		
		if (row == null) {
        	holder = new BadgeSelectViewHolder();
			row = inflater.inflate(R.layout.layout_my_badge_item, viewGroup, false);
			row.setTag(holder);
        } else {
        	holder = (BadgeSelectViewHolder)row.getTag();
        }
		
		// The lookups run again on every bind, so the holder only saves creating a new holder
		// object, not the findViewById calls.
		holder.checkBox = (CheckBox)row.findViewById(R.id.cb_badge);
		holder.image = (ImageView)row.findViewById(R.id.iv_badge);
		holder.title = (TextView)row.findViewById(R.id.tv_badge_title);
		
		// Badge ids are 1-based: id 1 reads index 0 of both the icon and name arrays, so an id of
		// 0 or one beyond the arrays' length throws.
		int badgeId = Integer.parseInt(badges.get(position).getBadge_id());
		
		holder.image.setBackgroundResource(GymUtils.mediumBadgeIcons[badgeId-1]);
		holder.title.setText(badgeNames[badgeId-1]);
		// Listener and tag are both set before setChecked, so if binding flips a recycled box, the
		// listener fires and already reads this row's position from the tag.
		holder.checkBox.setOnCheckedChangeListener(checkListener);
		holder.checkBox.setTag(position);
		holder.checkBox.setChecked(checkedStates.get(position));
		
		// Caps the selection at three: with a count of 3, unchecked rows are disabled, while
		// checked rows stay enabled so they can still be cleared.
		if (holder.checkBox.isChecked() || countChecked() < 3) {
			holder.checkBox.setEnabled(true);
		} else {
			holder.checkBox.setEnabled(false);
		}
		
		return row;
	}

}
