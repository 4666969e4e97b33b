/*
 * Binds the carousel gallery layout to CarouselGalleryBaseBinding. It walks the inflated view tree
 * once, puts each tagged or id-mapped view into a numbered slot, and passes the slots to the base
 * class. The dirty flag starts non-zero, so a rebind stays pending until executeBindings runs.
 * This layout has no variables, so executeBindings only clears that flag.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.application.zomato.R;

public final class CarouselGalleryBinding extends CarouselGalleryBaseBinding {

  /**
   * Maps each view id in the layout to its slot in the array that mapBindings returns. Slot 0 is
   * left for the root.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.media, 1);
    sViewsWithIds.put(R.id.left_swipe_button, 2);
    sViewsWithIds.put(R.id.right_swipe_button, 3);
  }

  public CarouselGalleryBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots are needed: the root plus the three ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private CarouselGalleryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes left, media, right, so slots 2, 1 and 3 are passed in that order.
    // Each cast throws if the view type in the layout changes.
    super(bindingComponent, root
        , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[2]
        , (com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView) bindings[1]
        , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[3]
        );
    ((FrameLayout) bindings[0]).setTag(null);
    // Stores this binding as the root's tag, so it can be looked up again from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag used. Any non-zero value means a rebind is pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flag under the same lock that invalidateAll and executeBindings use when writing
      // it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is stored here. Every id is reported as set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // No views are bound, so a rebind only clears the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
