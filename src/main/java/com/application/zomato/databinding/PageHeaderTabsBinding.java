/*
 * Abstract binding for a tabbed screen, exposing a tab strip, a non-swiping view pager and a
 * PageHeaderViewModel that subclasses receive through setViewModel. ActivityUserFollowBinding
 * forwards that model to an included page header.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.tabs.customtablayout.ZIconFontTabLayout;

public abstract class PageHeaderTabsBinding extends ViewDataBinding {

    @NonNull
    public final ZIconFontTabLayout tabLayout;

    @NonNull
    public final NoSwipeViewPager viewPager;

    public PageHeaderViewModel mViewModel;

    public PageHeaderTabsBinding(Object obj, View view, ZIconFontTabLayout zIconFontTabLayout, NoSwipeViewPager noSwipeViewPager) {
        // One observer slot, used for the view model.
        super(obj, view, 1);
        this.tabLayout = zIconFontTabLayout;
        this.viewPager = noSwipeViewPager;
    }

    public abstract void setViewModel(PageHeaderViewModel pageHeaderViewModel);
}
