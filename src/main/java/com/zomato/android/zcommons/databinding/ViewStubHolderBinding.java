package com.zomato.android.zcommons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ViewStubHolderBinding extends ViewDataBinding {

  public static final int variableId = 0;

  @NonNull public final ViewStubProxy viewStubProxy;

  /**
   * The stub is wrapped in a proxy so its binding can be found once the stub is inflated.
   */
  public ViewStubHolderBinding(Object _bindingComponent, View _root, ViewStubProxy viewStubProxy) {
    super(_bindingComponent, _root, 0);
    this.viewStubProxy = viewStubProxy;
  }
}
