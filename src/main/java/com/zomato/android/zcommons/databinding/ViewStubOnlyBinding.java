/*
 * Exposes a layout's single ViewStub as a ViewStubProxy field, with no variables and no observed
 * objects, as the 0 passed to the super constructor shows.
 */
package com.zomato.android.zcommons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ViewStubOnlyBinding extends ViewDataBinding {

  @NonNull public final ViewStubProxy viewStubProxy;

  public ViewStubOnlyBinding(Object _bindingComponent, View _root, ViewStubProxy viewStubProxy) {
    super(_bindingComponent, _root, 0);
    this.viewStubProxy = viewStubProxy;
  }
}
