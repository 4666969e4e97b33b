/*
 * A dialog that wraps its content in a coordinator layout holding a sheet driven by
 * ViewPagerBottomSheetBehavior, and keeps that behavior in step with the dialog's cancel settings.
 * Each setContentView overload goes through createContentLayout, which inflates the container and
 * attaches the behavior, the state callback, the outside-click listener, the accessibility
 * delegate and the touch interceptor before handing the container to the base dialog. Those
 * helpers share the cancelable flag and read it on each event. setContentView must run before
 * onStart for the sheet to start collapsed, since behavior stays null until then.
 */
package com.library.zomato.ordering.orderscheduling;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.application.zomato.R;
import com.zomato.ui.lib.data.bottomsheet.behaviour.ViewPagerBottomSheetBehavior;

public final class BottomSheetDialog extends AppCompatDialog {
    /**
     * Mirrors the value last passed to setCancelable and decides whether the sheet can be hidden;
     * it starts true.
     */
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    /**
     * Marks that canceledOnTouchOutside holds a real value, either set explicitly or read from the
     * theme by the outside-click listener.
     */
    public boolean canceledOnTouchOutsideSet;
    /**
     * Null until createContentLayout runs, which is also when the callback that uses it is
     * attached.
     */
    public ViewPagerBottomSheetBehavior<FrameLayout> behavior;
    public ViewPagerBottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    @Override
    public final void onStart() {
        super.onStart();
        ViewPagerBottomSheetBehavior<FrameLayout> viewPagerBottomSheetBehavior = this.behavior;
        if (viewPagerBottomSheetBehavior != null) {
            // Start in the collapsed state
            viewPagerBottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public BottomSheetDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BottomSheetDialog(@NonNull Context context, int theme) {
        super(context, resolveTheme(context, theme));
        this.cancelable = true;
        this.canceledOnTouchOutside = true;
        this.bottomSheetCallback = new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public final void onSlide(@NonNull View view, float slideOffset) {
            }

            @Override
            public final void onStateChanged(int newState, @NonNull View view) {
                // Hidden sheets cancel the dialog; dragging snaps the sheet to expanded
                if (newState == ViewPagerBottomSheetBehavior.STATE_HIDDEN) {
                    BottomSheetDialog.this.cancel();
                }
                // The sheet is pushed straight to expanded, so a drag never leaves it part-way.
                if (newState == ViewPagerBottomSheetBehavior.STATE_DRAGGING) {
                    BottomSheetDialog.this.behavior.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED);
                }
            }
        };
        // Requested in the constructor because window features must be set before any content is
        // added.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Returns a non-zero theme unchanged; for 0 it uses the context theme's bottomSheetDialogTheme
     * attribute when defined, and otherwise the default light bottom sheet style.
     */
    private static int resolveTheme(Context context, int theme) {
        if (theme != 0) {
            return theme;
        }
        TypedValue typedValue = new TypedValue();
        return context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, typedValue, true) ? typedValue.resourceId : R.style.Theme_Design_Light_BottomSheetDialog;
    }

    public final FrameLayout createContentLayout(View view, int layoutResId, ViewGroup.LayoutParams layoutParams) {
        FrameLayout frameLayout = (FrameLayout) View.inflate(getContext(), R.layout.design_view_pager_bottom_sheet_dialog, null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) frameLayout.findViewById(R.id.coordinator);
        // An explicit view takes precedence over the layout id. A layout id is inflated against
        // the coordinator for its layout params but not attached, because it is added to the sheet
        // below.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinatorLayout, false);
        }
        FrameLayout bottomSheet = (FrameLayout) coordinatorLayout.findViewById(R.id.design_bottom_sheet);
        ViewPagerBottomSheetBehavior<FrameLayout> sheetBehavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
        this.behavior = sheetBehavior;
        sheetBehavior.callback = this.bottomSheetCallback;
        // The sheet can be hidden only when the dialog is cancelable, because hiding it cancels
        // the dialog through the callback.
        sheetBehavior.hideable = this.cancelable;
        if (layoutParams == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, layoutParams);
        }
        // Taps that land outside the sheet hit the touch_outside view and go through the dialog's
        // cancel rules.
        coordinatorLayout.findViewById(R.id.touch_outside).setOnClickListener(new BottomSheetOutsideClickListener(this));
        ViewCompat.setAccessibilityDelegate(bottomSheet, new BottomSheetAccessibilityDelegate(this));
        bottomSheet.setOnTouchListener(new BottomSheetTouchInterceptor());
        return frameLayout;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            // Drop the translucent status bar and let the window draw system bar backgrounds
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Only a real change updates state; once the behavior exists it is kept in step, so hiding
        // stays tied to cancelability.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            ViewPagerBottomSheetBehavior<FrameLayout> viewPagerBottomSheetBehavior = this.behavior;
            if (viewPagerBottomSheetBehavior != null) {
                viewPagerBottomSheetBehavior.hideable = cancelable;
            }
        }
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (canceledOnTouchOutside && !this.cancelable) {
            this.cancelable = true;
        }
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.canceledOnTouchOutsideSet = true;
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(createContentLayout(null, layoutResId, null));
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(createContentLayout(view, 0, null));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(createContentLayout(view, 0, layoutParams));
    }
}
