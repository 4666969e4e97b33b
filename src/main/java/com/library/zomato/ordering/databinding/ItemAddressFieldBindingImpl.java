/*
 * Drives an address input row from an AddressTextFieldViewModel. Hint, hint visibility, focus
 * listener, text watcher and current text go into the ZTextInputField, a separate label gets the
 * text hint, and taps on the disabled overlay call the view model's clear action. setData and
 * model notifications set bit 1 of a dirty mask, invalidateAll sets bit 2, and executeBindings
 * takes and clears the mask under the lock before applying values. The click listener is built
 * once in the constructor and attached only on a full refresh, because it reads the current mData
 * when tapped.
 */
package com.library.zomato.ordering.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.generated.callback.ClickCallbacks;
import com.library.zomato.ordering.order.address.v2.viewmodels.FocusChangeListener;
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTextFieldViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

import payments.zomato.PaymentsBindingAdapters;

public class ItemAddressFieldBindingImpl
  extends ItemAddressFieldBinding
  implements ClickCallbacks.ClickCallbackListener
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * A single listener built with source id 1 that forwards to _internalCallbackOnClick, so it
   * never has to be replaced when the view model changes.
   */
  private final View.OnClickListener clickCallback;
  private long mDirtyFlags = -1L;
  
  public ItemAddressFieldBindingImpl(DataBindingComponent bindingComponent, @NonNull View view)
  {
    // Four slots: index 0 is the root ConstraintLayout, 1 the input field, 2 the hint label and 3
    // the disabled overlay, matching the casts in the private constructor.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }
  
  private ItemAddressFieldBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    // Passes 1 as localFieldCount because only the view model is observed.
    super(bindingComponent, view, 1, (View)bindings[3], (ZTextInputField)bindings[1], (ZTextView)bindings[2], (ConstraintLayout)bindings[0]);
    this.disabledView.setTag(null);
    this.editTextOtherAddress.setTag(null);
    this.hintView.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(view);
    this.clickCallback = new ClickCallbacks(this, 1);
    invalidateAll();
  }
  
  private boolean onChangeData(AddressTextFieldViewModel data, int fieldId)
  {
    // Only field id 0 marks the data dirty; other ids return false and request no rebind.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final void _internalCallbackOnClick(int sourceId, View view)
  {
    // Reads mData at tap time, so a tap after setData(null) does nothing and a tap after a model
    // swap reaches the newest model.
    AddressTextFieldViewModel data = this.mData;
    if (data != null) {
      data.onClearTapped();
    }
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    boolean hintEnabled = false;
    AddressTextFieldViewModel data = this.mData;
    // Example: after setData the mask is 1, so changed is 1 and the input is refreshed but the
    // click listener is not reattached; after invalidateAll the mask is 2, so both happen.
    long changed = dirtyFlags & 0x3;
    String hint;
    FocusChangeListener focusListener;
    String text;
    String textHint;
    TextWatcher textWatcher;
    // With a null view model or nothing changed, every value falls back to null or false, so each
    // setter below gets null or false rather than keeping the previous model's values.
    if (changed != 0L && data != null)
    {
      textHint = data.getTextHint();
      hintEnabled = data.isHintEnabled();
      hint = data.getHint();
      focusListener = data.getFocusListener();
      text = data.getText();
      textWatcher = data.getTextWatcher();
    }
    else
    {
      textHint = null;
      textWatcher = null;
      hint = null;
      focusListener = null;
      text = null;
    }
    // Only the full-refresh bit attaches the listener; setData never sets bit 2.
    if ((dirtyFlags & 0x2) != 0L) {
      this.disabledView.setOnClickListener(this.clickCallback);
    }
    if (changed != 0L)
    {
      this.editTextOtherAddress.setHint(hint);
      this.editTextOtherAddress.setHintEnabled(hintEnabled);
      this.editTextOtherAddress.setEditTextFocusListener(focusListener);
      this.editTextOtherAddress.setTextWatcher(textWatcher);
      this.editTextOtherAddress.setTextWithSelection(text);
      PaymentsBindingAdapters.bindText(this.hintView, textHint, null);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 2 alone is enough: it sets changed nonzero and also attaches the click listener on the
      // next pass.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    if (localFieldId != 0) {
      return false;
    }
    return onChangeData((AddressTextFieldViewModel)object, fieldId);
  }
  
  @Override
  public void setData(AddressTextFieldViewModel data)
  {
    // Moves the observable slot 0 listener to the new model, so its notifications reach
    // onFieldChange.
    updateRegistration(0, data);
    this.mData = data;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    // Uses the same variable id that setVariable accepts.
    notifyPropertyChanged(129);
    super.requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    if (129 == variableId)
    {
      setData((AddressTextFieldViewModel)variable);
      return true;
    }
    return false;
  }
}
