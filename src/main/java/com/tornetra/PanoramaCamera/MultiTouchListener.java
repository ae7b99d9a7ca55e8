/*
 * Moves the view by the raw finger travel between events while one pointer is down. While two or
 * more are down, it scales the view by how much the distance between the first two pointers
 * changed. The fields carry the previous event's position and span between calls, and a zero span
 * marks single-finger mode.
 */
package com.tornetra.PanoramaCamera;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view with one finger and zooms it with two.
 */
public class MultiTouchListener implements View.OnTouchListener {
	float lastX, lastY, lastSpan;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean move = event.getActionMasked() == MotionEvent.ACTION_MOVE;
		if (event.getPointerCount() > 1) {
			// The event's points are in the view's own scaled frame: scale back to the screen's.
			float span = (float) Math.hypot(event.getX(0) - event.getX(1),
					event.getY(0) - event.getY(1)) * view.getScaleX();
			if (move && lastSpan > 0) {
				// Example: a span of 10 growing to 20 at scale 1 gives 1 * 20 / 10 = 2.
				float scale = view.getScaleX() * span / lastSpan;
				view.setScaleX(scale);
				view.setScaleY(scale);
			}
			lastSpan = span;
		} else {
			// A nonzero span means a finger was just lifted after a pinch, so the first move here
			// only resets the state. Without that, the view would jump from the stale position.
			if (move && lastSpan == 0) {
				view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
				view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
			}
			lastSpan = 0;
		}
		lastX = event.getRawX();
		lastY = event.getRawY();
		return true;
	}
}
