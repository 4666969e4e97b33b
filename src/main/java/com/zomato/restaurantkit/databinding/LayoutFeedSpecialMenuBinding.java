/*
 * Binds one FeedSpecialMenuViewModel to a feed item assembled from five included layouts. The
 * header, merchant header, action snippet and bottom bar are included under the root LinearLayout,
 * and the menu thumbnail sits under an inner LinearLayout. executeBindings hands the same view
 * model to every child binding, then flushes each child. Invalidation, pending-binding checks and
 * the lifecycle owner are all propagated to the five children, so parent and children stay in
 * step.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedSpecialMenuViewModel;
import com.zomato.ui.android.databinding.ItemViewBinding;

public final class LayoutFeedSpecialMenuBinding
extends ItemBaseBinding {
    /**
     * Describes which slots hold included layouts. Slots 2, 3, 5 and 6 hang off the root at index
     * 0, and slot 4 hangs off the inner layout at index 1. The total is seven slots.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public long mDirtyFlags = -1;
    public final InteractionBinding mboundView01;
    public final MerchantPostHeaderBinding mboundView11;
    public final ShareSnippetBinding mboundView21;
    public final ItemViewBinding mboundView31;
    public final ViewModelBindingBase mboundView51;

    static {
        String[] layouts = new String[]{"layout_feed_header", "layout_merchant_post_header", "layout_feed_event_action_snippet", "layout_feed_bottom"};
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, layouts, new int[]{2, 3, 5, 6}, new int[]{R.layout.layout_feed_header, R.layout.layout_merchant_post_header, R.layout.layout_feed_event_action_snippet, R.layout.layout_feed_bottom});
        layouts = new String[]{"layout_menu_thumb_image"};
        INCLUDES.setIncludes(1, layouts, new int[]{4}, new int[]{R.layout.layout_menu_thumb_image});
    }

    public LayoutFeedSpecialMenuBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots: 0 is the root LinearLayout, 1 is the inner LinearLayout, and 2 to 6 are the
        // included bindings.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDES, null));
    }

    private LayoutFeedSpecialMenuBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        this.mboundView01 = (InteractionBinding)bindings[2];
        // setContainedBinding registers each child with this binding as its container, so that
        // child rebinds are handled by the parent.
        this.setContainedBinding(this.mboundView01);
        ((LinearLayout)bindings[0]).setTag(null);
        this.mboundView11 = (MerchantPostHeaderBinding)bindings[3];
        this.setContainedBinding(this.mboundView11);
        this.mboundView21 = (ShareSnippetBinding)bindings[5];
        this.setContainedBinding(this.mboundView21);
        this.mboundView31 = (ItemViewBinding)bindings[6];
        this.setContainedBinding(this.mboundView31);
        ((LinearLayout)bindings[1]).setTag(null);
        this.mboundView51 = (ViewModelBindingBase)bindings[4];
        this.setContainedBinding(this.mboundView51);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FeedSpecialMenuViewModel feedSpecialMenuViewModel = this.viewModel;
        // Bit 1, a new or wholly changed view model, or bit 2, from invalidateAll, pushes the
        // model to all children. Because each setter accepts it, FeedSpecialMenuViewModel must
        // satisfy every child's parameter type.
        if ((l & 3) != 0) {
            this.mboundView01.setInteractionViewModel(feedSpecialMenuViewModel);
            this.mboundView11.setViewModel(feedSpecialMenuViewModel);
            this.mboundView21.setShareViewModel(feedSpecialMenuViewModel);
            this.mboundView31.setItemViewInterface(feedSpecialMenuViewModel);
            this.mboundView51.setViewModel(feedSpecialMenuViewModel);
        }
        // Runs even when no local bit is set, so pending work inside any child is still flushed.
        ViewDataBinding.executeBindingsOn(this.mboundView01);
        ViewDataBinding.executeBindingsOn(this.mboundView11);
        ViewDataBinding.executeBindingsOn(this.mboundView51);
        ViewDataBinding.executeBindingsOn(this.mboundView21);
        ViewDataBinding.executeBindingsOn(this.mboundView31);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any single child is enough to report the whole item as pending.
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView51.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView21.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces the next executeBindings to pass the view model to every child again.
            this.mDirtyFlags = 2;
        }
        // Each child is invalidated as well, so its own views are recomputed in the same pass.
        this.mboundView01.invalidateAll();
        this.mboundView11.invalidateAll();
        this.mboundView51.invalidateAll();
        this.mboundView21.invalidateAll();
        this.mboundView31.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        boolean changed = false;
        if (n != 0) {
            return false;
        }
        FeedSpecialMenuViewModel feedSpecialMenuViewModel = (FeedSpecialMenuViewModel)object;
        // Only whole-object changes, property 0, mark bit 1. Property-specific notifications
        // return false and are left for the children to handle.
        if (n2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner object) {
        super.setLifecycleOwner(object);
        // Each child gets the same owner, so observers inside the children follow this item's
        // lifecycle.
        this.mboundView01.setLifecycleOwner(object);
        this.mboundView11.setLifecycleOwner(object);
        this.mboundView51.setLifecycleOwner(object);
        this.mboundView21.setLifecycleOwner(object);
        this.mboundView31.setLifecycleOwner(object);
    }

    @Override
    public final boolean setVariable(int n, Object object) {
        boolean bl = true;
        // 699 is the only variable id this binding accepts. Any other id returns false.
        if (699 == n) {
            this.setViewModel((FeedSpecialMenuViewModel)object);
            return bl;
        }
        return false;
    }

    @Override
    public final void setViewModel(FeedSpecialMenuViewModel feedSpecialMenuViewModel) {
        // Moves the slot 0 observer to the new model, then marks bit 1 and schedules a rebind.
        this.updateRegistration(0, feedSpecialMenuViewModel);
        this.viewModel = feedSpecialMenuViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(699);
        super.requestRebind();
    }
}
