/*
 * Binds the restaurant menu screen layout. A static table maps view ids to slots of a 55-entry
 * bindings array, with one included layout stored in slot 5. The constructor casts those slots and
 * passes them to the base binding. The single variable is forwarded to the included header, and
 * executeBindings also runs pending bindings of the header and of whatever bindings the two
 * helpers hold. Dirty flags are guarded by the instance lock, and invalidateAll also invalidates
 * the header so both rebind together.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewholders.ItemResInfoBarViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.library.zomato.ordering.fab.MenuFab;
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.android.tabs.customtablayout.ZSwitcherTabLayout;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.atomiclib.molecules.VSearchBar;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

/**
 * The menu screen's binding. The only variable is the ItemResInfoBarViewModel. Dirty bits: 1 means the
 * view model changed, 2 means the included resInfoBar changed, and 4 means invalidateAll.
 */
public final class RestaurantMenuBinding extends ResMenuCartBinding {

    /**
     * The 55 matches the slot count passed to mapBindings; the static block registers the one
     * include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(55);

    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1L;

    static {
        String[] layouts = {"item_res_info_bar"};
        // The first argument is the slot of the parent view, slot 2, that holds the
        // item_res_info_bar include. Its binding is stored in slot 5, which the constructor casts
        // to ActionButtonsBinding.
        sIncludes.setIncludes(2, layouts, new int[]{5}, new int[]{R.layout.item_res_info_bar});
        // Each put pairs a view id with the slot where mapBindings stores that view. Slots 0, 1, 2
        // and 5 are not in this table.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.bottom_container_v1, 3);
        sViewsWithIds.put(R.id.cartFullPageDummy, 4);
        sViewsWithIds.put(R.id.video_container, 6);
        sViewsWithIds.put(R.id.top_video_stub, 7);
        sViewsWithIds.put(R.id.gradient_layer, 8);
        sViewsWithIds.put(R.id.muteButton, 9);
        sViewsWithIds.put(R.id.top_video_title, 10);
        sViewsWithIds.put(R.id.dragButton, 11);
        sViewsWithIds.put(R.id.resMenuCartAppBarLayout, 12);
        sViewsWithIds.put(R.id.collapsingLayout, 13);
        sViewsWithIds.put(R.id.header_container, 14);
        sViewsWithIds.put(R.id.header_image, 15);
        sViewsWithIds.put(R.id.header_lottie, 16);
        sViewsWithIds.put(R.id.bill_board_view_stub, 17);
        sViewsWithIds.put(R.id.top_image, 18);
        sViewsWithIds.put(R.id.rootLayout, 19);
        sViewsWithIds.put(R.id.recyclerView, 20);
        sViewsWithIds.put(R.id.menu_res_review_tabs_layout, 21);
        sViewsWithIds.put(R.id.obpHeaderRecyclerView, 22);
        sViewsWithIds.put(R.id.orp_shimmer_layout, 23);
        sViewsWithIds.put(R.id.toolbar_restaurant, 24);
        sViewsWithIds.put(R.id.toolbar_arrow_back, 25);
        sViewsWithIds.put(R.id.restaurantNameToolbar, 26);
        sViewsWithIds.put(R.id.titleImage, 27);
        sViewsWithIds.put(R.id.subtitleToolbar, 28);
        sViewsWithIds.put(R.id.rightItemsBarrier, 29);
        sViewsWithIds.put(R.id.buttonToolbar, 30);
        sViewsWithIds.put(R.id.buttonToolbarIcon, 31);
        sViewsWithIds.put(R.id.buttonToolbarText, 32);
        sViewsWithIds.put(R.id.search_bar, 33);
        sViewsWithIds.put(R.id.toolbarRestaurantBottomSeparator, 34);
        sViewsWithIds.put(R.id.frame_menu_res_review_container, 35);
        sViewsWithIds.put(R.id.menu_res_review_view_pager, 36);
        sViewsWithIds.put(R.id.res_shimmer_layout, 37);
        sViewsWithIds.put(R.id.ll_buttons, 38);
        sViewsWithIds.put(R.id.search_container, 39);
        sViewsWithIds.put(R.id.smart_menu_container, 40);
        sViewsWithIds.put(R.id.menu_stories_container, 41);
        sViewsWithIds.put(R.id.choose_sides_bg_container, 42);
        sViewsWithIds.put(R.id.choose_sides_container, 43);
        sViewsWithIds.put(R.id.menuFabTopRightContainer, 44);
        sViewsWithIds.put(R.id.menuFabTopRight, 45);
        sViewsWithIds.put(R.id.fragment_container, 46);
        sViewsWithIds.put(R.id.cart_bg_container, 47);
        sViewsWithIds.put(R.id.cart_container, 48);
        sViewsWithIds.put(R.id.cart_full_container, 49);
        sViewsWithIds.put(R.id.bottom_button_parent, 50);
        sViewsWithIds.put(R.id.bottom_button, 51);
        sViewsWithIds.put(R.id.noContentView, 52);
        sViewsWithIds.put(R.id.container_restaurant_call_fragment, 53);
        sViewsWithIds.put(R.id.no_cvv_flow_container, 54);
    }

    public RestaurantMenuBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and fills all 55 slots using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 55, sIncludes, sViewsWithIds));
    }

    private RestaurantMenuBinding(DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // Each index in sViewsWithIds decides the slot that is cast below. Changing an index there
        // without changing the matching cast here breaks the casts.
        // Some views are only type-checked here and not passed on to the base binding
        // The last four arguments are read inline from slots 18, 7, 10 and 6.
        super(bindingComponent, view, (new ViewStubProxy((ViewStub) bindings[17])), (ZButton) bindings[51], (FrameLayout) bindings[50], (View) bindings[3], (LinearLayout) bindings[30],
                (ZIconFontTextView) bindings[31], (ZTextView) bindings[32], (View) bindings[4], (CollapsingToolbarLayout) bindings[13], (ZIconFontTextView) bindings[11], (View) bindings[8],
                (ConstraintLayout) bindings[14], (ZRoundedImageView) bindings[15], (ZLottieAnimationView) bindings[16], (LinearLayout) bindings[38], (FrameLayout) bindings[44],
                (ZSwitcherTabLayout) bindings[21], (NoSwipeViewPager) bindings[36], (FrameLayout) bindings[41], (ZIconFontTextView) bindings[9],
                (Container) bindings[22], (ShimmerView) bindings[23], (Container) bindings[20], (ActionButtonsBinding) bindings[5], (AppBarLayout) bindings[12],
                (ZTextView) bindings[26], (CoordinatorLayout) bindings[0], (LinearLayout) bindings[19], (VSearchBar) bindings[33], (FrameLayout) bindings[40], (ZTextView) bindings[28],
                (ZRoundedImageView) bindings[27], (ZIconFontTextView) bindings[25], (ConstraintLayout) bindings[2], (Toolbar) bindings[24],
                (ZRoundedImageView) bindings[18], new ViewStubProxy((ViewStub) bindings[7]), (ZTextView) bindings[10],
                (FrameLayout) bindings[6], view.findViewById(R.id.header_view));
        ActionButtonsBinding resInfoBar = (ActionButtonsBinding) bindings[5];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        ConstraintLayout resInfoBarContainer = (ConstraintLayout) bindings[2];
        // Setting this binding as the helper's container links any binding the helper produces to
        // it. executeBindings later reads that binding through getBinding and skips it while it is
        // null.
        this.lifecycleHelper.setContainingBinding(this);
        ((LinearLayout) bindings[1]).setTag(null);
        // The header is registered as a contained binding, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.includedHeader);
        // Clearing the tags that mapBindings used to find these views keeps them from being
        // treated as bound views again.
        this.coordinator.setTag(null);
        this.infoLayout.setTag(null);
        this.footerHelper.setContainingBinding(this);
        // The root tag stores this binding on the root view so it can be retrieved from that view
        // later.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only field id 0 marks bit 1. Any specific property change of the view model returns false
     * and schedules nothing here.
     */
    private boolean onChangeViewModel(ItemResInfoBarViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * As with the view model, only field id 0 marks bit 2; other field ids return false.
     */
    private boolean onChangeResInfoBar(ActionButtonsBinding actionButtonsBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Read and clear under the lock, so a bit set while this pass runs is kept for the next
        // one.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemResInfoBarViewModel currentViewModel = this.viewHolder;
        // Mask 5 is 1|4: a new view model or invalidateAll passes it on to the header. A change
        // flagged only by bit 2 skips this call.
        if ((dirty & 5) != 0) {
            this.includedHeader.setViewHolder(currentViewModel);
        }
        // The header is always asked to run its own pending bindings, even when no flag here was
        // set.
        ViewDataBinding.executeBindingsOn(this.includedHeader);
        ViewDataBinding billBoardBinding = this.lifecycleHelper.getBinding();
        // The helper returns null until it has a binding, so this step and the one below are
        // skipped until then.
        if (billBoardBinding != null) {
            ViewDataBinding.executeBindingsOn(billBoardBinding);
        }
        ViewDataBinding topVideoBinding = this.footerHelper.getBinding();
        if (topVideoBinding != null) {
            ViewDataBinding.executeBindingsOn(topVideoBinding);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts, so a caller that checks this still triggers a
        // pass when only the header is dirty.
        if (this.includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // The header is invalidated too, so a full refresh here also fully refreshes the header.
        this.includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the view model registered in setViewHolder; id 1 goes to the res info bar
        // handler; any other id returns false.
        if (localFieldId == 0) {
            return onChangeViewModel((ItemResInfoBarViewModel) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeResInfoBar((ActionButtonsBinding) object, fieldId);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, so its observers follow the same lifecycle as
        // this binding.
        this.includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewHolder(ItemResInfoBarViewModel viewModel) {
        // Registering under local id 0 routes the new view model's changes to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewHolder = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 441 is also the only id that setVariable accepts.
        notifyPropertyChanged(441);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, so the caller knows the variable was not consumed.
        if (variableId != 441) {
            return false;
        }
        setViewHolder((ItemResInfoBarViewModel) variable);
        return true;
    }
}
