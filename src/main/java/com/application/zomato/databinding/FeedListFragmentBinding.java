/*
 * Binds a feed list screen, where one view model drives a RecyclerView, a SwipeRefreshLayout and a
 * NitroOverlay. Setting the view model, or a change in one of its observed properties, ORs a bit
 * into mDirtyFlags under the instance lock and requests a rebind. executeBindings then reads and
 * clears those bits and updates only the views whose mask overlaps them. invalidateAll sets bit
 * 32, which every mask includes, so the first pass after construction updates every view.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.lib.utils.SwipeRefreshLayout;

public final class FeedListFragmentBinding extends FeedListBindingBase {
    /**
     * Bit layout: 1 means the view model was replaced or all of its properties changed, 2 is field
     * 436, 4 is field 627, 8 is field 437, 16 is field 362, and 32 is invalidateAll.
     */
    public long mDirtyFlags;
    @NonNull
    public final NitroOverlay mboundView2;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 702 is the same id that setViewModel notifies; any other variable id returns false so
        // the caller knows it was not consumed.
        if (702 != variableId) {
            return false;
        }
        setViewModel((FeedListFragmentViewModel) variable);
        return true;
    }

    @Override
    public final void setViewModel(FeedListFragmentViewModel feedListFragmentViewModel) {
        // Registering under local id 0 routes the new view model's property changes to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, feedListFragmentViewModel);
        this.viewModel = feedListFragmentViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    public FeedListFragmentBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills three slots: 0 is the refresh layout, 1 is the recycler view handed to
        // the base class, and 2 is the overlay.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private FeedListFragmentBinding(DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[1]);
        // This all-bits value is replaced by 32 when invalidateAll runs at the end of the
        // constructor.
        this.mDirtyFlags = -1;
        this.recyclerView.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.mboundView2 = (NitroOverlay) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((FeedListFragmentViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(FeedListFragmentViewModel feedListFragmentViewModel, int fieldId) {
        // Field id 0 sets bit 1, which every mask in executeBindings contains, so all views are
        // refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 436) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 627) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 437) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 362) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        FeedListFragmentViewModel refreshListener;
        FeedListFragmentViewModel.FeedListView feedListView;
        boolean refreshEnabled;
        boolean refreshing;
        long dirtyFlags;
        // Reading and clearing under the lock means a bit set by another thread during this pass
        // survives for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FeedListFragmentViewModel currentViewModel = this.viewModel;
        NitroOverlayData nitroOverlayData = null;
        // 63 covers all six bits; when none is set, the else branch leaves defaults that no setter
        // below uses.
        if ((63 & dirtyFlags) != 0) {
            // Mask 37 is 32|4|1. If only field 627 changed, the flags are 4: 4&37 is nonzero, so
            // the listener is set, while 4&35, 4&41, 4&49 and 4&33 are all zero and no other view
            // is touched.
            if ((37 & dirtyFlags) == 0 || currentViewModel == null) {
                refreshListener = null;
            } else {
                // The view model itself is handed to setOnRefreshListener as the listener.
                refreshListener = currentViewModel;
            }
            // Mask 35 is 32|2|1. A null view model, or a null view on it, leaves refreshing
            // disabled.
            if ((35 & dirtyFlags) == 0 || currentViewModel == null || (feedListView = currentViewModel.view) == null) {
                refreshEnabled = false;
            } else {
                refreshEnabled = feedListView.isOverlayEnabled();
            }
            if ((49 & dirtyFlags) != 0 && currentViewModel != null) {
                nitroOverlayData = currentViewModel.overlayData;
            }
            // Mask 41 is 32|8|1; with no view model the spinner is turned off.
            if ((dirtyFlags & 41) == 0 || currentViewModel == null) {
                refreshing = false;
            } else {
                refreshing = currentViewModel.needsRefresh;
            }
        } else {
            refreshListener = null;
            refreshEnabled = false;
            refreshing = false;
        }
        // Mask 33 is 32|1, so the recycler view is re-attached only for a new view model or a full
        // invalidation.
        if ((dirtyFlags & 33) != 0) {
            ViewModelBindings.attachViewModel(this.recyclerView, currentViewModel);
        }
        if ((dirtyFlags & 35) != 0) {
            this.refreshLayout.setEnabled(refreshEnabled);
        }
        if ((dirtyFlags & 37) != 0) {
            this.refreshLayout.setOnRefreshListener(refreshListener);
        }
        if ((dirtyFlags & 41) != 0) {
            this.refreshLayout.setRefreshing(refreshing);
        }
        // Mask 49 is 32|16|1; with no view model, the overlay receives null.
        if ((49 & dirtyFlags) != 0) {
            BaseNitroOverlay overlay = this.mboundView2;
            overlay.setItem(nitroOverlayData);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
