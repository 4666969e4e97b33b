/*
 * Pushes an ImageItemVM's drawable and scale into a single ZImageView, using a bit mask to track
 * pending work. setViewmodel and change notifications from the view model set bit 1, and
 * invalidateAll sets bit 2. executeBindings takes and clears the mask under the object's lock,
 * then rereads the view model only if either bit was set. The constructor's invalidateAll replaces
 * the initial -1 with 2, so the first pass updates the view even if no view model has been set.
 */
package com.library.zomato.ordering.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.location.search.recyclerview.data.ImageItemData;
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.ImageItemVM;
import com.zomato.ui.android.imageViews.ZImageView;

public class ImageItemBindingImpl
  extends ImageItemBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final ZImageView imageView;
  /**
   * Bit 1 means the view model changed and bit 2 means a full refresh; executeBindings tests both
   * through the mask 3.
   */
  private long mDirtyFlags = -1L;
  
  public ImageItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View view)
  {
    // mapBindings walks the view tree and returns one slot per bound view; there is a single slot
    // here, and index 0 is the root ZImageView.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
  }
  
  private ImageItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    super(bindingComponent, view, 1);
    this.imageView = ((ZImageView)bindings[0]);
    this.imageView.setTag(null);
    setRootTag(view);
    // Seeds the mask with the full-refresh bit and schedules the first executeBindings.
    invalidateAll();
  }
  
  private boolean onChangeViewmodel(ImageItemVM viewmodel, int fieldId)
  {
    // Only field id 0 marks the view model dirty; any other id returns false, so no rebind is
    // requested for it.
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
  public void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // The mask is snapshotted and cleared under the lock, so a change that arrives while the
      // view is updating sets fresh bits and causes another pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    float scale = 0.0F;
    ImageItemVM viewmodel = this.mViewmodel;
    Float scaleValue = null;
    Drawable image = null;
    // Example: after setViewmodel the mask is 1 and after invalidateAll it is 2; either gives a
    // nonzero result here, while 0 skips all view work.
    long changed = dirtyFlags & 3L;
    if (changed != 0L)
    {
      if (viewmodel != null)
      {
        ImageItemData imageData = viewmodel.getImageItemData();
        image = imageData != null ? imageData.getImage() : null;
        ImageItemData scaleData = viewmodel.getImageItemData();
        if (scaleData != null) {
          scaleValue = scaleData.getScale();
        }
      }
      else
      {
        image = null;
      }
      // safeUnbox turns a missing scale into 0.0F, so a null view model, null data or null scale
      // shrinks the image to zero scale on both axes.
      scale = ViewDataBinding.safeUnbox(scaleValue);
    }
    if (changed != 0L)
    {
      // setScaleX and setScaleY need API 11, so older builds still get the drawable but no
      // scaling.
      if (ViewDataBinding.getBuildSdkInt() >= 11)
      {
        this.imageView.setScaleX(scale);
        this.imageView.setScaleY(scale);
      }
      this.imageView.setImageDrawable(image);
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
    return onChangeViewmodel((ImageItemVM)object, fieldId);
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    if (702 == variableId)
    {
      setViewmodel((ImageItemVM)variable);
      return true;
    }
    return false;
  }
  
  @Override
  public void setViewmodel(ImageItemVM viewmodel)
  {
    // Moves the observable slot 0 listener to the new view model, so its notifications reach
    // onFieldChange and the previous object's no longer do.
    updateRegistration(0, viewmodel);
    this.mViewmodel = viewmodel;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    // Uses the same variable id that setVariable accepts.
    notifyPropertyChanged(702);
    super.requestRebind();
  }
}
