package com.zomato.ui.lib.data.bottomsheet.behaviour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet behaviour for sheets holding a ViewPager (see BottomSheetPagerAdapter, which
 * lays the pager out again on page change so the sheet re-picks its scrolling child).
 * <p>
 * The owner sets {@link #callback} and {@link #hideable} directly; both are read when they are
 * needed, so changes take effect from the next state change or layout.
 */
public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Callback with the sheet state first, as the owners of this behaviour expect.
     */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(int newState, @NonNull View bottomSheet);

        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    @Nullable
    public BottomSheetCallback callback;

    /** Whether the sheet may be hidden by dragging it down. */
    public boolean hideable;

    public ViewPagerBottomSheetBehavior() {
        super();
        init();
    }

    public ViewPagerBottomSheetBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        hideable = isHideable();
        init();
    }

    private void init() {
        addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (callback != null) {
                    callback.onStateChanged(newState, bottomSheet);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (callback != null) {
                    callback.onSlide(bottomSheet, slideOffset);
                }
            }
        });
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        setHideable(hideable);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void setState(int state) {
        setHideable(hideable);
        super.setState(state);
    }

    /**
     * The ViewPagerBottomSheetBehavior of a view laid out in a CoordinatorLayout.
     *
     * @throws IllegalArgumentException if the view is not a child of a CoordinatorLayout or has
     *                                  another behaviour
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        return (ViewPagerBottomSheetBehavior<V>) behavior;
    }
}
