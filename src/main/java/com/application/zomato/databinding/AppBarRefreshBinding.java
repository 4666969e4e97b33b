/*
 * Abstract binding shared by layouts with an app bar and a swipe-to-refresh container; subclasses
 * locate both views and pass them in.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zomato.ui.lib.utils.SwipeRefreshLayout;

public abstract class AppBarRefreshBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public AppBarRefreshBinding(Object obj, View view, AppBarLayout appBarLayout, SwipeRefreshLayout swipeRefreshLayout) {
        // Zero observer slots, because this base has no observed variables.
        super(obj, view, 0);
        this.appBar = appBarLayout;
        this.swipeRefresh = swipeRefreshLayout;
    }
}
