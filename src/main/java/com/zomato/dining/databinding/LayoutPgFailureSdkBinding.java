/*
 * Base binding for the included payment-failure layout; it adds no view fields and tracks no
 * observable fields.
 */
package com.zomato.dining.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutPgFailureSdkBinding extends ViewDataBinding {
  public LayoutPgFailureSdkBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}
