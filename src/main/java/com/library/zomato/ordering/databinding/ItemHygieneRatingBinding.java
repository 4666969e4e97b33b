/*
 * Gives typed entry points for inflating or attaching the item_hygiene_rating layout, and holds
 * the ZListItemViewModel that fills it. The one-argument bind and the shorter inflate forms first
 * call DataBindingUtil.getDefaultComponent(). They then forward with a null component to the
 * overloads that hand the layout id to ViewDataBinding and cast the result. The subclass
 * implements setVm so that replacing the view model registers for its changes and schedules a
 * rebind; getVm only reads mVm.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemViewModel;

public abstract class ItemHygieneRatingBinding
  extends ViewDataBinding
{
  /**
   * Read by executeBindings, which also follows its item field; assign it through setVm so change
   * tracking follows it.
   */
  public ZListItemViewModel mVm;
  
  /**
   * The subclass passes 2 here, one slot for the view model and one for the item it exposes.
   */
  public ItemHygieneRatingBinding(Object bindingComponent, View root, int localFieldCount)
  {
    super(bindingComponent, root, localFieldCount);
  }
  
  public static ItemHygieneRatingBinding bind(@NonNull View view)
  {
    // Reading the mapper makes sure the data binding utility is initialized
    DataBindingUtil.getDefaultComponent();
    // The null argument selects the bind(View, Object) overload.
    return bind(view, null);
  }
  
  @Deprecated
  public static ItemHygieneRatingBinding bind(@NonNull View view, Object bindingComponent)
  {
    // The cast holds only for a view inflated from R.layout.item_hygiene_rating.
    return (ItemHygieneRatingBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_hygiene_rating);
  }
  
  @NonNull
  public static ItemHygieneRatingBinding inflate(@NonNull LayoutInflater inflater)
  {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }
  
  @NonNull
  public static ItemHygieneRatingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    DataBindingUtil.getDefaultComponent();
    // Forwards parent and attachToParent unchanged to the overload that inflates.
    return inflate(inflater, parent, attachToParent, null);
  }
  
  @Deprecated
  @NonNull
  public static ItemHygieneRatingBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent)
  {
    return (ItemHygieneRatingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_hygiene_rating, null, false, bindingComponent);
  }
  
  @Deprecated
  @NonNull
  public static ItemHygieneRatingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent)
  {
    return (ItemHygieneRatingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_hygiene_rating, parent, attachToParent, bindingComponent);
  }
  
  public ZListItemViewModel getVm()
  {
    return this.mVm;
  }
  
  /**
   * Implemented by the subclass to register the new view model, mark it dirty and request a
   * rebind.
   */
  public abstract void setVm(ZListItemViewModel vm);
}
