/*
 * Binds a FeedHeaderViewModel to a single FeedHeaderSnippet: the header data drives both the
 * snippet's content and its visibility, and the header interaction becomes its click listener.
 * Setting the view model, or a change on one of its observable fields, sets bits in dirtyFlags and
 * requests a rebind. executeBindings then reads and clears those bits and reapplies only the
 * affected part. Bit 1 means the view model was replaced or changed wholly, bit 2 the data field,
 * bit 4 the interaction field and bit 8 a full invalidate.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedHeaderViewModel;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public final class LayoutFeedHeaderBinding extends InteractionBinding {

    @NonNull
    public final FeedHeaderSnippet headerView;
    public long dirtyFlags;

    public LayoutFeedHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.dirtyFlags = -1L;
        // One slot, the root FeedHeaderSnippet itself, is mapped. The invalidateAll call that
        // follows makes the first pass bind both the data and the click listener.
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.headerView = (FeedHeaderSnippet) mapBindings[0];
        this.headerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // com.zomato.restaurantkit.databinding.InteractionBinding
    public final void setInteractionViewModel(FeedHeaderViewModel interactionViewModel) {
        // Registering slot 0 routes this view model's changes to onFieldChange;
        // notifyPropertyChanged uses id 699, the same id that setVariable accepts.
        updateRegistration(0, interactionViewModel);
        this.viewModel = interactionViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        int feedHeaderViewModelHeaderDataNullAnswerViewRedGone;
        long j;
        FeedHeaderSnippet.ClickListener feedHeaderViewModelHeaderInteraction;
        FeedHeaderSnippet.Data feedHeaderViewModelHeaderData;
        long j2;
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FeedHeaderViewModel feedHeaderViewModel = this.viewModel;
        // Mask 13 (bits 1, 4, 8) covers the click listener, and mask 11 (bits 1, 2, 8) covers the
        // data and visibility. For example, a change of field 576 sets only bit 4; 4 & 11 is 0, so
        // only the listener is reapplied.
        if ((15 & j2) != 0) {
            if ((j2 & 13) == 0 || feedHeaderViewModel == null) {
                feedHeaderViewModelHeaderInteraction = null;
            } else {
                feedHeaderViewModelHeaderInteraction = feedHeaderViewModel.getHeaderInteraction();
            }
            if ((j2 & 11) == 0) {
                feedHeaderViewModelHeaderData = null;
                feedHeaderViewModelHeaderDataNullAnswerViewRedGone = 0;
            } else {
                if (feedHeaderViewModel != null) {
                    feedHeaderViewModelHeaderDataNullAnswerViewRedGone = 0;
                    feedHeaderViewModelHeaderData = feedHeaderViewModel.getHeaderData();
                } else {
                    feedHeaderViewModelHeaderDataNullAnswerViewRedGone = 0;
                    feedHeaderViewModelHeaderData = null;
                }
                // Header data that is null, whether from the view model or because the view model
                // itself is null, hides the snippet with GONE (8); otherwise it stays VISIBLE (0).
                boolean z = feedHeaderViewModelHeaderData == null;
                if ((j2 & 11) != 0) {
                    if (z) {
                        j = j2 | 32;
                    } else {
                        j = j2 | 16;
                    }
                    j2 = j;
                }
                if (z) {
                    feedHeaderViewModelHeaderDataNullAnswerViewRedGone = 8;
                }
            }
        } else {
            feedHeaderViewModelHeaderInteraction = null;
            feedHeaderViewModelHeaderDataNullAnswerViewRedGone = 0;
            feedHeaderViewModelHeaderData = null;
        }
        if ((11 & j2) != 0) {
            this.headerView.setVisibility(feedHeaderViewModelHeaderDataNullAnswerViewRedGone);
            // Visibility is set before the data, and a null data object is still passed to
            // setSnippetData.
            this.headerView.setSnippetData(feedHeaderViewModelHeaderData);
        }
        if ((j2 & 13) != 0) {
            this.headerView.setSnippetOnClick(feedHeaderViewModelHeaderInteraction);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((FeedHeaderViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(FeedHeaderViewModel feedHeaderViewModel, int fieldId) {
        // Field id 0 signals that all properties changed and sets the same bit as replacing the
        // view model, so both the data and the listener are reapplied.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (fieldId == 179) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        // Unknown field ids return false and leave dirtyFlags unchanged.
        if (fieldId != 576) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id other than 699 is rejected with false.
        if (699 == variableId) {
            setInteractionViewModel((FeedHeaderViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
