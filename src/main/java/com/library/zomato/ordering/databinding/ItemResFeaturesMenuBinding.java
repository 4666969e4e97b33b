/*
 * Gives typed access to the item_res_features_menu layout's circular image and title views, with
 * static bind and inflate overloads that resolve that layout through ViewDataBinding. The forms
 * without a binding component first call DataBindingUtil.getDefaultComponent() and then delegate
 * with null to the overloads that take one. No view model is declared, so callers fill the image
 * and title through the public fields themselves.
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
import com.zomato.ui.atomiclib.atom.ZCircularImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ItemResFeaturesMenuBinding
  extends ViewDataBinding
{
  /**
   * Filled from slot 1 of the mapped view tree by the subclass constructor.
   */
  @NonNull
  public final ZCircularImageView image;
  /**
   * Filled from slot 2 of the mapped view tree.
   */
  @NonNull
  public final ZTextView title;
  
  /**
   * The subclass passes 0 for localFieldCount because nothing is observed.
   */
  public ItemResFeaturesMenuBinding(Object bindingComponent, View root, int localFieldCount, ZCircularImageView image, ZTextView title)
  {
    super(bindingComponent, root, localFieldCount);
    this.image = image;
    this.title = title;
  }
  
  public static ItemResFeaturesMenuBinding bind(@NonNull View view)
  {
    // Reading the mapper makes sure the data binding utility is initialized
    DataBindingUtil.getDefaultComponent();
    // The null argument selects the bind(View, Object) overload.
    return bind(view, null);
  }
  
  @Deprecated
  public static ItemResFeaturesMenuBinding bind(@NonNull View view, Object bindingComponent)
  {
    // The cast holds only for a view inflated from R.layout.item_res_features_menu.
    return (ItemResFeaturesMenuBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_res_features_menu);
  }
  
  @NonNull
  public static ItemResFeaturesMenuBinding inflate(@NonNull LayoutInflater inflater)
  {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }
  
  @NonNull
  public static ItemResFeaturesMenuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    DataBindingUtil.getDefaultComponent();
    // Forwards parent and attachToParent unchanged to the overload that inflates.
    return inflate(inflater, parent, attachToParent, null);
  }
  
  @Deprecated
  @NonNull
  public static ItemResFeaturesMenuBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent)
  {
    return (ItemResFeaturesMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_res_features_menu, null, false, bindingComponent);
  }
  
  @Deprecated
  @NonNull
  public static ItemResFeaturesMenuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent)
  {
    // Passes the binding component through; the null from the shorter overloads reaches here
    // unchanged.
    return (ItemResFeaturesMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_res_features_menu, parent, attachToParent, bindingComponent);
  }
}
