/*
 * Base binding for the item_uv_separator layout. It exposes a SeparatorItemVM field, and the
 * concrete binding implements the setter for it. bind attaches to an already inflated view.
 */
package com.zomato.ui.lib.databinding;

import com.application.zomato.R;
import androidx.annotation.NonNull;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemVM;

public abstract class SeparatorItemBinding extends ViewDataBinding {
  public  SeparatorItemVM viewModel;
    public static final int layoutId = 0;

  public SeparatorItemBinding(Object _bindingComponent, View _root) {
    // Reserves one local field slot for observable tracking.
    super(_bindingComponent, _root, 1);
  }
  public abstract void setViewModel(@Nullable SeparatorItemVM viewModel);

    public static SeparatorItemBinding bind(@NonNull View view) {
        // Uses the default binding component, since null is passed. The cast throws if the binding
        // found for the view is of another type.
        return (SeparatorItemBinding) ViewDataBinding.bind(null, view, R.layout.item_uv_separator);
    }
}
