/*
 * Binds a screen whose root is a swipe-to-refresh container holding an app bar, header and main
 * recycler views, an overlay and bottom buttons. The layout declares no variables, so setVariable,
 * onFieldChange and executeBindings do no view work. The dirty flag only records whether a first
 * pass is still due. Views other than the app bar and the refresh container are located through
 * the id table in sViewsWithIds.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;
import com.zomato.ui.lib.utils.SwipeRefreshLayout;

public final class FragmentHomeListGenericHeaderLegacyBinding extends AppBarRefreshBinding {
    public long mDirtyFlags;
    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    public FragmentHomeListGenericHeaderLegacyBinding(androidx.databinding.DataBindingComponent bVar, @NonNull View view) {
        // Ten slots: 0 and 1 are tagged views, and 2 to 9 come from the id table.
        this(bVar, view, mapBindings(bVar, view, 10, sIncludes, sViewsWithIds));
    }

    private FragmentHomeListGenericHeaderLegacyBinding(androidx.databinding.DataBindingComponent bVar, View view, Object[] bindings) {
        // Slot 1 is the app bar and slot 0, the root, is the swipe-refresh container; the
        // superclass takes them in that reversed order.
        super(bVar, view, (AppBarLayout) bindings[1], (SwipeRefreshLayout) bindings[0]);
        ZButton bottomButton = (ZButton) bindings[8];
        View headerView = (View) bindings[2];
        NitroOverlay homeNitroOverlay = (NitroOverlay) bindings[7];
        Container homeRecyclerView = (Container) bindings[6];
        LinearLayout buttonsLayout = (LinearLayout) bindings[9];
        CoordinatorLayout rootLayout = (CoordinatorLayout) bindings[3];
        ZIconFontTextView backArrow = (ZIconFontTextView) bindings[4];
        ZTouchInterceptRecyclerView headerRecyclerView = (ZTouchInterceptRecyclerView) bindings[5];
        // -1 only until invalidateAll below sets the single refresh bit.
        this.mDirtyFlags = -1;
        this.appBar.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices, since there are no variables to track.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // With no declared variables, every id is reported as set and the value is ignored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, because no expressions feed the views.
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Ids for the views in slots 2 to 9; slots 0 and 1 are found by binding tags.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.header_snippet_type_1_header, 2);
        sparseIntArray.put(R.id.root, 3);
        sparseIntArray.put(R.id.rv_back_arrow, 4);
        sparseIntArray.put(R.id.rv_header, 5);
        sparseIntArray.put(R.id.homeRecyclerView, 6);
        sparseIntArray.put(R.id.homeNitroOverlay, 7);
        sparseIntArray.put(R.id.bottomButton, 8);
        sparseIntArray.put(R.id.ll_buttons, 9);
    }
}
