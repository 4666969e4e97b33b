/*
 * Declares a binding holding title and subtitle texts, leading and trailing icons, a
 * RelativeLayout root, rating and info texts, and a SearchPlanSectionVM field. One observable
 * field slot is reserved in the superclass. No setter is declared, so the view model is a plain
 * public field.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.screens.search.recyclerview.viewmodel.SearchPlanSectionVM;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class SearchItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ZTextView titleText;
  @NonNull
  public final ImageView leadingIcon;
  @NonNull
  public final ZTextView subtitleText;
  @NonNull
  public final ImageView trailingIcon;
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final ZTextView ratingText;
  @NonNull
  public final ZTextView infoText;
  public SearchPlanSectionVM viewModel;

  public SearchItemBinding2(Object _bindingComponent, View _root, ZTextView titleText,
      ImageView leadingIcon, ZTextView subtitleText, ImageView trailingIcon,
      RelativeLayout rootLayout, ZTextView ratingText, ZTextView infoText) {
    super(_bindingComponent, _root, 1);
    this.titleText = titleText;
    this.leadingIcon = leadingIcon;
    this.subtitleText = subtitleText;
    this.trailingIcon = trailingIcon;
    this.rootLayout = rootLayout;
    this.ratingText = ratingText;
    this.infoText = infoText;
  }
}
