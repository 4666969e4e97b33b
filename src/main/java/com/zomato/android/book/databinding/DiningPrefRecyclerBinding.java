/*
 * Binds a dining preference view model to a screen made of an included page header, a recycler
 * view of options and a submit button. Changes on the view model or on its header raise bits in
 * mDirtyFlags through onFieldChange, and executeBindings later reads those bits to update only the
 * views that depend on them. The constructor maps the five view slots and calls invalidateAll, so
 * the first pass refreshes every view. Until setViewModel supplies a view model, the views receive
 * null or false.
 */
package com.zomato.android.book.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.book.checkavailability.diningpref.DiningPrefViewModel;
import com.zomato.android.book.checkavailability.diningpref.recyclerview.DiningPrefItemViewModel;
import com.zomato.ui.android.databinding.PageHeaderBinding;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.atom.ZUKButton;

public final class DiningPrefRecyclerBinding extends DiningPrefBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Starts at -1 with every bit set, until the constructor's invalidateAll replaces it with 32,
     * the full-refresh bit. The other bits are 1 for the header, 2 for a new view model, 4 for the
     * adapter, 8 for the click listener and 16 for the enabled state.
     */
    public long mDirtyFlags = -1;

    public final PageHeaderBinding mboundView01;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ZUKButton submitButton;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includes = includedLayouts;
        // The page header layout is included inside view slot 1, and its binding lands in slot 4.
        includedLayouts.setIncludes(1, new String[]{"page_header_layout"}, new int[]{4}, new int[]{R.layout.page_header_layout});
    }

    public DiningPrefRecyclerBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
        // Fills five slots: 0 the root frame, 1 the linear layout, 2 the recycler, 3 the submit
        // button and 4 the included header binding.
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, null);
        ((FrameLayout) mapBindings[0]).setTag(null);
        ((LinearLayout) mapBindings[1]).setTag(null);
        PageHeaderBinding pageHeaderBinding = (PageHeaderBinding) mapBindings[4];
        this.mboundView01 = pageHeaderBinding;
        setContainedBinding(pageHeaderBinding);
        this.recyclerView = (RecyclerView) mapBindings[2];
        // Clears the layout tags that mapBindings used to locate each view.
        this.recyclerView.setTag(null);
        this.submitButton = (ZUKButton) mapBindings[3];
        this.submitButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        View.OnClickListener onClickListener;
        boolean submitEnabled = false;
        PageHeaderViewModel pageHeaderViewModel;
        DiningPrefItemViewModel diningPrefItemViewModel;
        // Takes and clears the dirty bits under the lock, so a change that arrives during this
        // pass marks bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DiningPrefViewModel diningPrefViewModel = this.mViewModel;
        // 63 covers bits 1 to 32. Each later mask is 32 (full refresh) plus 2 (new view model)
        // plus the bit of one property.
        if ((63 & dirtyFlags) != 0) {
            // 50 = 32|16|2. For example, property 606 sets 16, and 16 & 50 = 16, so the enabled
            // state is re-read. Meanwhile 16 & 42 = 0, so the click listener is left alone.
            if ((dirtyFlags & 50) == 0 || diningPrefViewModel == null) {
                submitEnabled = false;
            } else {
                submitEnabled = diningPrefViewModel.isComplete;
            }
            if ((dirtyFlags & 42) == 0 || diningPrefViewModel == null) {
                onClickListener = null;
            } else {
                onClickListener = diningPrefViewModel.doneClickListener;
            }
            if ((dirtyFlags & 38) == 0 || diningPrefViewModel == null) {
                diningPrefItemViewModel = null;
            } else {
                diningPrefItemViewModel = diningPrefViewModel.optionsAdapter;
            }
            if ((dirtyFlags & 35) != 0) {
                if (diningPrefViewModel != null) {
                    pageHeaderViewModel = diningPrefViewModel.headerViewModel;
                } else {
                    pageHeaderViewModel = null;
                }
                // Re-registering slot 0 moves the change listener onto the header object the view
                // model now holds, so that header's later changes reach
                // onChangeViewModelPageHeader.
                updateRegistration(0, pageHeaderViewModel);
            } else {
                pageHeaderViewModel = null;
            }
        } else {
            onClickListener = null;
            pageHeaderViewModel = null;
            diningPrefItemViewModel = null;
        }
        // Each view is written only when its own mask is dirty, so the null defaults from skipped
        // branches never overwrite a view whose inputs did not change.
        if ((dirtyFlags & 35) != 0) {
            this.mboundView01.setPageHeaderViewModel(pageHeaderViewModel);
        }
        if ((38 & dirtyFlags) != 0) {
            this.recyclerView.setAdapter(diningPrefItemViewModel);
        }
        if ((dirtyFlags & 42) != 0) {
            this.submitButton.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 50) != 0) {
            this.submitButton.setEnabled(submitEnabled);
        }
        // Runs the header binding after its view model was set above, so the header shows it in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.mboundView01);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // Pending if either this binding or the included header has dirty state.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 32 is part of every mask and so alone forces every
            // view update.
            this.mDirtyFlags = 32L;
        }
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the header view model and slot 1 the dining view model, matching the
        // updateRegistration calls. Any other slot returns false.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            return onChangeViewModel((DiningPrefViewModel) obj, i2);
        }
        return onChangeViewModelPageHeader((PageHeaderViewModel) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header observes the same lifecycle.
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 702 is handled; any other id returns false.
        if (702 != i) {
            return false;
        }
        setViewModel((DiningPrefViewModel) obj);
        return true;
    }

    @Override // com.zomato.android.book.databinding.DiningPrefBinding
    public final void setViewModel(DiningPrefViewModel diningPrefViewModel) {
        // Moves the slot-1 listener to the new view model before storing it.
        updateRegistration(1, diningPrefViewModel);
        this.mViewModel = diningPrefViewModel;
        synchronized (this) {
            // Bit 2 is in every mask, so a new view model refreshes all views.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    private boolean onChangeViewModel(DiningPrefViewModel diningPrefViewModel, int i) {
        // Id 0 means the whole object changed, so bit 2 redoes everything derived from the view
        // model. Each other listed property id sets one view's bit, and unknown ids return false.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i == 367) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == 480) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i == 605) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i == 606) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelPageHeader(PageHeaderViewModel pageHeaderViewModel, int i) {
        // Only a whole-object change (id 0) of the header is handled; it shares bit 1 with the
        // view model's property 367.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
