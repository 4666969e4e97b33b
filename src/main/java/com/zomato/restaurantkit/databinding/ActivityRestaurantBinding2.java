/*
 * Binds a restaurant screen layout with 31 view slots to a RestaurantInfoBarViewModel. Its only
 * data-driven work is passing that model into the included info-bar binding at slot 2. The
 * constructor maps the view tree with sIncludes and sViewsWithIds, hands the typed views to the
 * superclass, and calls invalidateAll so the first pass binds. setViewModel, onFieldChange and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings reads and clears
 * those bits under the lock, then pushes the model down before running the included binding's own
 * pending work. Lifecycle owner and pending-binding state are also forwarded to the included
 * binding.
 */
package com.zomato.restaurantkit.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantInfoBarViewModel;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

public final class ActivityRestaurantBinding2 extends ActivityRestaurantBinding {
    /**
     * Describes one included layout, item_restaurant_info_bar, which goes into binding slot 2
     * under the view in slot 1; mapBindings uses it to create menuThumbInclude.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 3 to 30 of the bindings array; slots 0 to 2 are filled through
     * the root, tagged views and the include instead.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the view model changed, 2 means the included binding changed, and 4 means
     * invalidateAll. The field starts at -1 with every bit set, until the constructor's
     * invalidateAll replaces it with 4.
     */
    public long mDirtyFlags = -1L;

    public ActivityRestaurantBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the length of the bindings array, one past the highest slot index of 30 used in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivityRestaurantBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CollapsingToolbarLayout) bindings[4], (ConstraintLayout) bindings[5], (ZRoundedImageView) bindings[6], (ZLottieAnimationView) bindings[7], (LinearLayout) bindings[25], (Container) bindings[10], (ResInfoNavBarButtonLayoutBaseBinding) bindings[2], (AppBarLayout) bindings[3], (ZTextView) bindings[16], (CoordinatorLayout) bindings[0], (LinearLayout) bindings[9], (ZTextView) bindings[23], (ZTextView) bindings[18], (ZRoundedImageView) bindings[17], (ZIconFontTextView) bindings[15], (ConstraintLayout) bindings[1], (Toolbar) bindings[14], (ZRoundedImageView) bindings[8]);
        // Marks menuThumbInclude as contained in this binding, so its rebind requests are routed
        // through this one.
        this.setContainedBinding(this.menuThumbInclude);
        // Clears the tags that mapBindings used to find these two views.
        this.coordinatorLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.setRootTag(root);
        // Sets bit 4, so the first executeBindings passes the view model, still null at this
        // point, to the include.
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(RestaurantInfoBarViewModel viewModel) {
        // Slot-0 registration makes property changes on the new model arrive in onFieldChange with
        // localFieldId 0, and drops the listener on any previous model.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(441);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing happen under the same lock the setters use, so a bit set during
            // this pass is kept for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RestaurantInfoBarViewModel viewModel = this.mViewModel;
        // Mask 5 is bit 1 plus bit 4. When only bit 2 is set (the include changed), this step is
        // skipped and only the nested pass below runs.
        if ((dirtyFlags & 5L) != 0L) {
            this.menuThumbInclude.setViewModel(viewModel);
        }

        // Runs on every pass, so the include's own pending bindings are applied in the same frame
        // as this one.
        ViewDataBinding.executeBindingsOn(this.menuThumbInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Returns true when either this binding or the included one still has work.
        return this.menuThumbInclude.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, discarding bits 1 and 2 because bit 4 already covers every
            // update.
            this.mDirtyFlags = 4L;
        }

        this.menuThumbInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                RestaurantInfoBarViewModel viewModel = (RestaurantInfoBarViewModel) object;
                // Only fieldId 0, a change to the whole object, marks the binding dirty; other
                // property ids return false and cause no rebind.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }

                    return true;
                }

                return false;
            case 1:
                ResInfoNavBarButtonLayoutBaseBinding menuThumbInclude = (ResInfoNavBarButtonLayoutBaseBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        // Bit 2 is not in mask 5; it only keeps hasPendingBindings true until the
                        // next pass runs executeBindingsOn.
                        this.mDirtyFlags |= 2L;
                    }

                    return true;
                }

                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwarded so the included binding observes with the same lifecycle owner.
        this.menuThumbInclude.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 441 is accepted; any other id returns false and leaves the binding unchanged.
        if (441 == variableId) {
            this.setViewModel((RestaurantInfoBarViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        String[] layoutNames = new String[]{"item_restaurant_info_bar"};
        int[] layoutIndexes = new int[]{2};
        int[] layoutIds = new int[]{R.layout.item_restaurant_info_bar};
        sIncludes.setIncludes(1, layoutNames, layoutIndexes, layoutIds);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.resMenuCartAppBarLayout, 3);
        sViewsWithIds.put(R.id.collapsingLayout, 4);
        sViewsWithIds.put(R.id.header_container, 5);
        sViewsWithIds.put(R.id.header_image, 6);
        sViewsWithIds.put(R.id.header_lottie, 7);
        sViewsWithIds.put(R.id.top_image, 8);
        sViewsWithIds.put(R.id.rootLayout, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.menu_res_review_tabs_layout, 11);
        sViewsWithIds.put(R.id.obpHeaderRecyclerView, 12);
        sViewsWithIds.put(R.id.orp_shimmer_layout, 13);
        sViewsWithIds.put(R.id.toolbar_restaurant, 14);
        sViewsWithIds.put(R.id.toolbar_arrow_back, 15);
        sViewsWithIds.put(R.id.restaurantNameToolbar, 16);
        sViewsWithIds.put(R.id.titleImage, 17);
        sViewsWithIds.put(R.id.subtitleToolbar, 18);
        sViewsWithIds.put(R.id.rightItemsBarrier, 19);
        sViewsWithIds.put(R.id.buttonToolbar, 20);
        sViewsWithIds.put(R.id.buttonToolbarIcon, 21);
        sViewsWithIds.put(R.id.buttonToolbarText, 22);
        sViewsWithIds.put(com.appsflyer.R.id.search_bar, 23);
        sViewsWithIds.put(R.id.toolbarRestaurantBottomSeparator, 24);
        sViewsWithIds.put(R.id.ll_buttons, 25);
        sViewsWithIds.put(R.id.frame_menu_res_review_container, 26);
        sViewsWithIds.put(R.id.menu_res_review_view_pager, 27);
        sViewsWithIds.put(R.id.res_shimmer_layout, 28);
        sViewsWithIds.put(R.id.fragment_container, 29);
        sViewsWithIds.put(R.id.noContentView, 30);
    }
}
