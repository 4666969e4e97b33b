/*
 * Binds a cart sheet layout whose LinearLayout root holds two included sub-layouts, each wrapped
 * in its own binding. inflate builds the view tree and passes its root to bind. bind finds both
 * children by ID, binds each with that binding's own bind method, and fails with an exception
 * naming the first missing ID.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;

public final class CartSheetBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final GenericCartButtonBinding bottomStrip;

  @NonNull public final InformationStripBinding promotionStrip;

  public CartSheetBinding(@NonNull LinearLayout rootView, @NonNull GenericCartButtonBinding cartButton, @NonNull InformationStripBinding informationStrip) {
    this.rootView = rootView;
    this.bottomStrip = cartButton;
    this.promotionStrip = informationStrip;
  }

  @NonNull
  public static CartSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root. Passing true would return
    // the parent instead, which bind could not use, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.cart_sheet, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartSheetBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the exception below names the child that was not
    // found. For example, if bottom_strip exists but promotion_strip does not, the message names
    // promotion_strip.
    int id = R.id.bottom_strip;
    View bottomStrip = ViewBindings.findChildViewById(rootView, id);
    if (bottomStrip != null) {
      id = R.id.promotion_strip;
      View promotionStrip = ViewBindings.findChildViewById(rootView, id);
      if (promotionStrip != null) {
        // The root is cast to LinearLayout, so a layout with another root type fails here with
        // ClassCastException.
        return new CartSheetBinding((LinearLayout) rootView, GenericCartButtonBinding.bind(bottomStrip), InformationStripBinding.bind(promotionStrip));
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
