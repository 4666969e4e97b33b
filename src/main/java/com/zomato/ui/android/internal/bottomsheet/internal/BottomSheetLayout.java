package com.zomato.ui.android.internal.bottomsheet.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layout that slides a sheet view up from its bottom edge over its content and slides it
 * away again on dismiss.
 */
public class BottomSheetLayout extends FrameLayout {

    private static final long ANIMATION_DURATION = 300L;

    /** Set by callers while a sheet is about to be shown; cleared once it is up. */
    public boolean isOpening;

    private View sheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    public void showWithSheetView(final View view) {
        if (sheetView != null) {
            removeView(sheetView);
        }
        view.animate().cancel();
        if (view.getParent() == this) {
            removeView(view);
        }
        sheetView = view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                params != null ? params.height : LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addView(view, layoutParams);
        view.setTranslationY(getHeight() > 0 ? getHeight() : 10000f);
        view.animate().translationY(0f).setDuration(ANIMATION_DURATION).withEndAction(() -> isOpening = false).start();
    }

    public void dismissSheet() {
        final View view = sheetView;
        if (view == null) {
            return;
        }
        sheetView = null;
        view.animate().translationY(getHeight()).setDuration(ANIMATION_DURATION).withEndAction(() -> removeView(view)).start();
    }
}
