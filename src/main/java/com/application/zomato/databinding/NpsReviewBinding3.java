/*
 * Declares a binding with one observable field slot that exposes a container LinearLayout and
 * holds an NpsReviewViewModel4, leaving setViewModel to subclasses.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel4;

public abstract class NpsReviewBinding3 extends ViewDataBinding {

  @NonNull
  public final LinearLayout containerLayout;
  public NpsReviewViewModel4 viewModel;

  public NpsReviewBinding3(Object _bindingComponent, View _root, LinearLayout containerLayout) {
    super(_bindingComponent, _root, 1);
    this.containerLayout = containerLayout;
  }

  public abstract void setViewModel(@Nullable NpsReviewViewModel4 viewModel);
}
