/*
 * Declares the draft review binding: a container LinearLayout, a title ZTextView and a
 * ReviewDraftViewModel field that subclasses read when binding. One observable field slot is
 * reserved for the model, and setViewModel is left abstract, so each concrete binding decides how
 * to register the model and rebind.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.review.drafts.viewModel.ReviewDraftViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ReviewDraftBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout containerLayout;
  @NonNull
  public final ZTextView titleText;
  public ReviewDraftViewModel viewModel;

  public ReviewDraftBinding(Object _bindingComponent, View _root, LinearLayout containerLayout,
      ZTextView titleText) {
    super(_bindingComponent, _root, 1);
    this.containerLayout = containerLayout;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable ReviewDraftViewModel viewModel);
}
