/*
 * Binds the restaurant menu and reviews page layout by mapping a 33-slot view tree into the
 * RestaurantPageBinding fields, linking the included info bar binding, and forwarding a
 * RestaurantInfoBarViewModel to that binding. Setters and change callbacks OR bits into dirtyFlags
 * under the object lock and request a rebind; executeBindings takes a snapshot of the bits and
 * clears them before acting. Bit 1 is the view model, replaced or changed as a whole; bit 2 is the
 * included toolbar binding; bit 4 is a full invalidation. No view here receives values of its own:
 * the work is passing the model down and running the child binding.
 */
package com.zomato.reviewsFeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.restaurantkit.databinding.ResInfoNavBarButtonLayoutBaseBinding;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantInfoBarViewModel;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

public final class RestaurantMenuReviewsBinding extends RestaurantPageBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before any
     * pass runs.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot 1 (contentLayout) includes item_restaurant_info_bar, whose binding is placed in
        // slot 2 of the 33-slot array.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(33);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"item_restaurant_info_bar"}, new int[]{2}, new int[]{R.layout.item_restaurant_info_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        // Slots 3 to 32 are views found by id; slots 0 to 2 are the root, the include's parent and
        // the included binding.
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.resMenuCartAppBarLayout, 3);
        sparseIntArray.put(R.id.collapsingLayout, 4);
        sparseIntArray.put(R.id.header_container, 5);
        sparseIntArray.put(R.id.header_image, 6);
        sparseIntArray.put(R.id.header_lottie, 7);
        sparseIntArray.put(R.id.top_image, 8);
        sparseIntArray.put(R.id.rootLayout, 9);
        sparseIntArray.put(R.id.recyclerView, 10);
        sparseIntArray.put(R.id.menu_res_review_tabs_layout, 11);
        sparseIntArray.put(R.id.obpHeaderRecyclerView, 12);
        sparseIntArray.put(R.id.orp_shimmer_layout, 13);
        sparseIntArray.put(R.id.toolbar_restaurant, 14);
        sparseIntArray.put(R.id.toolbar_arrow_back, 15);
        sparseIntArray.put(R.id.restaurantNameToolbar, 16);
        sparseIntArray.put(R.id.titleImage, 17);
        sparseIntArray.put(R.id.subtitleToolbar, 18);
        sparseIntArray.put(R.id.rightItemsBarrier, 19);
        sparseIntArray.put(R.id.buttonToolbar, 20);
        sparseIntArray.put(R.id.buttonToolbarIcon, 21);
        sparseIntArray.put(R.id.buttonToolbarText, 22);
        sparseIntArray.put(com.appsflyer.R.id.search_bar, 23);
        sparseIntArray.put(R.id.toolbarRestaurantBottomSeparator, 24);
        sparseIntArray.put(R.id.ll_buttons, 25);
        sparseIntArray.put(R.id.frame_menu_res_review_container, 26);
        sparseIntArray.put(R.id.menu_res_review_view_pager, 27);
        sparseIntArray.put(R.id.res_shimmer_layout, 28);
        sparseIntArray.put(R.id.fragment_container, 29);
        sparseIntArray.put(R.id.bottom_button_parent, 30);
        sparseIntArray.put(R.id.bottom_button, 31);
        sparseIntArray.put(R.id.noContentView, 32);
    }

    public RestaurantMenuReviewsBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 33, sIncludes, sViewsWithIds));
    }

    private RestaurantMenuReviewsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order must match the RestaurantPageBinding constructor parameters; for example,
        // slot 2 goes in as the info bar binding and slot 0 as the coordinator root.
        super(bindingComponent, view, (ZButton) bindings[31], (FrameLayout) bindings[30], (CollapsingToolbarLayout) bindings[4], (ConstraintLayout) bindings[5], (ZRoundedImageView) bindings[6], (ZLottieAnimationView) bindings[7], (LinearLayout) bindings[25], (Container) bindings[12], (Container) bindings[10], (ResInfoNavBarButtonLayoutBaseBinding) bindings[2], (AppBarLayout) bindings[3], (ZTextView) bindings[16], (CoordinatorLayout) bindings[0], (LinearLayout) bindings[9], (ZTextView) bindings[23], (ZTextView) bindings[18], (ZRoundedImageView) bindings[17], (ZIconFontTextView) bindings[15], (ConstraintLayout) bindings[1], (Toolbar) bindings[14], (ZRoundedImageView) bindings[8]);
        // Links the info bar binding as a child, so invalidateAll, hasPendingBindings and
        // executeBindings all reach it.
        setContainedBinding(this.toolbarBinding);
        this.coordinatorLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setViewModel(RestaurantInfoBarViewModel restaurantInfoBarViewModel) {
        // Local field 0 observes the model; this id must match the onFieldChange branch that calls
        // onChangeViewModel.
        updateRegistration(0, restaurantInfoBarViewModel);
        this.viewModel = restaurantInfoBarViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Uses variable id 441, the same id that setVariable accepts.
        notifyPropertyChanged(441);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are read and cleared under the lock, so changes made during the pass set
            // fresh bits for a later pass.
            this.dirtyFlags = 0L;
        }
        RestaurantInfoBarViewModel restaurantInfoBarViewModel = this.viewModel;
        // Mask 5 is bits 1 and 4, so the model, null included, is pushed down after it changes or
        // after invalidateAll. For example, a toolbar-only change leaves dirtyFlags at 2; 2 & 5 is
        // 0, so the model is not re-pushed, but the child still runs below.
        if ((dirtyFlags & 5) != 0) {
            this.toolbarBinding.setViewModel(restaurantInfoBarViewModel);
        }
        // Always runs the child's pending bindings, including any that setViewModel just
        // scheduled.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while this binding has dirty bits or the info bar binding has pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone matches mask 5, so the next pass re-pushes the current model; the
            // toolbar binding is invalidated as well.
            this.dirtyFlags = 4L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the model registered in setViewModel and 1 is the included toolbar
        // binding; any other id returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeToolbarBinding((ResInfoNavBarButtonLayoutBaseBinding) object, fieldId);
        }
        return onChangeViewModel((RestaurantInfoBarViewModel) object, fieldId);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the info bar binding observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 441 is handled; a value of another type throws ClassCastException in
        // the cast.
        if (441 != variableId) {
            return false;
        }
        setViewModel((RestaurantInfoBarViewModel) variable);
        return true;
    }

    private boolean onChangeViewModel(RestaurantInfoBarViewModel restaurantInfoBarViewModel, int fieldId) {
        // Only field 0, the model as a whole, is tracked; other field ids return false and cause
        // no rebind here.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeToolbarBinding(ResInfoNavBarButtonLayoutBaseBinding resInfoNavBarButtonLayoutBaseBinding, int fieldId) {
        // A change in the included binding sets bit 2, which no mask in executeBindings tests; it
        // only makes hasPendingBindings true and leads to executeBindingsOn.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }
}
