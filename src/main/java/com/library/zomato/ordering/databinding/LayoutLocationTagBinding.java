/*
 * Declares the binding for the location-tag layout: it holds a RecyclerView, two ZTextViews and
 * the AddressTagFieldViewModel variable, and its static factories inflate or bind that layout.
 * Every inflate and bind overload ends in ViewDataBinding's lookup for the layout resource, which
 * returns the concrete subclass. setViewmodel is abstract, so a subclass decides how the view
 * model reaches the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagFieldViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class LayoutLocationTagBinding extends ViewDataBinding {
  @NonNull
    public final RecyclerView tagsRecyclerView;

  @NonNull
    public final ZTextView textViewDeliveryTitle;

  @NonNull
    public final ZTextView textViewTagError;

  /**
   * Written by the subclass's setViewmodel; getViewmodel reads it back without taking any lock.
   */
  @Nullable
    public AddressTagFieldViewModel mViewmodel;

  /**
   * The local field count tells the base class how many observer slots to allocate for observed
   * values.
   */
  public LayoutLocationTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView tagsRecyclerView, ZTextView textViewDeliveryTitle, ZTextView textViewTagError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagsRecyclerView = tagsRecyclerView;
    this.textViewDeliveryTitle = textViewDeliveryTitle;
    this.textViewTagError = textViewTagError;
  }

  public abstract void setViewmodel(@Nullable AddressTagFieldViewModel Viewmodel);

  @Nullable
  public AddressTagFieldViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Inflates with no parent and no attachment, by way of the component overload with a null
   * component.
   */
  @NonNull
  public static LayoutLocationTagBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the mapper makes sure DataBindingUtil is initialized
    Object mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * With a null root, attachToRoot has no effect and the inflated layout stays unattached.
   */
  @NonNull
  public static LayoutLocationTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the mapper makes sure DataBindingUtil is initialized
    Object mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutLocationTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this class to R.layout.layout_location_tag; the cast holds only if the
    // mapping for that layout yields this type.
    return ViewDataBinding.<LayoutLocationTagBinding>inflateInternal(inflater, R.layout.layout_location_tag, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutLocationTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLocationTagBinding>inflateInternal(inflater, R.layout.layout_location_tag, null, false, component);
  }

  /**
   * Binds a view that was already inflated from layout_location_tag rather than inflating a new
   * one.
   */
  public static LayoutLocationTagBinding bind(@NonNull View view) {
    // reading the mapper makes sure DataBindingUtil is initialized
    Object mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutLocationTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the layout id to build the matching binding for the view, and the
    // result is cast to this type.
    return (LayoutLocationTagBinding)bind(component, view, R.layout.layout_location_tag);
  }
}
