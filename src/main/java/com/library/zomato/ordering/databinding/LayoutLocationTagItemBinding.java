/*
 * Declares the binding for a single address-tag item, whose only named view is a ZUKToggleButton,
 * together with the AddressTagViewModel variable. Its static inflate and bind overloads all
 * resolve R.layout.layout_location_tag_item through ViewDataBinding and cast the result to this
 * type. setViewmodel is abstract, so a subclass decides which parts of the view model are
 * observed.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagViewModel;
import com.zomato.android.zcommons.legacyViews.ZUKToggleButton;

public abstract class LayoutLocationTagItemBinding extends ViewDataBinding {
  @NonNull
    public final ZUKToggleButton toggleButton;

  /**
   * Set by the subclass's setViewmodel and returned as is by getViewmodel.
   */
  @Nullable
    public AddressTagViewModel mViewmodel;

  public LayoutLocationTagItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ZUKToggleButton toggleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleButton = toggleButton;
  }

  public abstract void setViewmodel(@Nullable AddressTagViewModel Viewmodel);

  @Nullable
  public AddressTagViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Same as the component overload with a null component: no parent, and no attachment to one.
   */
  @NonNull
  public static LayoutLocationTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the mapper makes sure DataBindingUtil is initialized
    Object mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * With a null root, attachToRoot has no effect.
   */
  @NonNull
  public static LayoutLocationTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the mapper makes sure DataBindingUtil is initialized
    Object mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutLocationTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the mapping for layout_location_tag_item produces a subclass of this
    // type.
    return ViewDataBinding.<LayoutLocationTagItemBinding>inflateInternal(inflater, R.layout.layout_location_tag_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutLocationTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLocationTagItemBinding>inflateInternal(inflater, R.layout.layout_location_tag_item, null, false, component);
  }

  /**
   * For a view already inflated from layout_location_tag_item; it binds the existing views instead
   * of inflating new ones.
   */
  public static LayoutLocationTagItemBinding bind(@NonNull View view) {
    // reading the mapper makes sure DataBindingUtil is initialized
    Object mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutLocationTagItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLocationTagItemBinding)bind(component, view, R.layout.layout_location_tag_item);
  }
}
