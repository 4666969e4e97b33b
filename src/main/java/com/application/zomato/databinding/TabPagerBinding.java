/*
 * Abstract binding holding a tab layout, a no-swipe view pager and a DailyTextMenuViewModel slot,
 * which a subclass fills through setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.activities.dailytextmenu.DailyTextMenuViewModel;
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.ui.android.tabs.customtablayout.ZIconFontTabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
    @NonNull
    public final NoSwipeViewPager viewPager;

    public DailyTextMenuViewModel menuViewModel;

    @NonNull
    public final ZIconFontTabLayout tabLayout;

    public TabPagerBinding(Object bindingComponent, View view, ZIconFontTabLayout tabLayout, NoSwipeViewPager viewPager) {
        // 2 is the number of observable slots reserved for a subclass's updateRegistration calls.
        super(bindingComponent, view, 2);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(DailyTextMenuViewModel dailyTextMenuViewModel);
}
