/*
 * Lists a session's exercises read-only under two sticky headers, warm-up and main. The levelTest
 * flag picks both the main header's text and where thumbnails come from. Rows reuse the
 * workout-item layout, with its download and type widgets hidden once at inflation.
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
import com.ixravio.descentegym.vo.ExerciseItem;
import com.squareup.picasso.Picasso;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Read-only list of the session's exercises shown during a workout or level test, with the
 * warm-up items (set_group "0") under their own header. Level-test items carry a drawable as
 * thumbnail instead of a url.
 */
public class ExerciseProgramListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	Activity activity;
	List<ExerciseItem> items;
	boolean levelTest;
	private LayoutInflater inflater;

	public ExerciseProgramListAdapter(Activity activity, List<ExerciseItem> items, boolean levelTest) {
		this.activity = activity;
		this.items = items;
		this.levelTest = levelTest;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return items.size();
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
	public long getHeaderId(int position) {
		// The sticky list draws a header wherever this id changes between neighbouring rows, so
		// warm-up items need to come first and together to get a single warm-up header. Any
		// set_group other than "0" counts as main.
		return items.get(position).getSet_group().equals("0") ? 0 : 1;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layer_exercise_item_header, parent, false);
		}
		TextView titleView = (TextView) convertView.findViewById(R.id.tv_title);
		// The same id decides the text, so header text and grouping always agree.
		if (getHeaderId(position) == 0) {
			titleView.setText(R.string.exercise_warming_up);
		} else {
			titleView.setText(levelTest ? R.string.level_test : R.string.exercise_main_exercise);
		}
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Widgets hidden here stay hidden when the row is recycled, so this is done only for new
		// rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_workout_item, parent, false);
			// Nothing is downloaded from this list, and the sound/tool icons are left out.
			convertView.findViewById(R.id.ib_download).setVisibility(View.GONE);
			convertView.findViewById(R.id.view_progress).setVisibility(View.GONE);
			convertView.findViewById(R.id.view_progress_dim).setVisibility(View.GONE);
			convertView.findViewById(R.id.iv_type_1).setVisibility(View.GONE);
			convertView.findViewById(R.id.iv_type_2).setVisibility(View.GONE);
		}
		ExerciseItem item = items.get(position);

		TextView numberView = (TextView) convertView.findViewById(R.id.tv_number);
		// Numbers rows from 1 in list order, e.g. position 0 shows "1".
		numberView.setText("" + (position + 1));
		numberView.setTypeface(BaseActivity.headingTypeface);
		((TextView) convertView.findViewById(R.id.tv_exercise_name)).setText(item.getTitle());
		// The time is in seconds, e.g. "60".
		((TextView) convertView.findViewById(R.id.tv_exercise_count_workout)).setText("" + Integer.parseInt(item.getTime()));

		ImageView thumb = (ImageView) convertView.findViewById(R.id.iv_exercise);
		// Level-test items show a bundled drawable, and the url is not consulted then.
		if (levelTest) {
			thumb.setImageResource(item.getLocalThumbnail());
		} else if (item.getImage_thumb_url().length() > 0) {
			Picasso.with(activity)
					.load(ServerUrlRewriter.rewriteToSecureUrl(item.getImage_thumb_url()))
					.error(R.drawable.img_error_icon)
					.into(thumb);
		} else {
			// A recycled row may still have a pending load for an earlier item, which would
			// otherwise land in this row after it is cleared.
			Picasso.with(activity).cancelRequest(thumb);
			thumb.setImageDrawable(null);
		}
		return convertView;
	}
}
