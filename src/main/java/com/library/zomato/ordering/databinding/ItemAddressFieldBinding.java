/*
 * Exposes the item_address_field layout's four views as public final fields and holds the
 * AddressTextFieldViewModel that feeds them. The static bind and inflate overloads resolve the
 * layout through ViewDataBinding. The shorter forms first call
 * DataBindingUtil.getDefaultComponent() and then delegate with a null component. The concrete
 * subclass fills the view fields from the mapped view tree in its constructor and implements
 * setData, which is the path that schedules rebinding; getData only reads mData.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTextFieldViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

public abstract class ItemAddressFieldBinding
  extends ViewDataBinding
{
  /**
   * Read during executeBindings and by the click callback on disabledView; replace it through
   * setData so that listener registration stays in step with the field.
   */
  public AddressTextFieldViewModel mData;
  @NonNull
  public final View disabledView;
  @NonNull
  public final ZTextInputField editTextOtherAddress;
  @NonNull
  public final ZTextView hintView;
  @NonNull
  public final ConstraintLayout rootLayout;
  
  /**
   * localFieldCount sets how many observable slots the binding can register; the subclass passes
   * 1, for the single view model.
   */
  public ItemAddressFieldBinding(Object bindingComponent, View root, int localFieldCount, View disabledView, ZTextInputField editTextOtherAddress, ZTextView hintView, ConstraintLayout rootLayout)
  {
    super(bindingComponent, root, localFieldCount);
    this.disabledView = disabledView;
    this.editTextOtherAddress = editTextOtherAddress;
    this.hintView = hintView;
    this.rootLayout = rootLayout;
  }
  
  public static ItemAddressFieldBinding bind(@NonNull View view)
  {
    // Reading the mapper makes sure the data binding utility is initialized
    DataBindingUtil.getDefaultComponent();
    // The null argument selects the bind(View, Object) overload, so both paths end in one
    // ViewDataBinding.bind call.
    return bind(view, null);
  }
  
  @Deprecated
  public static ItemAddressFieldBinding bind(@NonNull View view, Object bindingComponent)
  {
    // The cast holds only for a view inflated from R.layout.item_address_field.
    return (ItemAddressFieldBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_address_field);
  }
  
  @NonNull
  public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater)
  {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }
  
  @NonNull
  public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    DataBindingUtil.getDefaultComponent();
    // Forwards parent and attachToParent unchanged; with attachToParent false, the caller must add
    // the returned root itself.
    return inflate(inflater, parent, attachToParent, null);
  }
  
  @Deprecated
  @NonNull
  public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent)
  {
    return (ItemAddressFieldBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_address_field, null, false, bindingComponent);
  }
  
  @Deprecated
  @NonNull
  public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent)
  {
    return (ItemAddressFieldBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_address_field, parent, attachToParent, bindingComponent);
  }
  
  public AddressTextFieldViewModel getData()
  {
    return this.mData;
  }
  
  /**
   * Implemented by the subclass to register the new view model, mark it dirty and request a
   * rebind.
   */
  public abstract void setData(AddressTextFieldViewModel data);
}
