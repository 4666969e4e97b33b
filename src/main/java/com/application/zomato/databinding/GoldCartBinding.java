/*
 * Declares the binding for the gold cart screen: a placeholder, a cart container, a cart button, a
 * no-content view, a progress bar, the item list and an included payment-failure layout, plus the
 * view model and progress variables. The superclass is given two observable field slots, and
 * setViewModel is left to the concrete binding. inflate builds the binding from the
 * fragment_gold_cart layout without a parent, using the default binding component.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.gold.newgold.cart.viewmodels.GoldCartViewModel;
import com.library.zomato.ordering.databinding.LayoutPgFailureBinding;
import com.library.zomato.ordering.menucart.NewCartButton;
import com.zomato.android.zcommons.anim.DineActionProgressData;
import com.zomato.android.zcommons.nocontentview.NoContentView;

public abstract class GoldCartBinding extends ViewDataBinding {
  @NonNull
  public final View placeholder;
  @NonNull
  public final FrameLayout cartContainer;
  @NonNull
  public final NewCartButton cartButton;
  @NonNull
  public final NoContentView noContentView;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final RecyclerView itemsList;
  /**
   * Binding of the included failure layout, so its own views are reached through this object
   * rather than as plain views.
   */
  @NonNull
  public final LayoutPgFailureBinding pgFailureLayout;
  public GoldCartViewModel viewModel;
  /** The layout's showProgress variable: the progress shown over the cart while an action runs. */
  @Nullable
  public DineActionProgressData showProgress;

  public GoldCartBinding(Object _bindingComponent, View _root, View placeholder,
      FrameLayout cartContainer, NewCartButton cartButton, NoContentView noContentView,
      ProgressBar progressBar, RecyclerView itemsList, LayoutPgFailureBinding pgFailureLayout) {
    super(_bindingComponent, _root, 2);
    this.placeholder = placeholder;
    this.cartContainer = cartContainer;
    this.cartButton = cartButton;
    this.noContentView = noContentView;
    this.progressBar = progressBar;
    this.itemsList = itemsList;
    this.pgFailureLayout = pgFailureLayout;
  }

  public abstract void setViewModel(@Nullable GoldCartViewModel viewModel);

  @NonNull
  public static GoldCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false returns a detached root, which the caller
    // must add to a view hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gold_cart, null, false, DataBindingUtil.getDefaultComponent());
  }
}
