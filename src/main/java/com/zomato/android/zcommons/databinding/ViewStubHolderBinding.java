/*
 * Wraps a layout whose content is a single ViewStub and exposes it as a ViewStubProxy, so the
 * stub's content can be inflated and bound later.
 */
package com.zomato.android.zcommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import com.application.zomato.R;

public abstract class ViewStubHolderBinding extends ViewDataBinding {

  public static final int variableId = 0;

  @NonNull public final ViewStubProxy viewStubProxy;

  public ViewStubHolderBinding(Object _bindingComponent, View _root, ViewStubProxy viewStubProxy) {
    super(_bindingComponent, _root, 0);
    this.viewStubProxy = viewStubProxy;
  }

  @NonNull
  public static ViewStubHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lazy_view_stub, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
