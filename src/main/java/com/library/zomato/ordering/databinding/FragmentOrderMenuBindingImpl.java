/*
 * Concrete binding for the order menu: it maps eleven view slots, wraps the two view stubs in
 * proxies and holds a single dirty flag, with no variables and no observed fields. Its
 * executeBindings clears the flag. It then runs pending bindings of whichever stubs have been
 * inflated with a binding, so stub content refreshes with the parent.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.application.zomato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.VSearchBar;
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout;

public class FragmentOrderMenuBindingImpl extends FragmentOrderMenuBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        IncludedLayouts includes = null;
        sIncludes = includes;
        // Slot 0 is the root CoordinatorLayout, which has no id entry; slots 1 to 10 come from
        // this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_container, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.menuTopSnippetsAndTabsLayoutViewStub, 3);
        sViewsWithIds.put(R.id.menuSubcategoryRailViewStub, 4);
        sViewsWithIds.put(R.id.menu_cat_tabs, 5);
        sViewsWithIds.put(com.appsflyer.R.id.search_bar, 6);
        sViewsWithIds.put(R.id.viewpager_container, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
        sViewsWithIds.put(R.id.tap_to_add_message, 9);
        sViewsWithIds.put(R.id.overlay, 10);
    }

    public FragmentOrderMenuBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Any variable id returns true and the value is ignored.
        return true;
    }

    private FragmentOrderMenuBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots 3 and 4 hold the raw ViewStubs, each wrapped in its own ViewStubProxy here; slot 4
        // is the subcategory rail and slot 3 the top snippets stub.
        super(bindingComponent, view, 0, (AppBarLayout) objArr[2], (View) objArr[1], (ZTabsLayout) objArr[5], (CoordinatorLayout) objArr[0], new ViewStubProxy((ViewStub) objArr[4]), new ViewStubProxy((ViewStub) objArr[3]), (NitroOverlay) objArr[10], (VSearchBar) objArr[6], (ZTextView) objArr[9], (NoSwipeViewPager) objArr[8], (FrameLayout) objArr[7]);
        this.mDirtyFlags = -1;
        this.menuFragmentRootContainer.setTag(null);
        // Linking the proxies to this binding lets a binding created when a stub inflates be tied
        // to this one.
        this.menuSubcategoryRailViewStub.setContainingBinding(this);
        this.menuTopSnippetsAndTabsLayoutViewStub.setContainingBinding(this);
        setRootTag(view);
        // Replaces the -1 set above with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // getBinding is null until the stub inflates with a binding, so that stub is skipped until
        // then.
        ViewDataBinding subcategoryRailBinding = this.menuSubcategoryRailViewStub.getBinding();
        if (subcategoryRailBinding != null) {
            ViewDataBinding.executeBindingsOn(subcategoryRailBinding);
        }
        ViewDataBinding topSnippetsBinding = this.menuTopSnippetsAndTabsLayoutViewStub.getBinding();
        if (topSnippetsBinding != null) {
            ViewDataBinding.executeBindingsOn(topSnippetsBinding);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Only this binding's flag is read here; the stub bindings are not consulted.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
