/*
 * Binds a search-events header whose recycler view, sticky header and overlay are filled from a
 * SearchEventsViewModel. An included date-picker item layout is bound to that model's date item
 * view model. Setters and change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes the flags, clears them under the lock and pushes only the values
 * whose bits were set. The included binding shares this binding's lifecycle owner, invalidation
 * and pending state, and is executed at the end of every pass.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.search.events.viewModel.SearchEventsFilterModel;
import com.application.zomato.search.events.viewModel.SearchEventsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.sticky.StickyHeadContainer;

public final class DatePickerHeaderBinding extends SearchEventsBaseBinding {

    /**
     * Declares eight views; the view at index 2 holds the included layout, whose binding lands at
     * index 4.
     */
    public static final ViewDataBinding.IncludedLayouts bindingIncludes;
    /**
     * Views found by id rather than by tag; indexes 5 to 7 are only cast locally in the
     * constructor and kept in no field.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 is the date item model, bit 2 the whole view model, bit 4 the view model's property
     * 362 and bit 8 a full invalidation. It starts as all ones until the constructor's
     * invalidateAll sets it to 8.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final NitroOverlay nitroOverlay;
    public final DatePickerItemBinding datePickerItem;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        bindingIncludes = includedLayouts;
        String[] strArr = new String[1];
        strArr[0] = "layout_date_picker_item";
        includedLayouts.setIncludes(2, strArr, new int[]{4}, new int[]{R.layout.layout_date_picker_item});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.app_bar_layout, 5);
        sparseIntArray.put(R.id.header, 6);
        sparseIntArray.put(R.id.location_container, 7);
    }

    public DatePickerHeaderBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills an array of eight views by index, which the private constructor
        // unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, bindingIncludes, viewsWithIds));
    }

    private DatePickerHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (RecyclerView) objArr[1], (StickyHeadContainer) objArr[2]);
        AppBarLayout appBarLayout = (AppBarLayout) objArr[5];
        Toolbar toolbar = (Toolbar) objArr[6];
        FrameLayout frameLayout = (FrameLayout) objArr[7];
        ((CoordinatorLayout) objArr[0]).setTag(null);
        DatePickerItemBinding datePickerItemBinding = (DatePickerItemBinding) objArr[4];
        this.datePickerItem = datePickerItemBinding;
        // Registers the include as a child, so its rebind requests go through this binding.
        setContainedBinding(datePickerItemBinding);
        NitroOverlay nitroOverlay2 = (NitroOverlay) objArr[3];
        this.nitroOverlay = nitroOverlay2;
        nitroOverlay2.setTag(null);
        this.recyclerView.setTag(null);
        this.stickyHeader.setTag(null);
        setRootTag(view);
        // Sets bit 8 so the first executeBindings pushes every value.
        invalidateAll();
    }

    /**
     * Called for field slot 0, the registered date item model. Any change sets bit 1, so the
     * include is given the model again.
     */
    private boolean onChangeDatePickerItemViewModel(SearchEventsFilterModel searchEventsFilterModel, int i) {
        // 0 is the id that marks every property as changed
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Field slot 1. Id 0 sets bit 2, and property 362 sets bit 4, which only refreshes the
     * overlay. Other ids are ignored and return false.
     */
    private boolean onChangeViewModel(SearchEventsViewModel searchEventsViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (i != 362) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // Taking and clearing the flags inside the lock means a change arriving during the pass
        // sets fresh bits for the next pass instead of being lost.
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchEventsViewModel searchEventsViewModel = this.mViewModel;
        SearchEventsFilterModel searchEventsFilterModel = null;
        NitroOverlayData nitroOverlayData = null;
        // The masks are 11 (8|2|1) for the date item, 14 (8|4|2) for the overlay data and 10 (8|2)
        // for attaching the view model to the list. For example, a change of property 362 gives j
        // = 4, so only 4 & 14 is non-zero and only the overlay is updated.
        if ((15 & j) != 0) {
            if ((j & 11) != 0) {
                if (searchEventsViewModel != null) {
                    searchEventsFilterModel = searchEventsViewModel.getDateItemViewModel();
                }
                // Observes the date item model in slot 0 and re-registers each time it is fetched
                // again; a null model, from a null view model, is passed as well.
                updateRegistration(0, searchEventsFilterModel);
            }
            if ((14 & j) != 0 && searchEventsViewModel != null) {
                nitroOverlayData = searchEventsViewModel.overlayData;
            }
        }
        if ((j & 11) != 0) {
            this.datePickerItem.setViewModel(searchEventsFilterModel);
        }
        if ((j & 14) != 0) {
            this.nitroOverlay.setItem(nitroOverlayData);
        }
        if ((j & 10) != 0) {
            ViewModelBindings.attachViewModel(this.recyclerView, searchEventsViewModel);
        }
        // Runs the include's pending bindings on every pass, even when none of this binding's bits
        // were set.
        ViewDataBinding.executeBindingsOn(this.datePickerItem);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the included one has unapplied changes.
        return this.datePickerItem.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, so older bits are dropped; 8 is in all three masks, so
            // every view is refreshed.
            this.dirtyFlags = 8;
        }
        this.datePickerItem.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeDatePickerItemViewModel((SearchEventsFilterModel) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeViewModel((SearchEventsViewModel) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.datePickerItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override // com.application.zomato.databinding.SearchEventsBaseBinding
    public void setViewModel(SearchEventsViewModel searchEventsViewModel) {
        // Moves the observation in slot 1 to the new model before storing it, so events from the
        // old model no longer reach onFieldChange.
        updateRegistration(1, searchEventsViewModel);
        this.mViewModel = searchEventsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // 699 is the same variable id that setVariable accepts.
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only variable id 699 is accepted; other ids return false, telling the caller the
        // variable is not part of this layout.
        if (699 == i) {
            setViewModel((SearchEventsViewModel) obj);
            return true;
        }
        return false;
    }
}
