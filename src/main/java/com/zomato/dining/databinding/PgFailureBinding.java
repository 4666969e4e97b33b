/*
 * Binds the payment-failure layout, which has no variables. Construction maps its root and five
 * id'd children, marks the binding dirty and requests a rebind; executeBindings only clears that
 * flag.
 */
package com.zomato.dining.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class PgFailureBinding extends LayoutPgFailureSdkBinding {
  /**
   * Maps view ids to bindings-array slots 1 to 5; slot 0 is the root.
   */
  public static final SparseIntArray VIEWS_WITH_IDS;
  
  public long mDirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    VIEWS_WITH_IDS = sparseIntArray;
    sparseIntArray.put(R.id.iv_fail, 1);
    VIEWS_WITH_IDS.put(R.id.tv_fail_title, 2);
    VIEWS_WITH_IDS.put(R.id.tv_fail_subtitle, 3);
    VIEWS_WITH_IDS.put(R.id.btn_retry, 4);
    VIEWS_WITH_IDS.put(R.id.btn_change, 5);
  }
  
  public PgFailureBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.mDirtyFlags = -1L;
    // Six slots cover the root and the five ids; null means there are no included layouts.
    Object[] bindings = mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS);
    // The mapped child views are only type-checked; none of them is kept.
    ZButton changeButton = (ZButton)bindings[5];
    ZButton retryButton = (ZButton)bindings[4];
    AppCompatImageView failImage = (AppCompatImageView)bindings[1];
    ZTextView failSubtitle = (ZTextView)bindings[3];
    ZTextView failTitle = (ZTextView)bindings[2];
    ((ConstraintLayout)bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      // There is nothing to apply, so this only marks the binding clean until invalidateAll sets
      // the flag again.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Returns true for any id even though nothing is stored.
    return true;
  }
}
