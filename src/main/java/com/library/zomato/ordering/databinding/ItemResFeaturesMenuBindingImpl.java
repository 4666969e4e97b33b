/*
 * Wires the item_res_features_menu views to fields without binding any data: executeBindings only
 * clears the dirty mask, and nothing is ever registered as observed. The constructor maps the root
 * LinearLayout and the two id-tagged children into the mapBindings array. invalidateAll then sets
 * the mask to 1 and requests a pass, which only resets it to 0, so hasPendingBindings reports
 * false after that pass.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.appsflyer.R;
import com.zomato.ui.atomiclib.atom.ZCircularImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public class ItemResFeaturesMenuBindingImpl
  extends ItemResFeaturesMenuBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each child's view id to its slot in the mapBindings array; that is how the image lands at
   * index 1 and the title at index 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  @NonNull
  private final LinearLayout containerView;
  private long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.title, 2);
  }
  
  public ItemResFeaturesMenuBindingImpl(DataBindingComponent bindingComponent, @NonNull View view)
  {
    // Three slots: the root at 0 plus the two children found by id.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }
  
  private ItemResFeaturesMenuBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    // localFieldCount is 0 because nothing is observed.
    super(bindingComponent, view, 0, (ZCircularImageView)bindings[1], (ZTextView)bindings[2]);
    this.containerView = ((LinearLayout)bindings[0]);
    this.containerView.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    // Nothing is read from any model, so clearing the mask under the lock is the entire pass.
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
      return;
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
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // With no registered observables, no notification reaches this binding, so none is handled.
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    return true;
  }
}
