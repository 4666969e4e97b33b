/*
 * Exposes the views of the fragment_order_menu layout as final fields. These are an app bar,
 * category tabs, a search bar, a view pager in its container, an overlay, a tap-to-add message and
 * two lazily inflated stubs wrapped in ViewStubProxy. Static factories inflate the layout or bind
 * an existing view, each ending in a ViewDataBinding call keyed on the layout id and cast to this
 * type. No data variables are declared, so callers drive the screen through these fields.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.application.zomato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.VSearchBar;
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout;

public abstract class FragmentOrderMenuBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final View bottomContainer;

    @NonNull
    public final ZTabsLayout menuCatTabs;

    /**
     * Root of the layout; the concrete binding fills it from slot 0.
     */
    @NonNull
    public final CoordinatorLayout menuFragmentRootContainer;

    /**
     * Proxy over a ViewStub: the real view and any binding exist only after the stub is inflated,
     * so getBinding can return null before then.
     */
    @NonNull
    public final ViewStubProxy menuSubcategoryRailViewStub;

    @NonNull
    public final ViewStubProxy menuTopSnippetsAndTabsLayoutViewStub;

    @NonNull
    public final NitroOverlay overlay;

    @NonNull
    public final VSearchBar searchBar;

    @NonNull
    public final ZTextView tapToAddMessage;

    @NonNull
    public final NoSwipeViewPager viewPager;

    @NonNull
    public final FrameLayout viewpagerContainer;

    /**
     * The proxies arrive already built; the concrete binding wraps each raw ViewStub before
     * calling this constructor.
     */
    public FragmentOrderMenuBinding(Object obj, View view, int i, AppBarLayout appbar, View bottomContainer, ZTabsLayout menuCatTabs, CoordinatorLayout menuFragmentRootContainer, ViewStubProxy menuSubcategoryRailViewStub, ViewStubProxy menuTopSnippetsAndTabsLayoutViewStub, NitroOverlay overlay, VSearchBar searchBar, ZTextView tapToAddMessage, NoSwipeViewPager viewPager, FrameLayout viewpagerContainer) {
        super(obj, view, i);
        this.appbar = appbar;
        this.bottomContainer = bottomContainer;
        this.menuCatTabs = menuCatTabs;
        this.menuFragmentRootContainer = menuFragmentRootContainer;
        this.menuSubcategoryRailViewStub = menuSubcategoryRailViewStub;
        this.menuTopSnippetsAndTabsLayoutViewStub = menuTopSnippetsAndTabsLayoutViewStub;
        this.overlay = overlay;
        this.searchBar = searchBar;
        this.tapToAddMessage = tapToAddMessage;
        this.viewPager = viewPager;
        this.viewpagerContainer = viewpagerContainer;
    }

    @NonNull
    public static FragmentOrderMenuBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Touches the shared mapper so the data binding setup is initialized.
        DataBindingUtil.getDefaultComponent();
        // With one null argument this picks the (LayoutInflater, Object) overload: no parent and
        // not attached.
        return inflate(layoutInflater, null);
    }

    @NonNull
    public static FragmentOrderMenuBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        // A true z with a non-null viewGroup attaches the root to viewGroup during inflation.
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @NonNull
    @Deprecated
    public static FragmentOrderMenuBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FragmentOrderMenuBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_order_menu, viewGroup, z, obj);
    }

    @NonNull
    @Deprecated
    public static FragmentOrderMenuBinding inflate(@NonNull LayoutInflater layoutInflater, Object obj) {
        return (FragmentOrderMenuBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_order_menu, (ViewGroup) null, false, obj);
    }

    public static FragmentOrderMenuBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Binds an already inflated view tree of this layout rather than inflating again.
        return bind(view, null);
    }

    @Deprecated
    public static FragmentOrderMenuBinding bind(@NonNull View view, Object obj) {
        return (FragmentOrderMenuBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_order_menu);
    }
}
