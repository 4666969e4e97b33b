/*
 * Gives typed, non-null access to the views of the fragment_leaderboard layout, including four
 * nested bindings for the month, prize and user headers and the tooltip. Callers get an instance
 * through the static inflate or bind factories. These all end in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.fragment_leaderboard, and the data binding mapper then
 * supplies the concrete subclass that fills these fields. The non-deprecated factories touch
 * DataBindingUtil first and pass a null binding component. Every field is final and assigned once
 * in the constructor, so a binding never switches to other views.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.lib.utils.SwipeRefreshLayout;
import com.zomato.ui.lib.utils.stickyScrollView.ui.AdvancedStickyScrollView;

public abstract class FragmentLeaderboardBinding extends ViewDataBinding {
    @NonNull
    public final View ivShadowTooltip;
    @NonNull
    public final LayoutLbMonthHeaderBinding llMonthHeader;
    @NonNull
    public final LayoutLbPrizeHeaderBinding llPrizeHeader;
    @NonNull
    public final TooltipLeaderboardBinding llToolTip;
    @NonNull
    public final LinearLayout llTopToolbar;
    @NonNull
    public final LayoutLbUserHeaderBinding llUserInfo;
    @NonNull
    public final NoContentView ncvLeaderboard;
    @NonNull
    public final NitroOverlay overlay;
    @NonNull
    public final ZTouchInterceptRecyclerView rvLeaderBoard;
    @NonNull
    public final AdvancedStickyScrollView scrollViewParent;
    @NonNull
    public final LinearLayout stickyHeaderViews;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final ZTag tagLocation;
    @NonNull
    public final AppBarLayout toolbarLayout;
    @NonNull
    public final ZButton topRightButton;
    @NonNull
    public final ZTextView tvScreenSubtitle;
    @NonNull
    public final ZTextView tvScreenTitle;

    /**
     * The int is the count of observable local fields handed to ViewDataBinding. The views are
     * stored by position, so a subclass must pass them in exactly this order.
     */
    public FragmentLeaderboardBinding(Object obj, View view, int i, View ivShadowTooltip, LayoutLbMonthHeaderBinding llMonthHeader, LayoutLbPrizeHeaderBinding llPrizeHeader, TooltipLeaderboardBinding llToolTip, LinearLayout llTopToolbar, LayoutLbUserHeaderBinding llUserInfo, NoContentView ncvLeaderboard, NitroOverlay overlay, ZTouchInterceptRecyclerView rvLeaderBoard, AdvancedStickyScrollView scrollViewParent, LinearLayout stickyHeaderViews, SwipeRefreshLayout swipeRefreshLayout, ZTag tagLocation, AppBarLayout toolbarLayout, ZButton topRightButton, ZTextView tvScreenSubtitle, ZTextView tvScreenTitle) {
        super(obj, view, i);
        this.ivShadowTooltip = ivShadowTooltip;
        this.llMonthHeader = llMonthHeader;
        this.llPrizeHeader = llPrizeHeader;
        this.llToolTip = llToolTip;
        this.llTopToolbar = llTopToolbar;
        this.llUserInfo = llUserInfo;
        this.ncvLeaderboard = ncvLeaderboard;
        this.overlay = overlay;
        this.rvLeaderBoard = rvLeaderBoard;
        this.scrollViewParent = scrollViewParent;
        this.stickyHeaderViews = stickyHeaderViews;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tagLocation = tagLocation;
        this.toolbarLayout = toolbarLayout;
        this.topRightButton = topRightButton;
        this.tvScreenSubtitle = tvScreenSubtitle;
        this.tvScreenTitle = tvScreenTitle;
    }

    @NonNull
    public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Reading the mapper forces DataBindingUtil to be initialized.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, (Object) null);
    }

    @NonNull
    public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Reading the mapper forces DataBindingUtil to be initialized.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, (Object) null);
    }

    /**
     * Wraps a view that has already been inflated. The view is expected to come from
     * fragment_leaderboard, because the cast in the overload below assumes the mapper returns this
     * type.
     */
    public static FragmentLeaderboardBinding bind(@NonNull View view) {
        // Reading the mapper forces DataBindingUtil to be initialized.
        DataBindingUtil.getDefaultComponent();
        return bind(view, (Object) null);
    }

    @NonNull
    @Deprecated
    public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater layoutInflater, Object obj) {
        // Here obj is the binding component. The cast relies on the mapper mapping this layout id
        // to a FragmentLeaderboardBinding subclass.
        return (FragmentLeaderboardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_leaderboard, (ViewGroup) null, false, obj);
    }

    @Deprecated
    public static FragmentLeaderboardBinding bind(@NonNull View view, Object obj) {
        return (FragmentLeaderboardBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_leaderboard);
    }

    @NonNull
    @Deprecated
    public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FragmentLeaderboardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_leaderboard, viewGroup, z, obj);
    }
}
