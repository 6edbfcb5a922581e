/*
 * An ImageView the user can drag with one finger and pinch-zoom with two; all placement is done
 * through an image matrix. The base matrix centres the image in the view. Without a crop rectangle
 * it fits the image width to the view; with one, it scales the shorter image side to the crop's
 * matching side. Each touch event rebuilds the matrix from a copy saved at gesture start, runs
 * clampMatrix, which reverts any scale above 4x, then applies it. The first move of a drag decides
 * whether the parent may intercept, and computeScroll can animate toward the base zoom and target
 * centre.
 */
package com.ixravio.descentegym.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class PinchImageView extends ImageView implements ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Drives animated transitions in computeScroll, where currX divided by finalX gives the
	 * interpolation fraction.
	 */
	Scroller scroller;
	/**
	 * When set, the base zoom and the default size come from this rectangle instead of from the
	 * view.
	 */
	private Rect cropRect;
	private Matrix imageMatrix = new Matrix();
	/**
	 * Matrix captured at touch down or at the start of a zoom; every move rebuilds imageMatrix
	 * from it, so offsets are measured from the gesture start and do not accumulate.
	 */
	private Matrix savedMatrix = new Matrix();
	/**
	 * Last matrix accepted by clampMatrix; its scale and translation are restored whenever a zoom
	 * goes past 4x.
	 */
	private Matrix boundsMatrix = new Matrix();
	private final static int TOUCH_NONE = 0;
	private final static int TOUCH_DRAG = 1;
	private final static int TOUCH_ZOOM = 2;
	// a finger was lifted; further moves are ignored until the next down
	private final static int TOUCH_RELEASED = 3;
	/**
	 * Holds one of the TOUCH_* values and decides how ACTION_MOVE is handled.
	 */
	private int touchMode = TOUCH_NONE;
	private PointF startPoint = new PointF();;
	private PointF midPoint = new PointF();;
	/**
	 * Finger spacing when the second pointer went down; the zoom ratio divides by it.
	 */
	private float startDistance = 1f;
	/**
	 * Makes onLayout build the matrix only once per image; each image setter sets it back to
	 * false.
	 */
	private boolean layoutDone = false;
	private boolean moved = false;
	/**
	 * Image-space offset derived from the matrix as (translation - view centre) / zoom; a centred
	 * image of size w by h gives (-w/2, -h/2).
	 */
	private PointF imageCenter = new PointF(0, 0);
	private PointF targetCenter = new PointF(0, 0);
	private float currentZoom = 1.0f;
	private float baseZoom = 1.0f;
	private float defaultZoom = 1.0f;
	private int defaultWidth = 0;
	private int defaultHeight = 0;
	/**
	 * When true, the parent is always kept from intercepting, whatever the image edges show.
	 */
	private boolean interceptTouch = false;
	/**
	 * Dirty rectangle anchored at the origin; invalidate() sets its right and bottom edges.
	 */
	Rect invalidateRect = new Rect(0,0,0,0);
	boolean touchDown;
	/**
	 * True only until the first ACTION_MOVE after a down, so the parent-intercept decision is made
	 * once per drag.
	 */
	boolean firstMove;
	GestureDetector.OnGestureListener gestureListener;
	
	/**
	 * Static and shared by every instance; each invalidate() on any instance also invalidates it.
	 */
	static RelativeLayout overlayLayout;
	
	public PinchImageView(Context context) {
		this(context, null);
	}

	public PinchImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PinchImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.MATRIX);
		scroller = new Scroller(context);
	}
	
	/**
	 * Distance between the first two pointers, so the event must carry at least two; for example,
	 * (0,0) and (30,40) are 50 apart.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Translates by the centre offset, scales, then translates to the view centre, so an image
	 * point p lands at (p + pos) * zoom + viewCentre. pos and zoom are interpolated linearly by
	 * percent. Example: a 400x300 image in an 800x600 view with centre (-200,-150) and zoom 2 gets
	 * translation (-200*2+400, -150*2+300) = (0,0).
	 */
	private Matrix computeMatrix(float fromZoom, float toZoom,
			PointF fromCenter, PointF toCenter, float percent) {
		Matrix matrix = new Matrix();
		PointF center = new PointF(toCenter.x - fromCenter.x, toCenter.y - fromCenter.y);
		PointF pos = new PointF(fromCenter.x + center.x * percent, fromCenter.y + center.y * percent);
		matrix.postTranslate(pos.x, pos.y);
		float zoom = fromZoom + (toZoom - fromZoom) * percent;
		matrix.postScale(zoom, zoom);
		int viewCenterX = getWidth() / 2;
		int viewCenterY = getHeight() / 2;
		matrix.postTranslate(viewCenterX, viewCenterY);
		return matrix;
	}

	/**
	 * Enforces only the upper zoom limit and sets no lower bound or edge limits. It returns
	 * without touching boundsMatrix when there is no drawable.
	 */
	private void clampMatrix(Matrix matrix, ImageView view) {
		float[] mValues = new float[9];
		matrix.getValues(mValues);
		float[] boundsValues = new float[9];
		boundsMatrix.getValues(boundsValues);
		int viewWidth = view.getWidth();
		int viewHeight = view.getHeight();
		
		Drawable drawable = view.getDrawable();
		if (drawable == null)
			return;
		int drawableW = drawable.getIntrinsicWidth();
		int drawableH = drawable.getIntrinsicHeight();
		float scaleX = mValues[0];
		float scaleY = mValues[4];
		
		// zoomed past 4x: fall back to the last accepted scale and translation
		if(mValues[0] > 4.0f || mValues[4] > 4.0f)
		{
			mValues[0] = boundsValues[0];
			mValues[4] = boundsValues[4];
			mValues[2] = boundsValues[2];
			mValues[5] = boundsValues[5];
		}
		scaleX = mValues[0];
		scaleY = mValues[4];
		
		// The accepted values are written back and saved as boundsMatrix, so a later over-zoom
		// falls back to this state.
		matrix.setValues(mValues);
		boundsMatrix.set(matrix);
	}

	/**
	 * The parent may take over when dragging left (moveX <= 0) once the image's right edge is at
	 * or inside the view's right edge, or when dragging right once its left edge is at or past 0.
	 * Example: view 800 wide, image 1000 wide scaled, x translation -200, dragging left: -200 <=
	 * 800-1000, so the parent may intercept. A moveX of 0 tests both edges.
	 */
	private void updateParentIntercept(Matrix matrix, ImageView view, float moveX) {
		float[] mValues = new float[9];
		matrix.getValues(mValues);
		boolean intercept = false;
		int viewWidth = view.getWidth();
		Drawable drawable = view.getDrawable();
		if (drawable != null) {
			int drawableW = (int) (drawable.getIntrinsicWidth() * mValues[0]);
			
			if (moveX <= 0f) {
				if (mValues[2] <= (viewWidth - drawableW))
					intercept = true;
			}
			if (moveX >= 0f) {
				if (mValues[2] >= 0) {
					intercept = true;
				}
			}
		}
		
		if(interceptTouch)
		{
			disallowParentIntercept(true);
		}
		else
		{
			disallowParentIntercept(!intercept);
		}
	}

	/**
	 * Writes the average of the first two pointers into point, reusing the caller's object.
	 */
	private void computeMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Requires the view to have a parent.
	 */
	private void disallowParentIntercept(boolean b) {
		getParent().requestDisallowInterceptTouchEvent(b);
	}

	/**
	 * Inverts computeMatrix's translation using the x scale for both axes; in the 800x600 example,
	 * translation (0,0) at zoom 2 gives (-400/2, -300/2) = (-200,-150).
	 */
	private PointF getCenterPoint(Matrix matrix) {
		float zoom = getScale(matrix);
		PointF xy = getTranslation(matrix);
		int viewCenterX = getWidth() / 2;
		int viewCenterY = getHeight() / 2;
		xy.set(xy.x - viewCenterX, xy.y - viewCenterY);
		return new PointF(xy.x / zoom, xy.y / zoom);
	}

	private PointF getTranslation(Matrix matrix) {
		float[] mValues = new float[9];
		matrix.getValues(mValues);
		return new PointF(mValues[2], mValues[5]);
	}

	/**
	 * Tries a width fit first; if the scaled height is not smaller than the view height, it fits
	 * the height instead. Example: 800x600 view, 400x400 image, width zoom 2 gives height 800 >=
	 * 600, so the result is 600/400 = 1.5. Returns 1 when there is no image size.
	 */
	private float getFitZoom() {
		if (getImageWidth() == 0 || getImageHeight() == 0)
			return 1.0f;
		float zoom = getWidth() / (float) getImageWidth();
		if (getImageHeight() * zoom < getHeight()) {
			return zoom;
		} else {
			zoom = getHeight() / (float) getImageHeight();
			return zoom;
		}
	}

	/**
	 * Returns 0 when no drawable is set, which getFitZoom treats as "no image".
	 */
	private int getImageHeight() {
		Drawable drawable = getDrawable();
		if (drawable == null)
			return 0;
		return drawable.getIntrinsicHeight();
	}

	private int getImageWidth() {
		Drawable drawable = getDrawable();
		if (drawable == null)
			return 0;
		return drawable.getIntrinsicWidth();
	}

	/**
	 * Copies the matrix's zoom and centre into the state that computeScroll interpolates from.
	 */
	private void setCurMatrix(Matrix matrix) {
		currentZoom = getScale(matrix);
		imageCenter.set(getCenterPoint(matrix));
	}

	/**
	 * Reads only the x-scale entry, which equals the zoom because only uniform scales and
	 * translations are applied here.
	 */
	public float getScale(Matrix matrix) {
		float[] mValues = new float[9];
		matrix.getValues(mValues);
		return mValues[0];
	}

	/**
	 * Clamping the fresh identity matrix records it as boundsMatrix before updateMatrix replaces
	 * it with the base matrix.
	 */
	public void initMatrix() {
		imageMatrix = new Matrix();
		clampMatrix(imageMatrix, this);
		setImageMatrix(imageMatrix);
		updateMatrix();
	}
	
	/**
	 * The crop zoom uses width for portrait images and height otherwise; for example, a 600x600
	 * crop over a 1200x800 image gives 600/800 = 0.75. Also sets currentZoom, defaultZoom and the
	 * default size, and resets both centres.
	 */
	public Matrix calculateBaseMatrix() {
		baseZoom = (float) getWidth() / (float) getImageWidth();
		currentZoom = defaultZoom = baseZoom;
		defaultWidth = getWidth();
		defaultHeight = getHeight();
		
		int width = getImageWidth();
		int height = getImageHeight();
		
		if(cropRect != null) {
			defaultWidth = cropRect.width();
			defaultHeight = cropRect.height();
			
			float cropBase = 0;
			
			if( getImageWidth() < getImageHeight() )
			{
				cropBase = cropRect.width() / ( (float) getImageWidth());
			}
			else
			{
				cropBase = cropRect.height() / ( (float) getImageHeight());
			}
			
			baseZoom = cropBase;
			currentZoom = defaultZoom = baseZoom;
			width = getImageWidth();
			height = getImageHeight();
		}
		
		// A centre of minus half the image size (integer division) places the image's middle at
		// the view's middle in computeMatrix.
		imageCenter.set(-width/2, -height/2);
		targetCenter.set(imageCenter.x, imageCenter.y);
		// The zooms are equal and percent is 1, so this is simply the base state with no
		// interpolation.
		return computeMatrix(currentZoom, baseZoom, imageCenter, targetCenter, 1f);
	}
	
	public void updateMatrix() {
		imageMatrix.set(calculateBaseMatrix());
		setImageMatrix(imageMatrix);
	}

	@SuppressWarnings("static-access")
	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scroller != null && scroller.computeScrollOffset()) {
			imageMatrix.set(savedMatrix);
			float scale = (float) scroller.getCurrX()
					/ (float) scroller.getFinalX();
			imageMatrix = computeMatrix(currentZoom, baseZoom, imageCenter,
					targetCenter, scale);
			setImageMatrix(imageMatrix);
			this.postInvalidate();
			if (scale >= 1.0f) {
				currentZoom = baseZoom;
				imageCenter.set(targetCenter);
			}
		}
	}

	/**
	 * Crop height when a crop rectangle is set, otherwise the view height, as of the last
	 * base-matrix calculation.
	 */
	public int getImageDefaultHeight() {
		return defaultHeight;
	}

	public int getImageDefaultWidth() {
		return defaultWidth;
	}

	/**
	 * Screen position of the image's top-left corner, taken from the matrix translation.
	 */
	public PointF getImagePos() {
		return getTranslation(imageMatrix);
	}

	@Override
	public Matrix getMatrix() {
		return imageMatrix;
	}

	/**
	 * Whole-image fit centred in the view; it is only computed here, not applied.
	 */
	public Matrix getResetMatrix() {
		float zoom = getFitZoom();
		PointF center = new PointF(-getImageWidth()/2, -getImageHeight()/2);
		return computeMatrix(zoom, zoom, center, center, 1f);
	}
	
	@Override
	public void invalidate() {
		super.invalidate();
		
		if(getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			invalidateRect.right = this.getWidth() + 100;
			invalidateRect.bottom = this.getHeight() + 100;
		}
		else
		{
			invalidateRect.right = this.getHeight() + 100;
			invalidateRect.bottom = this.getWidth() + 100;
		}
		
		this.invalidate(invalidateRect);
		
		if(PinchImageView.overlayLayout != null)
			PinchImageView.overlayLayout.invalidate();
	}
	
	@Override
	protected void onFinishInflate() {
		// onFinishInflate runs only for XML inflation, so views created in code never register for
		// global layout callbacks.
		super.onFinishInflate();
		this.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		initMatrix();
		clampMatrix(imageMatrix, this);
		setCurMatrix(imageMatrix);
		setImageMatrix(imageMatrix);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The first layout after an image change builds the matrix once the view's size is known.
		if (!layoutDone) {
			initMatrix();
			layoutDone = true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		moved = false;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Stops any running animation and snapshots the matrix and touch origin; the mode
			// stays NONE until the first move.
			firstMove = true;
			scroller.abortAnimation();
			savedMatrix.set(imageMatrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = TOUCH_NONE;
			touchDown = true;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = spacing(event);
			// A spacing over 10 px is required before zooming, which keeps the later ratio from
			// dividing by a tiny distance; a smaller spacing leaves the drag mode as it was.
			if (startDistance > 10f) {
				disallowParentIntercept(true);
				savedMatrix.set(imageMatrix);
				computeMidPoint(midPoint, event);
				touchMode = TOUCH_ZOOM;
			}
			touchDown = false;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// A finger lifted before any move or zoom is reported as a single tap; the RELEASED
			// mode that follows also stops a drag already in progress.
			if(touchMode == TOUCH_NONE)
			{
				if(gestureListener != null)
					gestureListener.onSingleTapUp(event);
			}
			touchMode = TOUCH_RELEASED;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only the NONE mode becomes a drag; ZOOM and RELEASED keep their mode.
			if (touchMode == TOUCH_NONE) {
				touchMode = TOUCH_DRAG;
			}
			if (touchMode == TOUCH_DRAG) {
				if(firstMove)
				{
					// Uses only the horizontal offset of the first move to decide whether the
					// parent may intercept.
					updateParentIntercept(imageMatrix, this, event.getX()
							- startPoint.x);
				}
				
				firstMove = false;
				
				// Starting from the saved matrix makes the translation equal to the total finger
				// offset since down.
				imageMatrix.set(savedMatrix);
				imageMatrix.postTranslate(
						event.getX() - startPoint.x, event.getY() - startPoint.y);
				
				moved = true;
				((FrameLayout)this.getParent()).invalidate();
			} else if (touchMode == TOUCH_ZOOM) {
				float distance = spacing(event);
				if (distance > 10f) {
					// Example: fingers that started 100 px apart and are now 150 px apart give a
					// ratio of 1.5, scaled around the midpoint where the pinch began.
					float ratio = distance / startDistance;
					imageMatrix.set(savedMatrix);
					imageMatrix.postScale(ratio, ratio, midPoint.x, midPoint.y);
					moved = true;
				}
				((FrameLayout)this.getParent()).invalidate();
			}
			break;
		}
		clampMatrix(imageMatrix, this);
		setCurMatrix(imageMatrix);
		setImageMatrix(imageMatrix);
		return true;
	}

	public void setCropRect(Rect rect) {
		// Takes effect only at the next base-matrix calculation, which init triggers through
		// setImageBitmap.
		cropRect = rect;
	}

	/**
	 * Shows the bitmap fitted to the crop rectangle.
	 */
	public void init(Bitmap bitmap, Rect rect) {
		setCropRect(rect);
		setImageBitmap(bitmap);
	}

	/**
	 * Only onSingleTapUp is ever called, and only from a pointer-up that happens before any move.
	 */
	public void setGestureListener(GestureDetector.OnGestureListener l)
	{
		gestureListener = l;
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// The matrix is rebuilt both now and, because layoutDone is cleared, again at the next
		// layout when the size may have changed.
		layoutDone = false;
		initMatrix();
	}

	@Override
	public void setImageDrawable(Drawable d) {
		super.setImageDrawable(d);
		// Called from the superclass constructor before fields are set; the first layout builds the matrix.
		if (boundsMatrix == null)
			return;
		layoutDone = false;
		initMatrix();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		layoutDone = false;
		initMatrix();
	}
	
	/**
	 * When true, a drag never lets the parent intercept, regardless of the image's edges.
	 */
	public void setInterceptTouchEvent(boolean b)
	{
		interceptTouch = b;
	}

	public void setMatrix(Matrix matrix) {
		// Keeps the given object itself, so later touches change the caller's matrix.
		imageMatrix = matrix;
		this.setImageMatrix(matrix);
	}
	
	public void setRotate(int degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
	}
}
