/*
 * Declares the data-binding holder for an About Us screen: final references to its drawer, two
 * layouts and four ZListItem rows, plus a view model that a concrete subclass applies through
 * setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.application.zomato.activities.AboutUsActivity;
import com.zomato.ui.android.nitro.tablecell.ZListItem;

public abstract class AboutUsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ZListItem emailItem;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ZListItem nameItem;

    public AboutUsActivity.VersionViewModel viewModel;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ZListItem termsItem;

    @NonNull
    public final ZListItem versionItem;

    /**
     * Arguments arrive in view order, not field order: the first ZListItem becomes versionItem and
     * the next three become nameItem, emailItem and termsItem, so reordering them binds the wrong
     * rows. The 1 passed to super is the number of observable local fields tracked.
     */
    public AboutUsBinding(Object obj, View view, ZListItem zListItem, LinearLayout linearLayout, ZListItem zListItem2, ZListItem zListItem3, ZListItem zListItem4, LinearLayout linearLayout2, DrawerLayout drawerLayout2) {
        super(obj, view, 1);
        this.versionItem = zListItem;
        this.headerLayout = linearLayout;
        this.nameItem = zListItem2;
        this.emailItem = zListItem3;
        this.termsItem = zListItem4;
        this.contentLayout = linearLayout2;
        this.drawerLayout = drawerLayout2;
    }

    public abstract void setViewModel(AboutUsActivity.VersionViewModel versionViewModel);
}
