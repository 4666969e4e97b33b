/*
 * Abstract binding base for a profile layout. It exposes an overlay, a swipe-refresh layout, tabs
 * and a view pager as non-null views. It also holds a header view model and live data for the
 * overlay and for the refreshing state. Passing 3 to the super constructor reserves three
 * observed-field slots. The three abstract setters are left to a subclass.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.application.zomato.user.profile.viewModel.UserProfileHeaderViewModel;
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout;
import com.zomato.ui.lib.utils.SwipeRefreshLayout;

public abstract class UserProfileBinding2 extends ViewDataBinding {

    @NonNull
    public final NitroOverlay overlay;
    /**
     * The constructor leaves these three variable fields unset, so each is null until assigned.
     */
    public UserProfileHeaderViewModel headerViewModel;
    public MutableLiveData<NitroOverlayData> overlayData;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    public MutableLiveData<Boolean> refreshing;
    @NonNull
    public final ZTabsLayout tabsLayout;
    @NonNull
    public final NoSwipeViewPager viewPager;

    public UserProfileBinding2(Object obj, View view, NitroOverlay nitroOverlay, SwipeRefreshLayout swipeRefreshLayout, ZTabsLayout zTabsLayout, NoSwipeViewPager noSwipeViewPager) {
        super(obj, view, 3);
        this.overlay = nitroOverlay;
        this.swipeRefresh = swipeRefreshLayout;
        this.tabsLayout = zTabsLayout;
        this.viewPager = noSwipeViewPager;
    }

    public abstract void setHeaderViewModel(UserProfileHeaderViewModel headerViewModel);

    public abstract void setOverlayData(MutableLiveData<NitroOverlayData> mutableLiveData);

    public abstract void setRefreshing(MutableLiveData<Boolean> mutableLiveData);
}
