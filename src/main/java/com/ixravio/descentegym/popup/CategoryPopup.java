/*
 * Shows a dimmed single-choice list of the given strings with the current choice marked. The
 * constructor sets the window attributes and stores the items, selected index and listener.
 * onCreate inflates the layout, makes a background tap dismiss, and attaches the inner adapter.
 * Tapping a row passes its position and the item count to the listener and closes the popup.
 */
package com.ixravio.descentegym.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravio.descentegym.R;

public class CategoryPopup extends BasePopup {
	
	public CategoryPopup(Context context, String[] items, int selectedIndex, IndexChangeListener listener) {
		super(context);
		// Window features must be requested before content is set; onCreate sets the content
		// later, so this order holds.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.4f;
		getWindow().setAttributes(lpWindow);
		
		this.items = items;
		this.selectedIndex = selectedIndex;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_category);

		findViewById(R.id.layer_bg).setOnClickListener(new CategoryCloseListener(this));

		this.listView = (ListView) findViewById(R.id.listview);
		this.adapter = new CategoryAdapter();
		this.listView.setAdapter(adapter);
	}

	private IndexChangeListener listener;
	ListView listView;
	CategoryAdapter adapter;
	String[] items;
	int selectedIndex;
	
	class CategoryAdapter extends BaseAdapter implements View.OnClickListener {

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
			// Each call inflates a new row and ignores convertView; the holder only groups this
			// call's lookups.
			View convView = View.inflate(getContext(), R.layout.popup_list_item, null);

			CategoryViewHolder holder = new CategoryViewHolder();
			holder.nameView = (TextView)convView.findViewById(R.id.name);
			holder.layerView = (RelativeLayout)convView.findViewById(R.id.layer);
			holder.layerView.setOnClickListener(this);

			holder.iconView = (ImageView)convView.findViewById(R.id.select_icon);
			// Example: with selectedIndex 1, row 1 shows the icon and the pressed colour, and
			// every other row hides the icon while keeping its space.
			if (selectedIndex == position) {
				holder.iconView.setVisibility(View.VISIBLE);
				holder.nameView.setTextColor(getContext().getResources().getColor(R.color.color_popup_press));
			} else {
				holder.iconView.setVisibility(View.INVISIBLE);
				holder.nameView.setTextColor(getContext().getResources().getColor(R.color.color_popup_normal));
			}
			holder.nameView.setText(items[position]);
			// The position tag is how onClick learns which row was tapped.
			holder.layerView.setTag(position);

			return convView;
		}

		@Override
		public void onClick(View v) {
			int index = (Integer)v.getTag();
			// With a null listener a row tap does nothing, not even dismiss. With 3 items, tapping
			// row 2 reports (2, 3).
			if (listener != null) {
				listener.onIndexChanged(index, items.length);
				dismiss();
			}
		}

		class CategoryViewHolder {
			public TextView nameView;
			public ImageView iconView;
			public RelativeLayout layerView;
		}
	}
}
