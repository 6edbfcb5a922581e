/*
 * Shows every badge the app defines as read-only rows, ordered by GymUtils.badgeOrder. A row gets
 * the colored icon if its badge id appears in the list given to the constructor, and the disabled
 * icon otherwise. A checked box appears only for badges stored in the login body's three slots.
 * The row count comes from the icon array rather than the list, so the list only decides which
 * badges look earned.
 */
package com.ixravio.descentegym.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.BadgeItem;

import java.util.ArrayList;
import java.util.List;

//마이페지>업적
public class MyBadgeAdapter extends BaseAdapter {
    
	Context context;
	ArrayList<BadgeItem> badges;
	String[] badgeNames;
	private LayoutInflater inflater;

	public MyBadgeAdapter(Context context, List<BadgeItem> list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		badges = (ArrayList<BadgeItem>)list;
		badgeNames = this.context.getResources().getStringArray(R.array.badge_names);
	}
	
    /**
     * Takes a zero-based index and compares index + 1, which is the badge id, with the stored
     * slots; e.g. index 4 matches a slot holding "5".
     */
    private boolean hasBadge(int position) {
    	String positionStr = ""+(position+1);
		if (positionStr.equals(LoginManager2.getInstance().loadLogin(context).getBody().getBadge_01()) || 
				positionStr.equals(LoginManager2.getInstance().loadLogin(context).getBody().getBadge_02()) ||
				positionStr.equals(LoginManager2.getInstance().loadLogin(context).getBody().getBadge_03()))
			return true;
    	
    	return false;
    }
    
    /**
     * Uses the same index-to-id shift as hasBadge, but checks the ids in the constructor's list.
     */
    private boolean containsBadge(int position) {
    	for(BadgeItem item : badges) {
    		if (item.getBadge_id().equals(""+(position+1)))
    			return true;
    	}
    	
    	return false;
    }
    
    class BadgeViewHolder {
    	CheckBox checkBox;
    	ImageView image;
    	TextView title;
	}
    
	@Override
	public int getCount() {
		// badgeOrder must have at least this many entries, because getView and getItem index it by
		// position.
		return GymUtils.mediumBadgeIcons.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the list entry for the badge shown at this position, or null when that badge is
		// not in the list.
		String badgeId = "" + GymUtils.badgeOrder[position];
		for (BadgeItem item : badges) {
			if (badgeId.equals(item.getBadge_id()))
				return item;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup viewGroup) {
		
		BadgeViewHolder holder = null;
		
		if (row == null) {
        	holder = new BadgeViewHolder();
			row = inflater.inflate(R.layout.layout_my_badge_item, viewGroup, false);
			row.setTag(holder);
        } else {
        	holder = (BadgeViewHolder)row.getTag();
        }
		
		// Maps display position to array index, e.g. if badgeOrder[0] is 3, the first row shows
		// badge id 3 using index 2 of the name and icon arrays.
		int index = GymUtils.badgeOrder[position] - 1;
	
		holder.checkBox = (CheckBox)row.findViewById(R.id.cb_badge);
		holder.image = (ImageView)row.findViewById(R.id.iv_badge);
		holder.title = (TextView)row.findViewById(R.id.tv_badge_title);
		
		// The box only displays state; it is disabled so the user cannot toggle it.
		holder.checkBox.setEnabled(false);
		
		
		holder.title.setText(badgeNames[index]);
		
		
		if (hasBadge(index)) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setVisibility(View.GONE);
			holder.checkBox.setChecked(false);
		}
		
		if (containsBadge(index)) {
			holder.image.setImageResource(GymUtils.mediumBadgeIcons[index]);
		} else {
			holder.image.setImageResource(GymUtils.mediumBadgeDisabledIcons[index]);
		}
		
		return row;
	}

}
