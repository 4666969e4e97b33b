/*
 * Concrete binding for the new-user location screen: it looks up twelve view slots, including the
 * nested map binding, and has no bindable variables of its own. Its main work is coordinating that
 * child. Changes reported for the map binding mark this binding dirty. executeBindings,
 * hasPendingBindings, invalidateAll and setLifecycleOwner all pass through to the child so it
 * refreshes together with this layout.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.library.zomato.ordering.location.newuser.ui.views.ZNestedScrollView;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public class FragmentNewUserLocationBindingImpl extends FragmentNewUserLocationBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Twelve slots; the include sits inside slot 1 (middleContainerCl) and its binding lands
        // in slot 2, which is why the constructor casts objArr[2] to NewUserLocationMapBinding.
        IncludedLayouts includes = new IncludedLayouts(12);
        sIncludes = includes;
        includes.setIncludes(1, new String[]{"new_user_location_map"}, new int[]{2}, new int[]{R.layout.new_user_location_map});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay, 3);
        sViewsWithIds.put(R.id.middle_container, 4);
        sViewsWithIds.put(R.id.map_header, 5);
        sViewsWithIds.put(R.id.address_header, 6);
        sViewsWithIds.put(R.id.rv_content, 7);
        sViewsWithIds.put(R.id.bottom_container, 8);
        sViewsWithIds.put(R.id.bottom_separator, 9);
        sViewsWithIds.put(R.id.bottom_button, 10);
        sViewsWithIds.put(R.id.bottom_button_progress_view, 11);
    }

    public FragmentNewUserLocationBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Only property id 0 raises bit 1 and returns true so a rebind follows; any other id returns
     * false and is ignored.
     */
    private boolean onChangeMapInclude(NewUserLocationMapBinding newUserLocationMapBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the child's pending bindings now, so the map views update in the same pass as this
        // layout.
        ViewDataBinding.executeBindingsOn(this.mapInclude);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked even when this binding is clean, because the child can have pending work of its
        // own.
        if (this.mapInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidating the child as well makes a full refresh reach the map views too.
        this.mapInclude.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Field 0 is the only observed field, the map binding.
        if (i != 0) {
            return false;
        }
        return onChangeMapInclude((NewUserLocationMapBinding) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the child uses the same lifecycle owner as this binding.
        this.mapInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // No variables exist for this layout; any id returns true and the value is ignored.
        return true;
    }

    private FragmentNewUserLocationBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1, (ZTextView) objArr[6], (ZButton) objArr[10], (ZProgressView) objArr[11], (ConstraintLayout) objArr[8], (View) objArr[9], (ZTextView) objArr[5], (NewUserLocationMapBinding) objArr[2], (ZNestedScrollView) objArr[4], (ConstraintLayout) objArr[1], (BaseNitroOverlay) objArr[3], (ZTouchInterceptRecyclerView) objArr[7]);
        this.mDirtyFlags = -1;
        // Makes mapInclude a child of this binding, so a rebind it requests is scheduled through
        // this one.
        setContainedBinding(this.mapInclude);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.middleContainerCl.setTag(null);
        setRootTag(view);
        // Replaces the -1 set above with 2 and invalidates the child before the first pass is
        // requested.
        invalidateAll();
    }
}
