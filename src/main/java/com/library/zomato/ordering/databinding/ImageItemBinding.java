/*
 * Gives typed entry points for inflating or attaching the image_item layout, and holds the
 * ImageItemVM that drives it. The one-argument bind and the shorter inflate forms first call
 * DataBindingUtil.getDefaultComponent(). They then forward with a null binding component to the
 * overload that takes one, which passes R.layout.image_item to ViewDataBinding and casts the
 * result. The view model lives in mViewmodel: subclasses implement setViewmodel so that assigning
 * it can schedule a rebind, while getViewmodel only reads the field.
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
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.ImageItemVM;

public abstract class ImageItemBinding
  extends ViewDataBinding
{
  /**
   * Read by the subclass's executeBindings when pushing values into the view; assigning it
   * directly bypasses the listener registration and rebind request that setViewmodel performs.
   */
  public ImageItemVM mViewmodel;
  
  public ImageItemBinding(Object bindingComponent, View root, int localFieldCount)
  {
    super(bindingComponent, root, localFieldCount);
  }
  
  public static ImageItemBinding bind(@NonNull View view)
  {
    // Reading the mapper makes sure the data binding utility is initialized
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }
  
  @Deprecated
  public static ImageItemBinding bind(@NonNull View view, Object bindingComponent)
  {
    // The cast holds only for a view inflated from R.layout.image_item, because
    // ViewDataBinding.bind picks the binding type from that layout id.
    return (ImageItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.image_item);
  }
  
  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater)
  {
    DataBindingUtil.getDefaultComponent();
    // The null argument selects the inflate(LayoutInflater, Object) overload, which inflates with
    // no parent and does not attach.
    return inflate(inflater, null);
  }
  
  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }
  
  @Deprecated
  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent)
  {
    return (ImageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.image_item, null, false, bindingComponent);
  }
  
  @Deprecated
  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent)
  {
    return (ImageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.image_item, parent, attachToParent, bindingComponent);
  }
  
  public ImageItemVM getViewmodel()
  {
    return this.mViewmodel;
  }
  
  /**
   * Abstract so the concrete binding can register for change notifications on the new view model
   * and mark its bindings dirty.
   */
  public abstract void setViewmodel(ImageItemVM viewmodel);
}
