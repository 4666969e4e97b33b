/*
 * Pull-to-refresh layout that stops intercepting a gesture once the finger moves sideways past the
 * touch slop, so horizontally scrolling children keep receiving it. Each down event resets the
 * horizontal state. Touch handling also absorbs IllegalArgumentException thrown by the parent
 * class.
 */
package com.zomato.ui.lib.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    public int touchSlop;
    public float initialTouchX;
    public boolean isHorizontalDrag;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      // The system's scaled touch slop in pixels is the sideways distance that must be exceeded
      // before a drag counts as horizontal.
      touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeRefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override

    public final boolean onInterceptTouchEvent(MotionEvent event) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          initialTouchX = MotionEvent.obtain(event).getX();
          // A new gesture starts as not horizontal, so the previous gesture's decision never
          // carries over.
          isHorizontalDrag = false;
          break;

        case MotionEvent.ACTION_MOVE:
          // Only the x distance from the down point is checked; vertical movement never marks the
          // gesture horizontal. With a slop of 16, moving 20px sideways sets the flag.
          float diff = Math.abs(event.getX() - initialTouchX);
          if (isHorizontalDrag || diff > touchSlop) {
            // Once set, the flag stays true until the next down event, so every later move in the
            // gesture returns false without measuring again.
            isHorizontalDrag = true;
            return false;
          }
          break;
      }

      return super.onInterceptTouchEvent(event);
    }
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        try {
            int x = Math.round(ev.getX());
            int y = Math.round(ev.getY());
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return true;
        }
    }
}
