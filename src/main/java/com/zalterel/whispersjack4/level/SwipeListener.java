/*
 * Receives the four swipe directions that SwipeDetector reports, one call per detected gesture.
 */
package com.zalterel.whispersjack4.level;

public interface SwipeListener {
	public void onLeftSwipe();
	public void onRightSwipe();
	public void onUpSwipe();
	public void onDownSwipe();
}
