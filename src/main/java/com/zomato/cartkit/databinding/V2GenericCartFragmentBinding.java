/*
 * Concrete binding for v2_fragment_generic_cart, with no bound variables. mapBindings fills a
 * 24-slot array and finds slots 3 to 23 through sViewsWithIds. The private constructor casts each
 * slot to the type the base class expects and passes them in the base constructor's order. Slots
 * 0, 1 and 2 hold the root LinearLayout, the container and bottomLl; they are absent from the id
 * map and have their tags cleared after mapping. Executing bindings only clears the dirty flag.
 */
package com.zomato.cartkit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZSwitch;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.lib.snippets.GenericCartButton;

public final class V2GenericCartFragmentBinding extends FragmentGenericCartBinding {
  /**
   * Values are indexes into the bindings array. For example, R.id.header maps to 7, and the
   * constructor casts that slot to the Toolbar argument.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.closeButtonContainer, 3);
    sViewsWithIds.put(R.id.bottom_sticky_snippet, 4);
    sViewsWithIds.put(R.id.payBillAnimContainer, 5);
    sViewsWithIds.put(R.id.coordinator_layout, 6);
    sViewsWithIds.put(R.id.header, 7);
    sViewsWithIds.put(R.id.toolbar_arrow_back, 8);
    sViewsWithIds.put(R.id.toolbarTitle, 9);
    sViewsWithIds.put(R.id.toolbarSubTitle, 10);
    sViewsWithIds.put(R.id.ll_icons, 11);
    sViewsWithIds.put(R.id.recyclerView, 12);
    sViewsWithIds.put(R.id.bg_shadow, 13);
    sViewsWithIds.put(R.id.bottom_input_container, 14);
    sViewsWithIds.put(R.id.bottom_input_container_title, 15);
    sViewsWithIds.put(R.id.bottom_input_container_toggle, 16);
    sViewsWithIds.put(R.id.bottomContainer, 17);
    sViewsWithIds.put(R.id.genericButtonContainer, 18);
    sViewsWithIds.put(R.id.genericCartButton, 19);
    sViewsWithIds.put(R.id.customCartButton, 20);
    sViewsWithIds.put(R.id.shimmerView, 21);
    sViewsWithIds.put(R.id.nitroOverlay, 22);
    sViewsWithIds.put(R.id.noCvvFlowContainer, 23);
  }

  /**
   * Starts at -1, so the binding counts as pending until executeBindings sets it to 0.
   */
  public long mDirtyFlags = -1L;

  public V2GenericCartFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // The value 24 covers slots 0 to 23.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
  }

  private V2GenericCartFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow FragmentGenericCartBinding's parameter order, not slot order. For example,
    // bgShadow comes first from slot 13, and the last two arguments are slot 10 for the subtitle
    // and then slot 9 for the title.
    super(bindingComponent, root,
        (View) bindings[13],
        (LinearLayout) bindings[17],
        (LinearLayout) bindings[14],
        (ZTextView) bindings[15],
        (ZSwitch) bindings[16],
        (LinearLayout) bindings[2],
        (View) bindings[4],
        (View) bindings[3],
        (ZButtonWithLoader) bindings[20],
        (FrameLayout) bindings[1],
        (FrameLayout) bindings[18],
        (GenericCartButton) bindings[19],
        (Toolbar) bindings[7],
        (LinearLayout) bindings[11],
        (BaseNitroOverlay) bindings[22],
        (FrameLayout) bindings[23],
        (View) bindings[5],
        (ZTouchInterceptRecyclerView) bindings[12],
        (ShimmerView) bindings[21],
        (ZIconFontTextView) bindings[8],
        (ZTextView) bindings[10],
        (ZTextView) bindings[9]);
    // Only the three views located without an id entry have their tags cleared here.
    this.bottomLl.setTag(null);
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
    // Accepts any variable id and ignores the value.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a field change never requests a rebind.
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 1 marks the binding dirty and requestRebind schedules a pass. executeBindings then
      // resets the flag to 0, and hasPendingBindings returns false.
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
