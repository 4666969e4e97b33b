/*
 * Concrete binding for base_generic_cart_fragment, with no bound variables. The public constructor
 * has mapBindings collect 23 views into an array, using sViewsWithIds to find views by id. The
 * private constructor takes the root LinearLayout from slot 0 and the container from slot 1,
 * clears their tags, and marks the binding dirty. Executing bindings only resets the dirty flag.
 */
package com.zomato.cartkit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

public final class BaseGenericCartFragmentBinding extends BaseGenericCartBinding {
  /**
   * Maps a view id to its slot in the bindings array, covering slots 2 to 22. Slots 0 and 1 are
   * not listed; they hold the root and container read in the private constructor.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.closeButtonContainer, 2);
    sViewsWithIds.put(R.id.payBillAnimContainer, 3);
    sViewsWithIds.put(R.id.coordinator_layout, 4);
    sViewsWithIds.put(R.id.header, 5);
    sViewsWithIds.put(R.id.toolbar_arrow_back, 6);
    sViewsWithIds.put(R.id.toolbarTitle, 7);
    sViewsWithIds.put(R.id.toolbarSubTitle, 8);
    sViewsWithIds.put(R.id.ll_icons, 9);
    sViewsWithIds.put(R.id.recyclerView, 10);
    sViewsWithIds.put(R.id.bottomLL, 11);
    sViewsWithIds.put(R.id.bg_shadow, 12);
    sViewsWithIds.put(R.id.bottom_input_container, 13);
    sViewsWithIds.put(R.id.bottom_input_container_title, 14);
    sViewsWithIds.put(R.id.bottom_input_container_toggle, 15);
    sViewsWithIds.put(R.id.bottomContainer, 16);
    sViewsWithIds.put(R.id.genericButtonContainer, 17);
    sViewsWithIds.put(R.id.genericCartButton, 18);
    sViewsWithIds.put(R.id.customCartButton, 19);
    sViewsWithIds.put(R.id.shimmerView, 20);
    sViewsWithIds.put(R.id.nitroOverlay, 21);
    sViewsWithIds.put(R.id.noCvvFlowContainer, 22);
  }

  /**
   * Starts at -1, so every bit reads as dirty and hasPendingBindings is true until executeBindings
   * runs.
   */
  public long mDirtyFlags = -1L;

  public BaseGenericCartFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // The value 23 is the slot count, covering indexes 0 to 22.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
  }

  private BaseGenericCartFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[1]);
    // Clears the tags that located these views once mapping has found them.
    this.container.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public final boolean setVariable(int variableId, Object variable)  {
    // Returns true for any variable id without storing anything.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets bit 1 and then calls requestRebind. When executeBindings runs, it resets the flag to
      // 0 and hasPendingBindings turns false.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
