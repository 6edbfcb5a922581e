/*
 * Shows a single-choice list like CategoryPopup, but placed at a point. showAt stores an anchor,
 * and updateMargins turns it into the list's left and top margins. The margins are applied in
 * onCreate on the first show, or directly in showAt when the list already exists. Tapping a row
 * reports its position and the item count to the listener and closes; tapping the background only
 * closes.
 */
package com.ixravio.descentegym.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravio.descentegym.R;

public class MenuPopup extends BasePopup {
	
	public MenuPopup(Context context, String[] items, int selectedIndex, IndexChangeListener listener) {
		super(context);
		// Window features must be requested before content is set, which onCreate does later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.4f;
		getWindow().setAttributes(lpWindow);
		
		this.items = items;
		this.selectedIndex = selectedIndex;
		this.listener = listener;
	}
	
	/**
	 * Needs listView, so it works only after onCreate, and the list's parent must be a FrameLayout
	 * or the cast throws. Example: anchor (120.7, 48.2) gives margins left 120 and top 48, because
	 * the int cast truncates.
	 */
	public void updateMargins() {
		FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams)listView.getLayoutParams();
		parms.setMargins((int)anchorX, (int)anchorY, 0, 0);
		listView.setLayoutParams(parms);
	}
	
	/**
	 * Calling plain show() instead keeps the last anchor, or (0, 0) if showAt was never used.
	 */
	public void showAt(float x, float y) {
		anchorX = x;
		anchorY = y;
		// Before onCreate the list does not exist yet; onCreate applies the margins then
		if (listView != null) {
			updateMargins();
		}
		super.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_menu);

		findViewById(R.id.layer_bg).setOnClickListener(new MenuCloseListener(this));

		this.listView = (ListView) findViewById(R.id.listview);
		this.adapter = new MenuAdapter();
		this.listView.setAdapter(adapter);
		
		updateMargins();
	}

	float anchorX = 0;
	float anchorY = 0;
	ListView listView;
	MenuAdapter adapter;
	String[] items;
	int selectedIndex;
	private IndexChangeListener listener;
	
	class MenuAdapter extends BaseAdapter implements View.OnClickListener {

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row and ignores convertView; the holder only groups this
			// call's lookups.
			View convView = View.inflate(getContext(), R.layout.popup_list_item, null);

			MenuViewHolder holder = new MenuViewHolder();
			holder.nameView = (TextView)convView.findViewById(R.id.name);
			holder.layerView = (RelativeLayout)convView.findViewById(R.id.layer);
			holder.layerView.setOnClickListener(this);

			holder.iconView = (ImageView)convView.findViewById(R.id.select_icon);
			if (selectedIndex == position) {
				holder.iconView.setVisibility(View.VISIBLE);
				holder.nameView.setTextColor(getContext().getResources().getColor(R.color.color_popup_press));
			} else {
				holder.iconView.setVisibility(View.INVISIBLE);
				holder.nameView.setTextColor(getContext().getResources().getColor(R.color.color_popup_normal));
			}
			holder.nameView.setText(items[position]);
			// The tag carries the row position to onClick.
			holder.layerView.setTag(position);

			return convView;
		}

		@Override
		public void onClick(View v) {
			int index = (Integer)v.getTag();
			// With a null listener a row tap does nothing. With 4 items, tapping row 0 reports (0,
			// 4).
			if (listener != null) {
				listener.onIndexChanged(index, items.length);
				dismiss();
			}
		}

		class MenuViewHolder {
			public TextView nameView;
			public ImageView iconView;
			public RelativeLayout layerView;
		}
	}
}
