/*
 * Binds a screen made of a tab strip, a view pager and an included page header, and hands one
 * PageHeaderViewModel on to the header's own binding. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and passes the model to the header only when a bit is set. It then always flushes the
 * header's pending bindings. The static tables are filled during class initialization, before any
 * constructor maps views with them.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.ui.android.databinding.PageHeaderBinding;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.tabs.customtablayout.ZIconFontTabLayout;

public final class ActivityUserFollowBinding extends PageHeaderTabsBinding {
    /**
     * Declares that root slot 0 includes page_header_layout, whose binding lands in slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression, mapped to their slots 2, 4 and 5.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit value 1 means the view model changed and value 2 means a full refresh; it holds -1 only
     * until the constructor's invalidateAll.
     */
    public long mDirtyFlags;

    @NonNull
    public final PageHeaderBinding mboundView0;

    public ActivityUserFollowBinding(androidx.databinding.DataBindingComponent bVar, @NonNull View view) {
        // Six slots, indices 0 to 5, as read by the private constructor.
        this(bVar, view, ViewDataBinding.mapBindings(bVar, view, 6, sIncludes, sViewsWithIds));
    }

    private ActivityUserFollowBinding(androidx.databinding.DataBindingComponent bVar, View view, Object[] bindings) {
        // Slot 4 is the tab strip and slot 5 the view pager, both stored by the superclass.
        super(bVar, view, (ZIconFontTabLayout) bindings[4], (NoSwipeViewPager) bindings[5]);
        this.mDirtyFlags = -1;
        View view2 = (View) bindings[2];
        PageHeaderBinding pageHeaderBinding = (PageHeaderBinding) bindings[3];
        this.mboundView0 = pageHeaderBinding;
        // Links the header binding to this one so the header's rebind requests go through this
        // binding.
        setContainedBinding(pageHeaderBinding);
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        setRootTag(view);
        // Replaces the -1 flags with the refresh bit and schedules the first bind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 falls inside mask 3 in executeBindings, so a refresh re-sends the current
            // model to the header.
            this.mDirtyFlags = 2;
        }
        // Also invalidates the included header so its views rebind in the same pass.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here too.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only variable id 211 is accepted, the same id that setViewModel announces through
        // notifyPropertyChanged.
        if (211 != i) {
            return false;
        }
        setViewModel((PageHeaderViewModel) obj);
        return true;
    }

    @Override // com.application.zomato.databinding.PageHeaderTabsBinding
    public void setViewModel(@Nullable PageHeaderViewModel pageHeaderViewModel) {
        // Observes the model in slot 0, the one slot the superclass reserves; a replaced model
        // stops being observed.
        updateRegistration(0, pageHeaderViewModel);
        this.mViewModel = pageHeaderViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }

    private boolean onChangeViewModel(PageHeaderViewModel pageHeaderViewModel, int i) {
        // Only a whole-object change (id 0) marks the model dirty; property-specific ids return
        // false and cause no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((PageHeaderViewModel) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner qVar) {
        super.setLifecycleOwner(qVar);
        // Forwarded so the included header observes with the same lifecycle owner.
        this.mboundView0.setLifecycleOwner(qVar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made during binding set fresh bits for
            // the next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PageHeaderViewModel pageHeaderViewModel = this.mViewModel;
        // Mask 3 covers both bits: after setViewModel alone j is 1, and 1 & 3 = 1, so the header
        // receives the model.
        if ((j & 3) != 0) {
            this.mboundView0.setViewModel(pageHeaderViewModel);
        }
        // Runs even when j is 0, since the header may have pending work of its own.
        ViewDataBinding.executeBindingsOn(this.mboundView0);
    }

    static {
        ViewDataBinding.IncludedLayouts iVar = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = iVar;
        iVar.setIncludes(0, new String[]{"page_header_layout"}, new int[]{3}, new int[]{R.layout.page_header_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.overlay_viewholder, 2);
        sparseIntArray.put(R.id.tabs, 4);
        sparseIntArray.put(R.id.view_pager, 5);
    }
}
