/*
 * A ViewPager whose user swiping is off by default and is switched by swipeEnabled, and whose page
 * changes can be forced to jump without animation. Touch interception first reports every event to
 * an optional listener, then hands it to ViewPager only when swiping is on. When swiping is off,
 * both touch handlers return false, so the events pass on to the views underneath. Exceptions
 * thrown by ViewPager's touch handling are logged and swallowed, and the result then falls back to
 * swipeEnabled, which is true in that case.
 */
package com.zomato.android.zcommons.legacyViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class NoSwipeViewPager extends ViewPager {

  public boolean swipeEnabled = false;
  public boolean animationDisabled = false;
  public ItemTouchedListener itemTouchedListener;

  public NoSwipeViewPager(Context context) {
    super(context);
  }

  public NoSwipeViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setCurrentItem(int item) {
    // The one-argument form would otherwise animate, so it is routed through the two-argument form
    // with smoothScroll false whenever animation is disabled.
    if (animationDisabled) {
      super.setCurrentItem(item, false);
    } else {
      super.setCurrentItem(item);
    }
  }

  public void setDisableAnimation(boolean disableAnimation) {
    animationDisabled = disableAnimation;
  }

  public boolean isSwipeable() {
    return swipeEnabled;
  }

  public void setSwipeable(boolean swipeable) {
    swipeEnabled = swipeable;
  }

  @Override public void setAdapter(PagerAdapter adapter) {
    super.setAdapter(adapter);
  }

  @Override public final void setCurrentItem(int item, boolean smoothScroll) {
    // Smooth scrolling needs both conditions: with animationDisabled true, a call asking for
    // smoothScroll true still jumps straight to the page.
    super.setCurrentItem(item, !animationDisabled && smoothScroll);
  }

  /**
   * Reports any descendant ViewPager other than this one as able to scroll, so this pager does not
   * intercept drags that start over an inner pager and leaves them to it.
   */
  @Override public final boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
    // Disables Nested ViewPager scrolling.
    return v != this && v instanceof ViewPager ||
            super.canScroll(v, checkV, dx, x, y);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent event) {
    // The listener sees every intercepted event, even when swiping is disabled.
    if (itemTouchedListener != null) {
      itemTouchedListener.onItemTouched(event);
    }
    try{
      if (this.swipeEnabled) {
        return super.onInterceptTouchEvent(event);
      }
    } catch (Exception ex){
      com.zomato.ui.atomiclib.init.AtomicLibGlobals.INSTANCE.getProvider().logThrowable(ex);
    }
    return this.swipeEnabled;
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    try {
      if (this.swipeEnabled) {
        return super.onTouchEvent(event);
      }
    } catch (Exception ex){
      com.zomato.ui.atomiclib.init.AtomicLibGlobals.INSTANCE.getProvider().logThrowable(ex);
    }
    return this.swipeEnabled;
  }

  public interface ItemTouchedListener {
    void onItemTouched(MotionEvent event);
  }

  public void setItemTouchedListener(ItemTouchedListener itemTouchedListener) {
    this.itemTouchedListener = itemTouchedListener;
  }
}
