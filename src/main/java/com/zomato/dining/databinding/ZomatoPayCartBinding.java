/*
 * Fills the view fields of CartBinding from one inflated hierarchy and nests the payment-failure
 * binding inside it. Static tables map view ids to slots of a 47-entry bindings array and declare
 * that slot 2 hosts the layout included at slot 4. The public constructor maps the hierarchy, and
 * the private one casts each slot into the superclass constructor. The nested binding is then
 * attached with setContainedBinding, and executeBindings, hasPendingBindings, invalidateAll and
 * setLifecycleOwner each forward to it, so outer and inner stay in step.
 */
package com.zomato.dining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4;
import com.zomato.ui.lib.snippets.GenericCartButton;

/**
 * Concrete binding for a layout with 37 tagged or id'd views, one of which is the included
 * payment-failure layout.
 */
public final class ZomatoPayCartBinding extends CartBinding {
  /**
   * Records which mapped views host included layouts, so mapBindings puts the child binding in
   * that slot rather than a plain View.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  
  /**
   * Id-to-slot table covering slot 3 and slots 5 to 46. Slots 0, 1 and 2 are the tagged views
   * whose tags the constructor clears, and slot 4 is the include.
   */
  public static final SparseIntArray VIEWS_WITH_IDS;
  
  /**
   * Set to 1 by invalidateAll and to 0 by executeBindings. It starts at -1, which is nonzero, so
   * the binding counts as pending from the start.
   */
  public long mDirtyFlags;
  
  /**
   * The included failure binding from slot 4, kept so that rebind and lifecycle calls can be
   * passed on to it.
   */
  @NonNull
  public final LayoutPgFailureSdkBinding mboundView4;
  
