/*
 * Renders one list row from a ZListItemViewModel: the item's title and description go into two
 * text views, and its image URL goes into an ImageView through ViewModelBindings.loadImage. Two
 * objects are observed, the view model in slot 0 and its item in slot 1. Slot 1 is re-registered
 * on every executeBindings pass, so the observed item tracks whatever vm.item holds now. Bit 1
 * marks the view model dirty, bit 2 the item, and bit 4 is invalidateAll's full refresh; any of
 * them, tested through the mask 7, causes a complete reread.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemRvData;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.utils.ViewModelBindings;

public class ItemHygieneRatingBindingImpl
  extends ItemHygieneRatingBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final LinearLayout containerView;
  private long mDirtyFlags = -1L;
  @NonNull
  private final ZTextView descriptionView;
  @NonNull
  private final ImageView imageView;
  @NonNull
  private final NitroTextView titleView;
  
  public ItemHygieneRatingBindingImpl(DataBindingComponent bindingComponent, @NonNull View view)
  {
    // Four slots: index 0 is the root LinearLayout, 1 the title, 2 the description and 3 the
    // image.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }
  
  private ItemHygieneRatingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    // Two observable slots, for the view model and for its item.
    super(bindingComponent, view, 2);
    this.containerView = ((LinearLayout)bindings[0]);
    this.containerView.setTag(null);
    this.titleView = ((NitroTextView)bindings[1]);
    this.titleView.setTag(null);
    this.descriptionView = ((ZTextView)bindings[2]);
    this.descriptionView.setTag(null);
    this.imageView = ((ImageView)bindings[3]);
    this.imageView.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  private boolean onChangeVm(ZListItemViewModel vm, int fieldId)
  {
    // Field id 0 marks the view model itself dirty.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x1;
        return true;
      }
    }
    // This single field id on the view model sets bit 2, the same bit the item's own notifications
    // set, so either path leads to the item being reread.
    if (fieldId == 286) {
      synchronized (this)
      {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeVmListItemRvData(ZListItemRvData listItemRvData, int fieldId)
  {
    // Only field id 0 on the item marks it dirty.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x2;
        return true;
      }
    }
    return false;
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
    ZListItemViewModel vm = this.mVm;
    CharSequence titleText = null;
    // Example: setVm gives mask 1 and invalidateAll gives 4; each passes the mask 7, while a mask
    // of 0 skips all view updates.
    long changed = dirtyFlags & 0x7;
    CharSequence descriptionText;
    String imageUrl;
    if (changed != 0L)
    {
      ZListItemData item;
      if (vm != null) {
        item = vm.item;
      } else {
        item = null;
      }
      // Re-registering each pass moves the slot 1 listener to the current item; with a null view
      // model or null item, the previous item stops being observed.
      updateRegistration(1, item);
      if (item != null)
      {
        imageUrl = item.getImageUrl();
        descriptionText = item.getDescriptionText();
        titleText = item.getTitleText();
      }
      else
      {
        // titleText keeps its null start value on this path, so all three outputs are null.
        imageUrl = null;
        descriptionText = null;
      }
    }
    else
    {
      imageUrl = null;
      descriptionText = null;
    }
    if (changed != 0L)
    {
      // With no view model or item, both texts are set to null and loadImage receives a null URL.
      TextViewBindingAdapter.setText(this.titleView, titleText);
      TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
      ViewModelBindings.loadImage(imageUrl, this.imageView);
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
      // Bit 4 lies outside the view model and item bits but inside the mask 7, so the next pass
      // reads everything.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Slot 0 holds the view model and slot 1 the item; any other slot is ignored.
    if (localFieldId != 0)
    {
      if (localFieldId != 1) {
        return false;
      }
      return onChangeVmListItemRvData((ZListItemRvData)object, fieldId);
    }
    return onChangeVm((ZListItemViewModel)object, fieldId);
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    if (705 == variableId)
    {
      setVm((ZListItemViewModel)variable);
      return true;
    }
    return false;
  }
  
  @Override
  public void setVm(ZListItemViewModel vm)
  {
    // Moves the slot 0 listener to the new view model; slot 1 follows on the next executeBindings.
    updateRegistration(0, vm);
    this.mVm = vm;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    // Uses the same variable id that setVariable accepts.
    notifyPropertyChanged(705);
    super.requestRebind();
  }
}
