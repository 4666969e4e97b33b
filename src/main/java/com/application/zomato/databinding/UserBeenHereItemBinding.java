/*
 * Binds a been-here list row (a NitroRestaurantSnippet and an action button) driven by a
 * BeenHereItemViewModel. The view model is registered for change notifications. executeBindings
 * pushes its snippet data into the restaurant snippet and hides the action button when that data
 * reports a restaurant review. Two click callbacks, told apart by source id, send taps on the
 * snippet and on the button to the view model's interaction, with the restaurant id or the snippet
 * data.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.generated.callback.ClickCallback;
import com.application.zomato.user.profile.beenhere.rv.BeenHereItemViewModel;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.atomiclib.atom.IconFont;

public final class UserBeenHereItemBinding extends BeenHereBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Icon and text views go in slots 3 and 4; slots 1 and 2 hold the snippet and the action
     * button, read without an id map.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1: view model set or field 0 changed; bit 2: field 461 changed; bit 4: full
     * invalidation.
     */
    public long mDirtyFlags;

    /**
     * Source id 1, set on restaurantSnippet.
     */
    public final ClickCallback primaryClickCallback;

    /**
     * Source id 2, set on actionButton.
     */
    public final ClickCallback secondaryClickCallback;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.been_here_icon, 3);
        sparseIntArray.put(R.id.been_here_text, 4);
    }

    public UserBeenHereItemBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private UserBeenHereItemBinding(DataBindingComponent component, View root, Object[] objArrMapBindings) {
        super(component, root, (NitroRestaurantSnippet) objArrMapBindings[1], (ZTextButton) objArrMapBindings[2]);
        this.mDirtyFlags = -1;
        IconFont beenHereIcon = (IconFont) objArrMapBindings[3];
        NitroTextView beenHereText = (NitroTextView) objArrMapBindings[4];
        ((ConstraintLayout) objArrMapBindings[0]).setTag(null);
        this.restaurantSnippet.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Both callbacks exist before invalidateAll requests the first bind, which installs them
        // as click listeners.
        this.secondaryClickCallback = new ClickCallback(this, 2);
        this.primaryClickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls under masks 7, 5 and 4, so a full refresh rebinds data, visibility and
            // listeners.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        BeenHereItemViewModel beenHereItemViewModel = (BeenHereItemViewModel) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        // Field 461 sets bit 2; any field other than 0 and 461 is ignored.
        if (fieldId != 461) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // com.application.zomato.databinding.BeenHereBinding
    public final void setViewModel(BeenHereItemViewModel newViewModel) {
        updateRegistration(0, newViewModel);
        this.viewModel = newViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        if (129 != variableId) {
            return false;
        }
        setViewModel((BeenHereItemViewModel) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        int i;
        long j;
        RestaurantSnippetData restaurantSnippetData;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BeenHereItemViewModel beenHereItemViewModel = this.viewModel;
        boolean z = true;
        // Mask 7 covers every bit, so any dirty state rebinds the snippet data.
        long j2 = j & 7;
        i = 0;
        if (j2 != 0) {
            restaurantSnippetData = beenHereItemViewModel != null ? beenHereItemViewModel.getSnippetData() : null;
            // The hide decision is made only under mask 5, that is, a replaced view model or a
            // full invalidation. A lone field-461 change (j = 2) refreshes the snippet but leaves
            // the button's visibility as it was.
            if ((j & 5) == 0 || beenHereItemViewModel == null) {
                z = false;
            } else {
                RestaurantSnippetData restaurantSnippetData2 = beenHereItemViewModel.getSnippetData();
                if (restaurantSnippetData2 == null || !restaurantSnippetData2.isHasRestaurantReview()) {
                    z = false;
                }
            }
        } else {
            restaurantSnippetData = null;
        }
        // Listeners are set only on full invalidation.
        if ((j & 4) != 0) {
            this.restaurantSnippet.setOnClickListener(this.primaryClickCallback);
            this.actionButton.setOnClickListener(this.secondaryClickCallback);
        }
        if (j2 != 0) {
            this.restaurantSnippet.setRestaurantSnippetData(restaurantSnippetData);
        }
        if ((j & 5) != 0) {
            // 8 is View.GONE and 0 is View.VISIBLE: the button is hidden when the snippet data has
            // a restaurant review, and shown otherwise, including when the view model is null.
            if (z) {
                i = 8;
            }
            this.actionButton.setVisibility(i);
        }
    }

    @Override // com.application.zomato.generated.callback.ClickCallback.ClickCallbackListener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source 1 is a tap on the restaurant snippet and reports the restaurant id; nothing
        // happens while no view model is set.
        if (sourceId == 1) {
            BeenHereItemViewModel beenHereItemViewModel = this.viewModel;
            if (beenHereItemViewModel != null) {
                beenHereItemViewModel.getInteraction().onResIdSelected(beenHereItemViewModel.getResId());
                return;
            }
            return;
        }
        // Source 2 is the action button and reports the snippet data; any other source is ignored.
        if (sourceId != 2) {
            return;
        }
        BeenHereItemViewModel beenHereItemViewModel2 = this.viewModel;
        if (beenHereItemViewModel2 != null) {
            beenHereItemViewModel2.getInteraction().onSnippetSelected(beenHereItemViewModel2.getSnippetData());
        }
    }
}
