/*
 * Declares a binding with an icon, a ConstraintLayout root, a title and a subtitle, plus an
 * ItemPlanHeaderVM field, and reserves one observable field slot in the superclass. No setter is
 * declared for the view model field.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.screens.search.recyclerview.viewmodel.ItemPlanHeaderVM;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class PlanHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ZTextView titleText;
  @NonNull
  public final ZTextView subtitleText;
  public ItemPlanHeaderVM viewModel;

  public PlanHeaderBinding(Object _bindingComponent, View _root, ImageView iconView,
      ConstraintLayout rootLayout, ZTextView titleText, ZTextView subtitleText) {
    super(_bindingComponent, _root, 1);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
