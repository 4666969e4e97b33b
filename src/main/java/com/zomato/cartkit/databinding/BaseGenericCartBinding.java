/*
 * Abstract binding for a layout that exposes one FrameLayout container. It passes zero observable
 * fields to ViewDataBinding and stores the container view.
 */
package com.zomato.cartkit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseGenericCartBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  public BaseGenericCartBinding(Object bindingComponent, View root, FrameLayout container) {
    super(bindingComponent, root, 0);
    this.container = container;
  }
}
