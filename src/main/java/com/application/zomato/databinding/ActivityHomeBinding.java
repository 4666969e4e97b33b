/*
 * Binds the home screen's layout, whose root is a DrawerLayout, to its parent binding class. The
 * static tables tell mapBindings which slot of the 22-entry bindings array each included layout
 * and id-tagged view goes into. The private constructor then hands those slots to the parent. The
 * class binds no variables of its own. Its dirty flags only track the two nested floating-video
 * bindings. executeBindings, hasPendingBindings, invalidateAll and setLifecycleOwner forward to
 * both of them, and onFieldChange sets bit 1 or 2 when either nested binding reports a change.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.library.zomato.ordering.databinding.LayoutFloatingVideoFullBinding;
import com.library.zomato.ordering.databinding.LayoutFloatingVidoeBinding;
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBar;
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBarIndicator;
import com.zomato.android.zcommons.tabbed.widget.HomeViewPager;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

public final class ActivityHomeBinding extends HomeActivityBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to bindings-array slots so mapBindings can place views that it finds by id
     * rather than by tag.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Bit 1 marks a change in floatingVideoBinding, bit 2 a change in floatingVideoFullBinding,
     * and bit 4 a full invalidation; -1 sets every bit.
     */
    public long mDirtyFlags;

    static {
        // There are 22 slots, indexes 0 to 21. The root (slot 0) includes the full floating video
        // at slot 4, and the layout in slot 1 includes the floating video at slot 3. These must
        // match the casts in the constructor.
        includedLayouts = new ViewDataBinding.IncludedLayouts(22);
        String[] floatingVideoFullLayouts = {"layout_floating_video_full"};
        includedLayouts.setIncludes(0, floatingVideoFullLayouts, new int[]{4}, new int[]{R.layout.layout_floating_video_full});
        String[] floatingVideoLayouts = {"layout_floating_vidoe"};
        includedLayouts.setIncludes(1, floatingVideoLayouts, new int[]{3}, new int[]{R.layout.layout_floating_vidoe});
        // Views located by id. Each slot must stay unique, must be below 22, and must not collide
        // with slots 0, 1, 3 or 4.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.gold_toggle_container, 2);
        viewIdMap.put(R.id.full_container, 5);
        viewIdMap.put(R.id.status_bar_dummy, 6);
        viewIdMap.put(R.id.view_pager, 7);
        viewIdMap.put(R.id.aerobar_container, 8);
        viewIdMap.put(R.id.floating_view_container, 9);
        viewIdMap.put(R.id.bottom_navigation_bar_container, 10);
        viewIdMap.put(R.id.bottomNavigationBarSeparator, 11);
        viewIdMap.put(R.id.bg_view, 12);
        viewIdMap.put(R.id.bottom_navigation_bar, 13);
        viewIdMap.put(R.id.bottom_navigation_bar_indicator, 14);
        viewIdMap.put(R.id.trailingImageView, 15);
        viewIdMap.put(R.id.ncv_container, 16);
        viewIdMap.put(R.id.location_snippet_container, 17);
        viewIdMap.put(R.id.shimmerView, 18);
        viewIdMap.put(R.id.overlay, 19);
        viewIdMap.put(R.id.drawer_container, 20);
        viewIdMap.put(R.id.top_image, 21);
    }

    public ActivityHomeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 22-slot array. It relies on the static
        // tables, which the static initializer has already built before any constructor can run.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, viewIdMap));
    }

    private ActivityHomeBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each cast must match the view or nested binding type that mapBindings placed at that
        // slot; a mismatch throws ClassCastException when the binding is constructed.
        super(bindingComponent, root, (BottomNavigationBar) bindings[13], (ConstraintLayout) bindings[10], (BottomNavigationBarIndicator) bindings[14],
                (View) bindings[11], (FrameLayout) bindings[20], (DrawerLayout) bindings[0], (LayoutFloatingVidoeBinding) bindings[3], (LayoutFloatingVideoFullBinding) bindings[4],
                (FrameLayout) bindings[9], (View) bindings[2], (FrameLayout) bindings[17], (LinearLayout) bindings[16],
                (NitroOverlay) bindings[19], (ShimmerView) bindings[18], (View) bindings[6],
                (ZImageView) bindings[15], (HomeViewPager) bindings[7], (View) bindings[12], (View) bindings[21]);
        // This -1 is overwritten by invalidateAll at the end of the constructor, which sets the
        // flags to 4.
        mDirtyFlags = -1;
        // Clears the tag that mapBindings used to locate this view, so the tag does not stay on
        // the view after binding.
        drawerLayout.setTag(null);
        // Links both nested bindings to this parent, so their execution and lifecycle follow it.
        setContainedBinding(floatingVideoBinding);
        setContainedBinding(floatingVideoFullBinding);
        ((RelativeLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // Sets the invalidation bit and asks for a rebind, so the first executeBindings also runs
        // both nested bindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing of its own to bind, so the method only clears the flags and then
            // runs the nested bindings.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(floatingVideoBinding);
        ViewDataBinding.executeBindingsOn(floatingVideoFullBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if this binding's own flags are set, or, below, if either
            // nested binding still has changes to apply.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (floatingVideoBinding.hasPendingBindings()) {
            return true;
        }
        if (floatingVideoFullBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-invalidation bit; the nested bindings are invalidated separately
            // right after.
            mDirtyFlags = 4;
        }
        floatingVideoBinding.invalidateAll();
        floatingVideoFullBinding.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean bool = false;
        // Local field 0 is floatingVideoBinding, which sets bit 1, and local field 1 is
        // floatingVideoFullBinding, which sets bit 2. Any other local field returns false, so it
        // triggers no rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            // The cast has no use beyond the type check; only fieldId 0 marks the binding dirty.
            object = (LayoutFloatingVideoFullBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    bool = true;
                }
            }
            return bool;
        }
        object = (LayoutFloatingVidoeBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                bool = true;
            }
        }
        return bool;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        floatingVideoBinding.setLifecycleOwner(lifecycleOwner);
        floatingVideoFullBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for every variable id and ignores the value, because this layout declares
        // no variables of its own.
        return true;
    }
}
