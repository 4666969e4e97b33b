/*
 * A WebView that recognises vertical drags and flings itself and hands them to an enclosing nested
 * scrolling parent through a NestedScrollingChildHelper, while still passing every touch event to
 * WebView's own handling. onInterceptTouchEvent and onTouchEvent share the pointer state
 * (activePointerId, lastMotionY, isBeingDragged), the velocity tracker and the scroller. A down
 * starts a vertical nested scroll. Each move first offers the drag to the parent and then reports
 * the remainder to it. Up or cancel then runs a fling or spring-back, recycles the tracker and
 * stops the nested scroll. The interface methods all delegate to the helper, which the
 * three-argument constructor creates before enabling nested scrolling.
 */
package payments.zomato.ui.android.webviewhelpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.core.view.ViewCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.widget.ScrollerCompat;

/**
 * WebView that takes part in nested scrolling as a child, passing vertical
 * drags and flings to a nested scrolling parent.
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {
    /**
     * Id of the pointer whose y drives the drag; -1 means no pointer is followed, and up and
     * cancel reset it to that.
     */
    public int activePointerId;
    /**
     * Reused output array for dispatchNestedPreScroll; index 1 receives the vertical pixels the
     * parent consumed.
     */
    public final int[] scrollConsumed;
    /**
     * Reused output array for the dispatch calls; index 1 receives how far the parent's scrolling
     * moved this view in the window.
     */
    public final int[] scrollOffset;
    public ScrollerCompat scroller;
    public VelocityTracker velocityTracker;
    public int touchSlop;
    /**
     * Scaled fling thresholds from ViewConfiguration: a release at or below the minimum speed
     * springs back instead of flinging, and measured speeds are capped at the maximum.
     */
    public int minimumFlingVelocity;
    public int maximumFlingVelocity;
    public NestedScrollingChildHelper nestedScrollingHelper;
    public boolean isBeingDragged;
    /**
     * Sum of the window offsets caused by nested scrolling since the last down; onTouchEvent
     * shifts its tracked copy of each event by it.
     */
    public int nestedScrollOffset;
    /**
     * Last y of the active pointer, subtracted from the next move's y to get the drag distance.
     */
    public int lastMotionY;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled);
    }

    /**
     * If the lifted pointer is the active one, the drag passes to index 0, or to index 1 when 0
     * was lifted; with pointers at indexes 0, 1 and 2, lifting active index 2 continues with index
     * 0. The tracker is cleared so the old pointer's motion does not feed the next fling.
     */
    public final void onSecondaryPointerUp(MotionEvent motionEvent) {
        // Unpacks the index of the pointer that went up from the action value.
        int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        if (motionEvent.getPointerId(pointerIndex) == activePointerId) {
            // The active pointer went up: continue with the other one.
            int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
            lastMotionY = (int) motionEvent.getY(newPointerIndex);
            activePointerId = motionEvent.getPointerId(newPointerIndex);
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        // Uses the platform webViewStyle as default style attribute; both shorter constructors end
        // in the three-argument one.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public int getScrollRange() {
        // The full vertical content range is the upper y bound of every springBack call in this
        // class.
        return computeVerticalScrollRange();
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        // Type 0 is the touch nested scroll, the same type that start and stop use.
        return nestedScrollingHelper.hasNestedScrollingParent(0);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return nestedScrollingHelper.isNestedScrollingEnabled();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollOffset = new int[2];
        scrollConsumed = new int[2];
        isBeingDragged = false;
        // -1 marks that no pointer is active yet.
        activePointerId = -1;
        // Overscroll is turned off, so no edge effect is drawn while drags are handed to the
        // parent.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        scroller = ScrollerCompat.create(this.getContext());
        ViewConfiguration viewConfiguration = ViewConfiguration.get(this.getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
        minimumFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        // Must exist before setNestedScrollingEnabled below, which delegates to it.
        nestedScrollingHelper = new NestedScrollingChildHelper(this);
        this.setNestedScrollingEnabled(true);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        // Once a drag is recognised, each further move is claimed without rechecking the pointer
        // or the slop.
        if (action == MotionEvent.ACTION_MOVE && isBeingDragged) {
            return true;
        }
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {
                final int pointerId = activePointerId;
                if (pointerId != -1) {
                    final int index = motionEvent.findPointerIndex(pointerId);
                    // The active pointer is not in this event, so the state stays as it is.
                    if (index == -1) {
                        break;
                    }
                    final int y = (int) motionEvent.getY(index);
                    // Start dragging once past the touch slop, unless a vertical nested scroll is running.
                    if (Math.abs(y - this.lastMotionY) > this.touchSlop && (ViewCompat.SCROLL_AXIS_VERTICAL & this.getNestedScrollAxes()) == 0) {
                        this.isBeingDragged = true;
                        this.lastMotionY = y;
                        if (this.velocityTracker == null) {
                            this.velocityTracker = VelocityTracker.obtain();
                        }
                        this.velocityTracker.addMovement(motionEvent);
                        // A freshly recognised drag starts with no accumulated window offset.
                        this.nestedScrollOffset = 0;
                        final ViewParent parent = this.getParent();
                        if (parent != null) {
                            // Keeps ancestors from taking the gesture away now that it is a drag.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    }
                    break;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                this.lastMotionY = (int) motionEvent.getY();
                this.activePointerId = motionEvent.getPointerId(0);
                final VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                this.velocityTracker.addMovement(motionEvent);
                // Brings the scroller up to date so isFinished tells whether a fling is still
                // running; a touch during a fling is claimed at once.
                this.scroller.computeScrollOffset();
                this.isBeingDragged = !this.scroller.isFinished();
                // The parent can join the vertical nested scroll from the down onward.
                this.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                this.isBeingDragged = false;
                this.activePointerId = -1;
                final VelocityTracker tracker = this.velocityTracker;
                if (tracker != null) {
                    tracker.recycle();
                    this.velocityTracker = null;
                }
                // Bounds are x 0..0 and y 0..getScrollRange(); springBack returns true only when
                // the position lies outside them, as scrollY -40 returning to 0, and only then is
                // an animation frame requested.
                if (this.scroller.springBack(this.getScrollX(), this.getScrollY(), 0, 0, 0, this.getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                this.stopNestedScroll();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                this.onSecondaryPointerUp(motionEvent);
                break;
            }
        }
        // True sends the rest of the gesture to onTouchEvent instead of to WebView's children.
        return this.isBeingDragged;
    }

    @Override
    public final void stopNestedScroll() {
        // Ends the touch-type nested scroll begun by startNestedScroll.
        nestedScrollingHelper.stopNestedScroll(0);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // A tracker is ensured on every event, because up and cancel recycle it.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        // A copy is tracked so the offsets applied below never change the event that
        // super.onTouchEvent receives.
        final MotionEvent trackedEvent = MotionEvent.obtain(motionEvent);
        final int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            this.nestedScrollOffset = 0;
        }
        // Shifting by the accumulated window offset gives positions as if the view had not moved
        // with the parent, so the velocity reflects the finger alone.
        trackedEvent.offsetLocation(0.0f, (float) this.nestedScrollOffset);
        switch (actionMasked) {
            case MotionEvent.ACTION_POINTER_UP: {
                this.onSecondaryPointerUp(motionEvent);
                // Reads y from whichever pointer is active after the switch, so the next move does
                // not jump.
                this.lastMotionY = (int) motionEvent.getY(motionEvent.findPointerIndex(this.activePointerId));
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int actionIndex = motionEvent.getActionIndex();
                this.lastMotionY = (int) motionEvent.getY(actionIndex);
                // A newly pressed pointer takes over the drag.
                this.activePointerId = motionEvent.getPointerId(actionIndex);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Springs back only when a drag was running and a child view exists; the tracker
                // and nested scroll are reset either way.
                if (this.isBeingDragged && this.getChildCount() > 0 && this.scroller.springBack(this.getScrollX(), this.getScrollY(), 0, 0, 0, this.getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                this.activePointerId = -1;
                this.isBeingDragged = false;
                final VelocityTracker tracker = this.velocityTracker;
                if (tracker != null) {
                    tracker.recycle();
                    this.velocityTracker = null;
                }
                this.stopNestedScroll();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int index = motionEvent.findPointerIndex(this.activePointerId);
                // A move whose active pointer is missing from the event is ignored.
                if (index != -1) {
                    final int y = (int) motionEvent.getY(index);
                    // For example, lastMotionY 500 and y 470 give deltaY = 30 (finger moved up 30 px).
                    int deltaY = this.lastMotionY - y;
                    // Let the nested scrolling parent consume part of the drag first.
                    if (this.dispatchNestedPreScroll(0, deltaY, this.scrollConsumed, this.scrollOffset)) {
                        // For example, deltaY 30 with 12 consumed by the parent leaves 18 for this
                        // view.
                        deltaY -= this.scrollConsumed[1];
                        // The parent moved this view by scrollOffset[1], so the tracked copy is
                        // shifted to match.
                        trackedEvent.offsetLocation(0.0f, (float) this.scrollOffset[1]);
                        this.nestedScrollOffset += this.scrollOffset[1];
                    }
                    // The slop test uses what is left after the parent's share.
                    if (!this.isBeingDragged && Math.abs(deltaY) > this.touchSlop) {
                        final ViewParent parent = this.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        this.isBeingDragged = true;
                        // The slop distance is dropped so the drag starts where it was recognised.
                        // With touchSlop 16, deltaY 30 becomes 14 and deltaY -30 becomes -14.
                        if (deltaY > 0) {
                            deltaY -= this.touchSlop;
                        } else {
                            deltaY += this.touchSlop;
                        }
                    }
                    if (this.isBeingDragged) {
                        // Subtracting the window offset keeps the next delta relative to where the
                        // view now sits.
                        this.lastMotionY = y - this.scrollOffset[1];
                        final int scrollY = this.getScrollY();
                        final int scrolledDeltaY = this.getScrollY() - scrollY;
                        // Reports scrolledDeltaY as consumed and the rest of deltaY as unconsumed, so
                        // the parent can take it.
                        final boolean dispatchNestedScroll = this.dispatchNestedScroll(0, scrolledDeltaY, 0, deltaY - scrolledDeltaY, this.scrollOffset);
                        final int lastMotionY = this.lastMotionY;
                        final int[] scrollOffset = this.scrollOffset;
                        // When the parent scrolled in response, the reference y and the tracked
                        // copy are corrected again in the same way.
                        if (dispatchNestedScroll) {
                            this.lastMotionY = lastMotionY - scrollOffset[1];
                            trackedEvent.offsetLocation(0.0f, (float) this.scrollOffset[1]);
                            this.nestedScrollOffset += this.scrollOffset[1];
                            break;
                        }
                        break;
                    }
                    break;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (this.isBeingDragged) {
                    final VelocityTracker tracker = this.velocityTracker;
                    // Units of 1000 give pixels per second, capped at maximumFlingVelocity.
                    tracker.computeCurrentVelocity(1000, (float) this.maximumFlingVelocity);
                    final int yVelocity = (int) tracker.getYVelocity(this.activePointerId);
                    if (Math.abs(yVelocity) > this.minimumFlingVelocity) {
                        // Negated because a finger moving up, a negative y velocity, scrolls
                        // toward larger scrollY.
                        final int flingVelocityY = -yVelocity;
                        final int currentScrollY = this.getScrollY();
                        // Only fling when not already at the edge in the fling direction.
                        final boolean canFling = (currentScrollY > 0 || flingVelocityY > 0) && (currentScrollY < this.getScrollRange() || flingVelocityY < 0);
                        // If the parent consumes the pre-fling nothing else happens; otherwise it
                        // is told of the fling with canFling as the consumed flag. For example
                        // scrollY 0 with flingVelocityY -800 gives canFling false, so no fling is
                        // started here.
                        if (!this.dispatchNestedPreFling(0.0f, (float) flingVelocityY)) {
                            this.dispatchNestedFling(0.0f, (float) flingVelocityY, canFling);
                            if (canFling && this.getChildCount() > 0) {
                                final int viewportHeight = this.getHeight() - this.getPaddingBottom() - this.getPaddingTop();
                                final int height = this.getChildAt(0).getHeight();
                                final ScrollerCompat scroller = this.scroller;
                                final int scrollX = this.getScrollX();
                                final int flingStartY = this.getScrollY();
                                // With viewport 1000 and child height 3000, max is 2000 and overflingY is
                                // 500; max never goes below 0.
                                final int max = Math.max(0, height - viewportHeight);
                                final int overflingY = viewportHeight / 2;
                                // Flings vertically between 0 and max with x held fixed, allowing
                                // overflingY pixels of overshoot past either end.
                                scroller.fling(scrollX, flingStartY, 0, flingVelocityY, 0, 0, 0, max, 0, overflingY);
                                ViewCompat.postInvalidateOnAnimation(this);
                            }
                        }
                    } else if (this.scroller.springBack(this.getScrollX(), this.getScrollY(), 0, 0, 0, this.getScrollRange())) {
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                }
                // This reset runs after every up, whether or not a drag happened.
                this.activePointerId = -1;
                this.isBeingDragged = false;
                final VelocityTracker tracker = this.velocityTracker;
                if (tracker != null) {
                    tracker.recycle();
                    this.velocityTracker = null;
                }
                this.stopNestedScroll();
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // A touch while a fling is running counts as a drag at once, and the fling is
                // stopped.
                this.isBeingDragged = !this.scroller.isFinished();
                if (this.isBeingDragged) {
                    final ViewParent parent = this.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (!this.scroller.isFinished()) {
                    this.scroller.abortAnimation();
                }
                this.lastMotionY = (int) motionEvent.getY();
                this.activePointerId = motionEvent.getPointerId(0);
                // Opens the vertical touch nested scroll for this gesture; up and cancel close it.
                this.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            }
        }
        final VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            // After the state updates, each event's shifted copy feeds the tracker and is then
            // recycled.
            tracker.addMovement(trackedEvent);
        }
        trackedEvent.recycle();
        // WebView still receives every event unchanged, so its own handling runs alongside the
        // nested dispatch.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final boolean startNestedScroll(int axes) {
        // Type 0 is the touch type; the result tells whether a cooperating parent was found.
        return nestedScrollingHelper.startNestedScroll(axes, 0);
    }
}
