/*
 * Turns a single press and release into one of four swipe callbacks. The down event stores the
 * start point; the up event compares the travel on each axis. The longer axis wins if its travel
 * exceeds the platform's scaled touch slop. Both events of a gesture must reach the same instance,
 * because the start point is kept in fields between calls.
 */
package com.zalterel.whispersjack4.level;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SwipeDetector {
	private int minSwipeDistance;
	private SwipeListener listener;
	private ViewConfiguration config;
	private float downX,upX;
	private float downY,upY;
	public SwipeDetector(SwipeListener swipeListener) {
		listener = swipeListener;
	}

	public boolean onTouch(Context context,MotionEvent event) {

		// Looked up once from the first context passed in, and later contexts are not used.
		if(config == null){
			config = ViewConfiguration.get(context);
			minSwipeDistance = config.getScaledTouchSlop();
		}


		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		{
			downX = event.getX();
			downY = event.getY();
			// Only records the start; nothing is reported until the matching up event.
			return true;
		}

		case MotionEvent.ACTION_UP:
		{
			upX = event.getX();
			upY = event.getY();

			// Deltas are start minus end, so a drag from x=100 to x=300 gives -200, a right swipe.
			float deltaX = downX - upX;
			float deltaY = downY - upY;

			// horizontal swipe detection
			if (Math.abs(deltaX) > Math.abs(deltaY))
			{
				if(Math.abs(deltaX) > minSwipeDistance){
					// left or right
					if(deltaX < 0) { if (listener!=null) {listener.onRightSwipe();return true;} }
					if(deltaX > 0) { if (listener!=null) {listener.onLeftSwipe();return true;} }
				}
			}
			else
			{
				if(Math.abs(deltaY) > minSwipeDistance)
				{
					// top or down
					if(deltaY < 0) { if (listener!=null) {listener.onDownSwipe();return true;} }
					if(deltaY > 0) { if (listener!=null) {listener.onUpSwipe();return true;} }
				}
			}
		}
		}
		// Reached for moves and other actions, for travel within the slop, for zero travel, and
		// when the listener is null.
		return false;
	}

}