  static {
    // The size must equal the view count passed to mapBindings (37), or the included layout cannot
    // be slotted into the bindings array.
    INCLUDES = new ViewDataBinding.IncludedLayouts(37);
    // Slot 2 is the parent the layout_pg_failure_sdk include sits in, and its binding lands in
    // slot 4. The layout id lets mapBindings bind the included view.
    INCLUDES.setIncludes(2, new String[] { "layout_pg_failure_sdk" }, new int[] { 4 }, new int[] { R.layout.layout_pg_failure_sdk });
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.payBillAnimContainer, 3);
    VIEWS_WITH_IDS.put(R.id.toolbar, 5);
    VIEWS_WITH_IDS.put(R.id.toolbar_arrow_back, 6);
    VIEWS_WITH_IDS.put(R.id.toolbarTitle, 7);
    VIEWS_WITH_IDS.put(R.id.toolbarSubTitle, 8);
    VIEWS_WITH_IDS.put(R.id.ll_icons, 9);
    VIEWS_WITH_IDS.put(R.id.appbar, 10);
    VIEWS_WITH_IDS.put(R.id.collapse_toolbar, 11);
    VIEWS_WITH_IDS.put(R.id.input_amount_view, 12);
    VIEWS_WITH_IDS.put(R.id.sticky_toolbar, 13);
    VIEWS_WITH_IDS.put(R.id.topStickyContainer, 14);
    VIEWS_WITH_IDS.put(R.id.recyclerView, 15);
    VIEWS_WITH_IDS.put(R.id.refreshProgressContainer, 16);
    VIEWS_WITH_IDS.put(R.id.processingPaymentText, 17);
    VIEWS_WITH_IDS.put(R.id.shimmerView, 18);
    VIEWS_WITH_IDS.put(R.id.nitroOverlay, 19);
    VIEWS_WITH_IDS.put(R.id.bottomShadow, 20);
    VIEWS_WITH_IDS.put(R.id.cardBottomContainer, 21);
    VIEWS_WITH_IDS.put(R.id.bottomContainer, 22);
    VIEWS_WITH_IDS.put(R.id.ribbonTopTextView, 23);
    VIEWS_WITH_IDS.put(R.id.ribbonContainer, 24);
    VIEWS_WITH_IDS.put(R.id.ribbonImage, 25);
    VIEWS_WITH_IDS.put(R.id.ribbonTextView, 26);
    VIEWS_WITH_IDS.put(R.id.buttonWithLoader, 27);
    VIEWS_WITH_IDS.put(R.id.genericCartButton, 28);
    VIEWS_WITH_IDS.put(R.id.no_cvv_flow_container, 29);
    VIEWS_WITH_IDS.put(R.id.success_confetti, 30);
    VIEWS_WITH_IDS.put(R.id.alert_anchor, 31);
    VIEWS_WITH_IDS.put(R.id.fail_view, 32);
    VIEWS_WITH_IDS.put(R.id.overlay_view, 33);
    VIEWS_WITH_IDS.put(R.id.ribbon_top_background, 34);
    VIEWS_WITH_IDS.put(R.id.info_banner, 35);
    VIEWS_WITH_IDS.put(R.id.payment_failure_container, 36);
    VIEWS_WITH_IDS.put(R.id.overlay_container, 37);
    VIEWS_WITH_IDS.put(R.id.title_text, 38);
    VIEWS_WITH_IDS.put(R.id.subtitle_text, 39);
    VIEWS_WITH_IDS.put(R.id.overlay_background, 40);
    VIEWS_WITH_IDS.put(R.id.ribbon_view, 41);
    VIEWS_WITH_IDS.put(R.id.ribbon_header, 42);
    VIEWS_WITH_IDS.put(R.id.bottom_bar, 43);
    VIEWS_WITH_IDS.put(R.id.content_view, 44);
    VIEWS_WITH_IDS.put(R.id.loading_view, 45);
    VIEWS_WITH_IDS.put(R.id.bottom_space, 46);
  }
  
  public ZomatoPayCartBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 47 must exceed the highest slot used, 46, so that every id in VIEWS_WITH_IDS
    // has a place in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 47, INCLUDES, VIEWS_WITH_IDS));
  }
  
  // Views are mapped once and then handed to the superclass.
  private ZomatoPayCartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the CartBinding parameter order, not slot order; for example, appbar is
    // slot 10, bottomContainer 22 and bottomShadow 20. Slot 0, the FrameLayout root, and slot 4,
    // the included binding, are not passed up.
    super(bindingComponent, root, (AppBarLayout)bindings[10], (LinearLayout)bindings[22], (View)bindings[20], (ZButtonWithLoader)bindings[27], (CardView)bindings[21], (CollapsingToolbarLayout)bindings[11], (CoordinatorLayout)bindings[1], (GenericCartButton)bindings[28], (ZInputTextType4)bindings[12], (LinearLayout)bindings[9], (BaseNitroOverlay)bindings[19], (FrameLayout)bindings[29], (View)bindings[3], (FrameLayout)bindings[2], (ZTextView)bindings[17], (RecyclerView)bindings[15], (LinearLayout)bindings[16], (LinearLayout)bindings[24], (ZRoundedImageView)bindings[25], (ZTextView)bindings[26], (ZTextView)bindings[23], (ShimmerView)bindings[18], (Toolbar)bindings[13], (ZLottieAnimationView)bindings[30], (Toolbar)bindings[5], (ZIconFontTextView)bindings[6], (ZTextView)bindings[8], (ZTextView)bindings[7], (LinearLayout)bindings[14], (ZLottieAnimationView)bindings[31], (View)bindings[32], (View)bindings[33], (View)bindings[34], (View)bindings[35], (View)bindings[36], (View)bindings[37], (ZTextView)bindings[38], (ZTextView)bindings[39], (View)bindings[40], (View)bindings[41], (View)bindings[42], (View)bindings[43], (View)bindings[44], (View)bindings[45], (View)bindings[46]);
    this.mDirtyFlags = -1L;
    // Clearing the tags on slots 0, 1 and 2 removes the binding tags used to match them, so later
    // getTag calls on these views do not return them.
    this.coordinatorLayout.setTag(null);
    ((FrameLayout)bindings[0]).setTag(null);
    this.mboundView4 = (LayoutPgFailureSdkBinding)bindings[4];
    // Makes this binding the child's container, so a rebind the child requests is routed through
    // this binding.
    setContainedBinding(this.mboundView4);
    this.frameContainer.setTag(null);
    setRootTag(root);
    // Must run after mboundView4 is assigned, because the override calls invalidateAll on it.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      // The outer flag is cleared under the lock, but the child runs outside it. This binding has
      // nothing of its own to apply.
      this.mDirtyFlags = 0L;
    } 
    // Runs the included binding's pending work as part of this pass.
    executeBindingsOn(this.mboundView4);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // Pending if either this binding or the included one is dirty.
    if (this.mboundView4.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    // Invalidating the child as well keeps hasPendingBindings true until both have executed.
    this.mboundView4.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner down lets the included binding follow the same lifecycle.
    this.mboundView4.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Accepts any variable id without storing it, since the layout declares no variables.
    return true;
  }
}
