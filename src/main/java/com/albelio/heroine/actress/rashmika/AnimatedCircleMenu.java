package com.albelio.heroine.actress.rashmika;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Circular animated menu with configurable number of menu items.
 * <p>
 * You must specify the icon ids respective to each menu item. You can set it
 * using {@link #setMenuItemIconsAndTexts(int[], String[])} method.
 * <p>
 * Each menu item width is set to 1/4 the width of the menu and each
 * menu item layout resource id is R.layout.circlemenuitem. Make sure the menu
 * item layout resource contains an {@link ImageView} with id R.id.cmii and a
 * {@link TextView} with id R.id.cmit.
 */

public class AnimatedCircleMenu extends ViewGroup {
	/**
	 * The padding between the menu edge and the circle on which the menu
	 * items are arranged, in pixels.
	 */

	private float radiusPadding;
	/**
	 * The ratio of the radius padding with respect to {@link #menuSize}.
	 */
	private static final float PADDING_RATIO = 1f / 12f;
	/**
	 * The ratio of a menu item width and {@link #menuSize}.
	 */

	private static final float CHILD_SIZE_RATIO = 1 / 4f;

	/**
	 * The angle at which the first menu item will be placed. <br>
	 * The value is in degree.
	 */

	private double startAngle = 0;

	/**
	 * The last x co-ordinate of the onTouch event of View
	 */
	private float lastX;
	/**
	 * The last y co-ordinate of the onTouch event of View
	 */
	private float lastY;
	/**
	 * Reference of {@link AutoFlingRunnable}.
	 */
	private AutoFlingRunnable flingRunnable;
	/**
	 * Listener which will be notified when a menu item is clicked.
	 */
	private OnMenuItemClickListener listener;
	/**
	 * Used for detecting {@link MotionEvent#ACTION_UP ACTION_UP} motion event
	 * to find out whether user has performed click or fling.
	 */
	private long downTime;
	/**
	 * Flag that indicates whether the view is being flinged. <br>
	 */
	private boolean isFlinging;
	/**
	 * Minimum velocity required by user to perform fling gesture. <br>
	 */
	private int flingVelocity = 300;
	/**
	 * The sum of the total movement resulted by {@link MotionEvent#ACTION_MOVE}
	 * in between {@link MotionEvent#ACTION_DOWN ACTION_DOWN} and
	 * {@link MotionEvent#ACTION_UP ACTION_UP}. <br>
	 */
	private float totalMovement;
	/**
	 * The rotation within which a touch movement is not considered as
	 * touch movement, it is considered as a click. <br>
	 * In degrees.
	 */

	private static final int TAP_SLOP = 3;
	/**
	 * The size of the menu. This menu is always a square in shape.
	 */
	private int menuSize;

	private int menuItemCount;
	/**
	 * The ratio of the size of center menu item and the menu size.
	 */
	private float centerSizeRatio = 1f / 3f;

	/**
	 * Padding is cleared so measuring and layout can place items using menuSize alone, with no
	 * inset.
	 */
	public AnimatedCircleMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPadding(0, 0, 0, 0);
	}
	private int[] iconIds;
	private String[] itemTexts;
	/**
	 * The layout Id for the menu item.
	 */
	private int itemLayoutId = R.layout.circlemenuitem;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int wMeasuredSize = 0;
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int hMeasuredSize = 0;
		// Only when both sides are EXACTLY is the smaller one taken, keeping the menu square.
		// Otherwise the suggested minimum is used, falling back to the shorter screen side.
		if (widthSpecMode == MeasureSpec.EXACTLY
				&& heightSpecMode == MeasureSpec.EXACTLY) {
			wMeasuredSize = Math.min(widthSpecSize, heightSpecSize);
			hMeasuredSize = wMeasuredSize;
		} else {
			wMeasuredSize = getSuggestedMinimumWidth();
			wMeasuredSize = wMeasuredSize == 0 ? getDefaultWidth()
					: wMeasuredSize;
			hMeasuredSize = getSuggestedMinimumHeight();
			hMeasuredSize = hMeasuredSize == 0 ? getDefaultWidth()
					: hMeasuredSize;
		}
		setMeasuredDimension(wMeasuredSize, hMeasuredSize);
		// menuSize is the larger measured side, and all later geometry uses it. In the non-exact
		// branch width and height can differ.
		menuSize = Math.max(getMeasuredWidth(), getMeasuredHeight());
		int childCount = getChildCount();
		int childSize = (int) (menuSize * CHILD_SIZE_RATIO);
		int childMode = MeasureSpec.EXACTLY;
		View child;
		int makeMeasureSpec = 0;
		for (int i = 0; i < childCount; i++) {
			child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// The centre item (R.id.cmic) gets centerSizeRatio of the menu and the others get
			// CHILD_SIZE_RATIO. For menuSize 480 that is 160 px and 120 px.
			if (child.getId() == R.id.cmic) {
				makeMeasureSpec = MeasureSpec.makeMeasureSpec(
						(int) (centerSizeRatio * menuSize), childMode);
			} else {
				makeMeasureSpec = MeasureSpec.makeMeasureSpec(childSize,
						childMode);
			}

			child.measure(makeMeasureSpec, makeMeasureSpec);
		}
		// For menuSize 480 this is 40 px.
		radiusPadding = menuSize * PADDING_RATIO;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int layoutRadius = menuSize;
		int childCount = getChildCount();
		int left, top;
		int cWidth = (int) (menuSize * CHILD_SIZE_RATIO);
		// Assumes exactly one child is the centre item, so 8 children give 51.43° steps.
		double angDelta = 360.0/ (getChildCount() - 1);
		View childView; 
		for (int i = 0; i < childCount; i++) {
			childView = getChildAt(i);
			if (childView.getId() == R.id.cmic
					|| childView.getVisibility() == GONE) {
				continue;
			}
			// Keeps startAngle within (-360, 360) while drags and flings keep adding to it.
			startAngle %= 360;
			double angleRadian = Math.toRadians(startAngle);
			// Radius of the circle through the item centres. For menuSize 480: 240 - 60 - 40 =
			// 140.
			double tempLeft = (layoutRadius/2f- cWidth / 2 - radiusPadding)
					* Math.cos(angleRadian);
			double tempTop = (layoutRadius/2f- cWidth / 2 - radiusPadding)
					* Math.sin(angleRadian);
			// Converts the centre offset to the child's top-left corner in menu coordinates. At 0°
			// with menuSize 480: round(140 - 60) + 240 = 320.
			left = (int) Math.round(tempLeft - 0.5 * cWidth) + layoutRadius / 2;
			top = (int) Math.round(tempTop - 0.5 * cWidth) + layoutRadius / 2;
			childView.layout(left, top, left + cWidth, top + cWidth);
			// startAngle is advanced during layout itself. With every item visible, one pass adds
			// 360°, so the next pass's %= 360 restarts at the same angle.
			startAngle += angDelta;
		}

		View cView = findViewById(R.id.cmic);
		if (cView != null) {
			cView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemCenterClick(v);
					}
				}
			});
			// Used for both left and top because the menu is laid out as a menuSize square.
			int cl = layoutRadius / 2 - cView.getMeasuredWidth() / 2;
			int cr = cl + cView.getMeasuredWidth();
			cView.layout(cl, cl, cr, cr);
		}
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = x;
			lastY = y;
			downTime = System.currentTimeMillis();
			totalMovement = 0;
			// A touch that lands during a fling only stops it. The event is consumed so no child
			// sees it as the start of a click.
			if (isFlinging) {
				removeCallbacks(flingRunnable);
				isFlinging = false;
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float start = getAngle(lastX, lastY);
			float end = getAngle(x, y);
			// getAngle cannot tell the left half from the right, and in the left half a clockwise
			// drag lowers it. The sign is therefore flipped there, so a positive delta always
			// turns the items clockwise.
			if (getQuadrant(x, y) == 1 || getQuadrant(x, y) == 4) {
				startAngle += end - start;
				totalMovement += end - start;
			} else {
				startAngle += start - end;
				totalMovement += start - end;
			}
			// Items are repositioned by onLayout from the new startAngle.
			requestLayout();
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			float movementTime = System.currentTimeMillis() - downTime;
			// Degrees per second from a millisecond duration. 90° in 150 ms gives 600, which is
			// above flingVelocity (300), so it flings.
			float angularVelocity = 1000 * totalMovement / movementTime;
			// A second fling is not started while one is still running.
			if (Math.abs(angularVelocity) > flingVelocity && !isFlinging) {
				flingRunnable = new AutoFlingRunnable(angularVelocity);
				post(flingRunnable);
				return true;
			} else if (Math.abs(totalMovement) > TAP_SLOP) {
				return true;
			}
			break;
		}
		 // Short, slow gestures fall through to the children so their click listeners fire.
		 return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Claims every event so the menu keeps getting MOVE and UP even when the DOWN hit no
		// clickable child.
		return true;
	}

	/**
	 * Degrees in [-90, 90] from the horizontal through the centre, with y growing downwards. At
	 * the exact centre the 0/0 yields NaN.
	 */
	private float getAngle(float x, float y) {
		return (float) (180 * Math.asin((y - (double) menuSize / 2)
				/ Math.hypot(x - (double) menuSize / 2, y
						- (double) menuSize / 2)) / Math.PI);
	}

	/**
	 * Screen quadrants with y down: 1 top-right, 2 top-left, 3 bottom-left, 4 bottom-right.
	 * Because of int truncation, offsets in (-1, 0) count as right or bottom.
	 */
	private int getQuadrant(float x, float y) {
		int tempX = (int) (x - menuSize / 2);
		int tempY = (int) (y - menuSize / 2);
		if (tempX >= 0) {
			return tempY >= 0 ? 4 : 1;
		} else {
			return tempY >= 0 ? 3 : 2;
		}
	}

	/**
	 * Every 30 ms, rotates by speed/30 degrees and divides the speed by 1.0666, stopping below 20
	 * °/s. Starting at 600 °/s, the first step is 20° and it stops after about 53 ticks (~1.6 s).
	 */
	private class AutoFlingRunnable implements Runnable {
		private float angularSpeed;

		public AutoFlingRunnable(float velocity) {
			this.angularSpeed = velocity;
		}

		@Override
		public void run() {
			if ((int) Math.abs(angularSpeed) < 20) {
				isFlinging = false;
				return;
			}
			// Set only once the first tick runs, so until then a DOWN does not cancel the posted
			// runnable.
			isFlinging = true;
			startAngle += (angularSpeed / 30f);
			angularSpeed /= 1.0666F;
			postDelayed(this, 30);
			requestLayout();
		}
	}

	public interface OnMenuItemClickListener {
		public void itemClick(View view, int position);

		public void itemCenterClick(View view);
	}
	/**
	 * Set the icons and texts for the menu items.
	 * @param iconIds array of icon ids
	 * @param itemTexts array of menu item texts
	 * <br><br>
	 * <b>Note:</b> The arrays will be iterated and a menu item will be built
	 * corresponding to each element from the array. <br>
	 * Make sure both the arrays has same number of elements. If both the 
	 * arrays are null an {@link IllegalArgumentException} is thrown.
	 */
	public void setMenuItemIconsAndTexts(int[] iconIds, String[] itemTexts) {
		this.iconIds = iconIds;
		this.itemTexts = itemTexts;
		if (iconIds == null && itemTexts == null) {
			throw new IllegalArgumentException("");
		}
		// With both arrays present, the count is the shorter length: 6 icons and 4 texts give 4
		// items. With one array null, the other's length is used.
		menuItemCount = iconIds == null ? itemTexts.length
				: iconIds.length;
		menuItemCount = iconIds == null || itemTexts == null ? menuItemCount
				: Math.min(iconIds.length, itemTexts.length);
		addMenuItems();
	}
	/**
	 * Create and add menu items to the menu View.
	 * <br><br>
	 * <b>Note:</b> This will be called only once for the menu items to be added. 
	 * If you call this multiple time more that needed amount of menu items will 
	 * be added to the View.
	 */
	private void addMenuItems() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		ImageView imageIcon;
		TextView textLabel;
		 for (int i = 0; i < menuItemCount; i++) {
			 final int position=i;
			 // Inflated with this as parent so the menu's layout params apply, but attached by the
			 // addView below. Children are laid out around the circle in the order added.
			 View view = inflater.inflate(itemLayoutId, this, false);
			 imageIcon = (ImageView) view.findViewById(R.id.cmii);
			 textLabel = (TextView) view.findViewById(R.id.cmit);
			 
			 if (imageIcon!=null) {
				 imageIcon.setVisibility(View.VISIBLE);
				 if (iconIds != null)
					 imageIcon.setImageResource(iconIds[i]);
				 // Only the icon reports item clicks. position is the index in the arrays passed
				 // to setMenuItemIconsAndTexts.
				 imageIcon.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(listener!=null){
							listener.itemClick(v, position);
						}
					}
				});
			 }
			 
			 if (textLabel!=null) {
				 textLabel.setVisibility(View.VISIBLE);
				 if (itemTexts != null)
					 textLabel.setText(itemTexts[i]);
			 }
			 addView(view);
		}
	}
	/**
	 * @return The default width of AnimatedCircleMenu view.<br><br>
	 * <b>Note:</b> This method will not return the default width 
	 * of any of the child View in this View group.
	 */
	private int getDefaultWidth() {
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		Display d = wm.getDefaultDisplay();
		d.getMetrics(dm);
		// Shorter side of the screen in pixels.
		return dm.widthPixels > dm.heightPixels ? dm.heightPixels
				: dm.widthPixels;
	}
}
