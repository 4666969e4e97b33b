/*
 * Holds direct references to the list page's bottom button, header layout, app bar, button row,
 * back arrow, header recycler view and swipe-refresh layout, so callers reach them without
 * lookups. It declares no bindable variables, and ListPageBindingImpl supplies the views from the
 * inflated layout.
 */
package com.zomato.android.zcommons.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.lib.utils.SwipeRefreshLayout;

public abstract class ListPageBinding extends ViewDataBinding {

  @NonNull public final ZButton bottomButton;

  @NonNull public final ConstraintLayout headerLayout;

  @NonNull public final AppBarLayout appBarLayout;

  @NonNull public final LinearLayout buttonsLayout;

  @NonNull public final ZIconFontTextView backArrow;

  @NonNull public final ZTouchInterceptRecyclerView headerRecyclerView;

  @NonNull public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Arguments are assigned by position, so ListPageBindingImpl must pass each view in exactly this
   * order.
   */
  public ListPageBinding(Object _bindingComponent, View _root, ZButton bottomButton,
      ConstraintLayout headerLayout, AppBarLayout appBarLayout,
      LinearLayout buttonsLayout, ZIconFontTextView backArrow,
      ZTouchInterceptRecyclerView headerRecyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    // The 0 means no observable objects are tracked, matching ListPageBindingImpl, whose
    // onFieldChange always returns false.
    super(_bindingComponent, _root, 0);
    this.bottomButton = bottomButton;
    this.headerLayout = headerLayout;
    this.appBarLayout = appBarLayout;
    this.buttonsLayout = buttonsLayout;
    this.backArrow = backArrow;
    this.headerRecyclerView = headerRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
