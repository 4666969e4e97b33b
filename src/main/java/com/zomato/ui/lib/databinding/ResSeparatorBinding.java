/*
 * Base binding for the item_res_separator layout. It exposes a ResSeparatorVM field, and the
 * concrete binding implements the setter for it. bind attaches to an already inflated view.
 */
package com.zomato.ui.lib.databinding;

import com.application.zomato.R;
import androidx.annotation.NonNull;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.organisms.separator.resseparator.ResSeparatorVM;

public abstract class ResSeparatorBinding extends ViewDataBinding {
  public  ResSeparatorVM viewModel;
    public static final int layoutId = 0;

  public ResSeparatorBinding(Object _bindingComponent, View _root) {
    // Reserves one local field slot for observable tracking.
    super(_bindingComponent, _root, 1);
  }
  public abstract void setViewModel(@Nullable ResSeparatorVM viewModel);

    public static ResSeparatorBinding bind(@NonNull View view) {
        // Uses the default binding component, since null is passed. The cast throws if the binding
        // found for the view is of another type.
        return (ResSeparatorBinding) ViewDataBinding.bind(null, view, R.layout.item_res_separator);
    }
}
