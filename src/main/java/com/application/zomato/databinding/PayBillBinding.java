/*
 * Binds the pay-bill screen: the public constructor maps the root, the id-listed views and one
 * included failure layout into a 49-slot array. The private constructor hands the typed views to
 * the superclass and keeps the included binding. The class has no variables of its own, so its one
 * dirty bit and the included binding together decide pending state. Each lifecycle call
 * (executeBindings, hasPendingBindings, invalidateAll and setLifecycleOwner) acts on this binding
 * first and then forwards to layoutPgFailure, so the included layout is refreshed and observed
 * together with its parent.
 */
package com.application.zomato.databinding;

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
import com.library.zomato.ordering.databinding.LayoutPgFailureBinding;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4;
import com.zomato.ui.lib.snippets.GenericCartButton;

public final class PayBillBinding extends ZomatoPayV3CartBinding
{
    /**
     * Registers layout_pg_failure as included inside the view at slot 2, with its binding going to
     * slot 4; slots 1, 2 and 4 have no entry in sViewsWithIds.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    /**
     * Binding of the included failure layout; it is contained by this binding and receives every
     * lifecycle call forwarded below.
     */
    public final LayoutPgFailureBinding layoutPgFailure;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(49)).setIncludes(2, new String[] { "layout_pg_failure" }, new int[] { 4 }, new int[] { R.layout.layout_pg_failure });
        (sViewsWithIds = new SparseIntArray()).put(R.id.payBillAnimContainer, 3);
        PayBillBinding.sViewsWithIds.put(R.id.toolbar, 5);
        PayBillBinding.sViewsWithIds.put(R.id.toolbar_arrow_back, 6);
        PayBillBinding.sViewsWithIds.put(R.id.toolbarTitle, 7);
        PayBillBinding.sViewsWithIds.put(R.id.toolbarSubTitle, 8);
        PayBillBinding.sViewsWithIds.put(R.id.ll_icons, 9);
        PayBillBinding.sViewsWithIds.put(R.id.appbar, 10);
        PayBillBinding.sViewsWithIds.put(R.id.collapse_toolbar, 11);
        PayBillBinding.sViewsWithIds.put(R.id.input_amount_view, 12);
        PayBillBinding.sViewsWithIds.put(R.id.sticky_toolbar, 13);
        PayBillBinding.sViewsWithIds.put(R.id.topStickyContainer, 14);
        PayBillBinding.sViewsWithIds.put(R.id.recyclerView, 15);
        PayBillBinding.sViewsWithIds.put(R.id.refreshProgressContainer, 16);
        PayBillBinding.sViewsWithIds.put(R.id.processingPaymentText, 17);
        PayBillBinding.sViewsWithIds.put(R.id.shimmerView, 18);
        PayBillBinding.sViewsWithIds.put(R.id.nitroOverlay, 19);
        PayBillBinding.sViewsWithIds.put(R.id.bottomShadow, 20);
        PayBillBinding.sViewsWithIds.put(R.id.cardBottomContainer, 21);
        PayBillBinding.sViewsWithIds.put(R.id.bottomContainer, 22);
        PayBillBinding.sViewsWithIds.put(R.id.ribbonTopTextView, 23);
        PayBillBinding.sViewsWithIds.put(R.id.ribbonContainer, 24);
        PayBillBinding.sViewsWithIds.put(R.id.ribbonImage, 25);
        PayBillBinding.sViewsWithIds.put(R.id.ribbonTextView, 26);
        PayBillBinding.sViewsWithIds.put(R.id.buttonWithLoader, 27);
        PayBillBinding.sViewsWithIds.put(R.id.genericCartButton, 28);
        PayBillBinding.sViewsWithIds.put(R.id.no_cvv_flow_container, 29);
        PayBillBinding.sViewsWithIds.put(R.id.success_confetti, 30);
        PayBillBinding.sViewsWithIds.put(R.id.bottom_text_container, 31);
        PayBillBinding.sViewsWithIds.put(R.id.bottom_title_view, 32);
        PayBillBinding.sViewsWithIds.put(R.id.bottom_text_view, 33);
        PayBillBinding.sViewsWithIds.put(R.id.overlay_scrim, 34);
        PayBillBinding.sViewsWithIds.put(R.id.payment_failure_view, 35);
        PayBillBinding.sViewsWithIds.put(R.id.overlay_animation_view, 36);
        PayBillBinding.sViewsWithIds.put(R.id.collapsed_header_view, 37);
        PayBillBinding.sViewsWithIds.put(R.id.ribbon_view, 38);
        PayBillBinding.sViewsWithIds.put(R.id.header_view, 39);
        PayBillBinding.sViewsWithIds.put(R.id.footer_view, 40);
        PayBillBinding.sViewsWithIds.put(R.id.content_view, 41);
        PayBillBinding.sViewsWithIds.put(R.id.placeholder_view, 42);
        PayBillBinding.sViewsWithIds.put(R.id.icon_container, 43);
        PayBillBinding.sViewsWithIds.put(R.id.ribbon_container, 44);
        PayBillBinding.sViewsWithIds.put(R.id.ribbon_text_view, 45);
        PayBillBinding.sViewsWithIds.put(R.id.ribbon_top_background, 46);
        PayBillBinding.sViewsWithIds.put(R.id.ribbon_image_view, 47);
        PayBillBinding.sViewsWithIds.put(R.id.progress_view, 48);
    }
    
    public PayBillBinding(final DataBindingComponent bindingComponent, @NonNull final View view) {
        // The array needs 49 slots because the highest index used is 48.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 49, PayBillBinding.sIncludes, PayBillBinding.sViewsWithIds));
    }
    
    // Receives the views mapped once by the public constructor.
    private PayBillBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Each slot is cast to the view type the superclass expects, so moving a view in the
        // layout to another class or slot makes this constructor throw ClassCastException.
        super(bindingComponent, view, (AppBarLayout) bindings[10], (LinearLayout) bindings[22], (View) bindings[20], (ZButtonWithLoader) bindings[27],
                (CardView) bindings[21], (CollapsingToolbarLayout) bindings[11], (CoordinatorLayout) bindings[1],
                (GenericCartButton) bindings[28], (ZInputTextType4) bindings[12], (LinearLayout) bindings[9], (NitroOverlay) bindings[19],
                (FrameLayout) bindings[29], (View) bindings[3], (FrameLayout) bindings[2], (ZTextView) bindings[17], (RecyclerView) bindings[15],
                (LinearLayout) bindings[16], (LinearLayout) bindings[24], (ZRoundedImageView) bindings[25], (ZTextView) bindings[26],
                (ZTextView) bindings[23], (ShimmerView) bindings[18], (Toolbar) bindings[13], (ZLottieAnimationView) bindings[30],
                (Toolbar) bindings[5], (ZIconFontTextView) bindings[6], (ZTextView) bindings[8], (ZTextView) bindings[7], (LinearLayout) bindings[14],
                (View) bindings[31], (ZTextView) bindings[32], (ZTextView) bindings[33], (View) bindings[34], (View) bindings[35],
                (ZLottieAnimationView) bindings[36], (View) bindings[37], (View) bindings[38], (View) bindings[39], (View) bindings[40],
                (View) bindings[41], (View) bindings[42], (LinearLayout) bindings[43], (LinearLayout) bindings[44], (ZTextView) bindings[45],
                (View) bindings[46], (ZRoundedImageView) bindings[47], (ZTextView) bindings[23], (ZProgressView) bindings[48]);
        this.dirtyFlags = -1L;
        // coordinator and bottomFrame are superclass fields filled from the slots passed above;
        // their tags are cleared like the root's.
        this.coordinator.setTag((Object)null);
        ((FrameLayout) bindings[0]).setTag((Object)null);
        // Assigned after super returns because the field is declared here; it must be set before
        // setContainedBinding and invalidateAll, which both dereference it.
        this.layoutPgFailure = (LayoutPgFailureBinding) bindings[4];
        this.setContainedBinding(this.layoutPgFailure);
        this.bottomFrame.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs any pending bindings of the included layout after this binding's own flag is
        // cleared; this class has no variables to push into it.
        ViewDataBinding.executeBindingsOn(this.layoutPgFailure);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The own flag is read under this object's lock; only when it is clear is the included
            // layout asked, outside that lock.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.layoutPgFailure.hasPendingBindings();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Invalidating the child as well means one full refresh of this screen also redraws the
        // failure layout.
        this.layoutPgFailure.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData used by the included layout follows the same lifecycle owner as
        // this binding.
        this.layoutPgFailure.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing here is observed, so no field change ever marks this binding dirty.
        return false;
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        return true;
    }
}
