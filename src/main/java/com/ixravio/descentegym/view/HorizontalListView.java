package com.ixravio.descentegym.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out one view per adapter item side by side and scrolls them horizontally. Scrolling moves
 * the children in onLayout, so each scroll step is a layout pass; while a fling or scrollTo runs,
 * HorizontalLayoutRunnable asks for the next one. A tap reports the item to the
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	ListAdapter adapter;
	/** Set when the adapter's data changed: the children are rebuilt on the next layout. */
	boolean dataChanged;
	/** False until a layout has measured the scroll range for the current data. */
	boolean dataNotified;
	GestureDetector gestureDetector;
	private Scroller scroller;
	private HorizontalDataObserver dataObserver = new HorizontalDataObserver(this);
	/** Scroll offset of the children as last laid out, and the one the next layout applies. */
	private int currentX;
	private int nextX;
	private int maxX;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				clearTouchState();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				nextX += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
						break;
					}
				}
				return true;
			}
		});
		setOnTouchListener(new HorizontalTouchListener(this));
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		dataNotified = false;
		resetList();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/** Scrolls so that item position is the first one shown. */
	@Override
	public void setSelection(int position) {
		if (position < getChildCount()) {
			scrollTo(getChildAt(position).getLeft() + currentX);
		}
	}

	/** Scrolls smoothly until the content's x offset is x (clamped to the list's range). */
	public void scrollTo(int x) {
		scroller.startScroll(nextX, 0, x - nextX, 0);
		requestLayout();
	}

	/** Stops a running fling or scroll. */
	void clearTouchState() {
		scroller.forceFinished(true);
	}

	/** Drops every child and goes back to the start of the list. */
	void resetList() {
		removeAllViewsInLayout();
		currentX = 0;
		nextX = 0;
		maxX = 0;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			// Old children are handed back to the adapter as convert views.
			List<View> old = new ArrayList<View>();
			for (int i = 0; i < getChildCount(); i++) {
				old.add(getChildAt(i));
			}
			removeAllViewsInLayout();
			fillList(old);
			dataChanged = false;
		} else if (getChildCount() == 0) {
			fillList(new ArrayList<View>());
		}

		int contentWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			contentWidth += getChildAt(i).getMeasuredWidth();
		}
		if (changed || !dataNotified) {
			maxX = Math.max(0, contentWidth - getWidth());
			dataNotified = true;
		}

		if (scroller.computeScrollOffset()) {
			nextX = scroller.getCurrX();
		}
		if (nextX < 0 || nextX > maxX) {
			nextX = Math.max(0, Math.min(nextX, maxX));
			scroller.forceFinished(true);
		}

		int childLeft = -nextX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(childLeft, 0, childLeft + child.getMeasuredWidth(), child.getMeasuredHeight());
			childLeft += child.getMeasuredWidth();
		}
		currentX = nextX;

		if (!scroller.isFinished()) {
			post(new HorizontalLayoutRunnable(this));
		}
	}

	private void fillList(List<View> convertViews) {
		int heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < adapter.getCount(); i++) {
			View child = adapter.getView(i, i < convertViews.size() ? convertViews.get(i) : null, this);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, params, true);
			int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(widthSpec, getChildMeasureSpec(heightSpec, 0, params.height));
		}
	}
}
