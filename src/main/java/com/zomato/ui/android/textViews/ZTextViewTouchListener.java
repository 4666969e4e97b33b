/*
 * Gives a ZTextView press feedback: it dims the view while touched, restores full opacity on move,
 * cancel or release, and performs the click itself on release.
 */
package com.zomato.ui.android.textViews;

import android.view.MotionEvent;
import android.view.View;

public final class ZTextViewTouchListener implements View.OnTouchListener{

	public final ZTextView view;
	
	public ZTextViewTouchListener(ZTextView view) {
		this.view = view;
	}
	
	@Override
	public final boolean onTouch(final View _view, MotionEvent event) {
		if (_view == null) return true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// View pressed
			view.setAlpha(0.65f);
			break;
	
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_MOVE:
			view.setAlpha(1.0f);
			break;
		case MotionEvent.ACTION_UP:
			view.setAlpha(1.0f);
			_view.performClick();
			break;
		}
		// Returning true consumes every event and stops the view's own click handling, so
		// ACTION_UP calls performClick itself.
		return true;
	}
}
