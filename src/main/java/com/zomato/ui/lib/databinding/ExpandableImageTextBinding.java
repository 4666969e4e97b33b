/*
 * Binds the expandable image-text layout to ImageTextBaseBinding. The root and five id-mapped
 * views are collected into six slots, and each slot is cast and handed to the base constructor.
 * Pending state lives in mDirtyFlags under this object's lock. invalidateAll sets the flag and
 * asks for a rebind, and executeBindings clears it without touching any view.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.application.zomato.R;

public final class ExpandableImageTextBinding extends ImageTextBaseBinding {

  /**
   * Slots 1 to 5 come from these ids. Slot 0 is the root ConstraintLayout, which is found by its
   * binding tag.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivLogo, 1);
    sViewsWithIds.put(R.id.ivExpandCollapse, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.tvSubtitle, 4);
    sViewsWithIds.put(R.id.bottom_button, 5);
  }

  public ExpandableImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 6 must match the highest slot plus one, or mapBindings cannot place
    // bottom_button in slot 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private ExpandableImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot goes to its matching parameter: for example, R.id.tvTitle maps to slot 3, which is
    // cast to ZTextView and passed as tvTitle.
    super(bindingComponent, root
        , (com.zomato.ui.atomiclib.atom.ZButton) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (com.zomato.ui.atomiclib.atom.ZRoundedImageView) bindings[1]
        , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[4]
        , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[3]
        );
    // Clears the root's tag after mapping, so setRootTag can store the binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The field initializer has already set every bit. This narrows the flag to bit 0x1, which
        // is still non-zero, so a rebind stays pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is stored. Every id is reported as set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    // With no variables, a rebind only resets the flag, and hasPendingBindings returns false
    // afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
