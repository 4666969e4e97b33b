/*
 * Binds a place-search layout with a map pin area to a SearchPlaceViewModel, including an included
 * page header whose binding receives the model's header view model. setViewModel or setVariable
 * stores the model and observes it in slot 1, and the header model is observed in slot 0; change
 * events reach onFieldChange, which turns each property id into bits of mDirtyFlags.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * mask intersects them. Bit 65536, set by invalidateAll, is part of every mask, so a full
 * invalidation refreshes every view.
 */
package com.application.zomato.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.activities.searchplace.SearchPlaceViewModel;
import com.application.zomato.activities.searchplace.recyclerview.SearchPlaceAdapter;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.android.databinding.PageHeaderBinding;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.atom.ZUKButton;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public final class PinMapSearchPlaceBinding extends SearchPlaceLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 65536 before any binding
     * pass runs.
     */
    public long mDirtyFlags = -1;
    /**
     * Binding of the included header layout, taken from slot 9; executeBindings pushes the header
     * model into it.
     */
    public final PageHeaderBinding mboundView10;
    @NonNull
    public final RecyclerView mboundView3;
    @NonNull
    public final FrameLayout mboundView5;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = includedLayouts;
        // Slot 1 (the LinearLayout) includes page_header_layout, and that include's binding is
        // placed at slot 9 of the 13-slot array.
        includedLayouts.setIncludes(1, new String[]{"page_header_layout"}, new int[]{9}, new int[]{R.layout.page_header_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views found by id rather than by binding tag land in slots 10 to 12.
        sparseIntArray.put(R.id.pin_map_map_desc_container, 10);
        sparseIntArray.put(R.id.pin_map_map_desc, 11);
        sparseIntArray.put(R.id.pin_map_pin, 12);
    }

    public PinMapSearchPlaceBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and fills 13 slots with the tagged views, the
        // include's binding and the id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private PinMapSearchPlaceBinding(DataBindingComponent bindingComponent, View view, Object[] mapBindings) {
        super(bindingComponent, view, (FrameLayout) mapBindings[4], (NoContentView) mapBindings[6], (ZProgressView) mapBindings[7], (SecondarySearchEditText) mapBindings[2], (ZUKButton) mapBindings[8]);
        NitroTextView mapDescView = (NitroTextView) mapBindings[11];
        LinearLayout mapDescContainer = (LinearLayout) mapBindings[10];
        ZImageView pinView = (ZImageView) mapBindings[12];
        ((FrameLayout) mapBindings[4]).setTag(null);
        ((FrameLayout) mapBindings[0]).setTag(null);
        ((LinearLayout) mapBindings[1]).setTag(null);
        PageHeaderBinding pageHeaderBinding = (PageHeaderBinding) mapBindings[9];
        this.mboundView10 = pageHeaderBinding;
        // Registering the include as a contained binding ties its rebinds to this binding.
        setContainedBinding(pageHeaderBinding);
        RecyclerView recyclerView = (RecyclerView) mapBindings[3];
        this.mboundView3 = recyclerView;
        // Each bound view's tag is reset to null once mapBindings has read it.
        recyclerView.setTag(null);
        FrameLayout frameLayout = (FrameLayout) mapBindings[5];
        this.mboundView5 = frameLayout;
        frameLayout.setTag(null);
        this.noContentView.setTag(null);
        this.progressView.setTag(null);
        this.searchEditText.setTag(null);
        this.submitButton.setTag(null);
        // Attaches this binding to the root view, so DataBindingUtil.getBinding on that view
        // returns it.
        setRootTag(view);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override // com.application.zomato.databinding.SearchPlaceLayoutBinding
    public void setViewModel(SearchPlaceViewModel viewModel) {
        // Slot 1 now observes the new model in place of any previous one, so its property changes
        // reach onFieldChange with localFieldId 1.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is in every mask in executeBindings, so a new model refreshes every view and
            // re-reads the header model.
            this.mDirtyFlags |= 2;
        }
        // 702 is the same variable id that setVariable accepts.
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        int progressVisibility;
        int containerVisibility;
        String hint;
        int overlayVisibility;
        TextWatcher textWatcher;
        View.OnTouchListener onTouchListener;
        boolean inputActive;
        SearchPlaceAdapter universalAdapter;
        View.OnClickListener onClickListener;
        PageHeaderViewModel pageHeaderViewModel;
        int submitButtonVisibility;
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchPlaceViewModel viewModel = this.viewModel;
        // 131071 covers bits 0 through 16, so this branch runs whenever anything is dirty.
        if ((131071 & dirtyFlags) != 0) {
            submitButtonVisibility = 8;
            // Each mask is 65536 | 2 | one property bit; for example 67586 = 65536 + 2048 + 2, and
            // bit 2048 is set by property ids 411 and 183. The result is 0 (VISIBLE) when the mask
            // misses, the model is null or loading is true, and 8 (GONE) only when loading is
            // false.
            progressVisibility = ((dirtyFlags & 67586) == 0 || viewModel == null || viewModel.loading) ? 0 : 8;
            // Visible while searching or with no model; bit 128 comes from property ids 298 and
            // 299.
            containerVisibility = ((dirtyFlags & 65666) == 0 || viewModel == null || viewModel.searching) ? 0 : 8;
            hint = ((dirtyFlags & 65554) == 0 || viewModel == null) ? null : viewModel.hintText;
            overlayVisibility = ((dirtyFlags & 65794) == 0 || viewModel == null || viewModel.loading) ? 0 : 8;
            textWatcher = ((dirtyFlags & 65542) == 0 || viewModel == null) ? null : viewModel.searchTextWatcher;
            onTouchListener = ((dirtyFlags & 65602) == 0 || viewModel == null) ? null : viewModel.touchListener;
            // Stays false unless its bit is dirty and a model exists.
            inputActive = (dirtyFlags & 65546) != 0 && viewModel != null && viewModel.inputActive;
            universalAdapter = ((dirtyFlags & 65570) == 0 || viewModel == null) ? null : viewModel.locationList;
            onClickListener = ((dirtyFlags & 69634) == 0 || viewModel == null) ? null : viewModel.clickListener;
            // Starts at GONE and becomes VISIBLE under the same conditions as containerVisibility,
            // but through bit 8192, which property ids 82 and 299 set; id 299 sets 8320 = 8192 +
            // 128, so it refreshes the container and the button together.
            if ((dirtyFlags & 73730) == 0 || viewModel == null || viewModel.searching) {
                submitButtonVisibility = 0;
            }
            // Bit 1 (header change or property id 367) or bit 2 re-reads the header model, and
            // updateRegistration moves slot 0's observation to it so later header changes arrive
            // as localFieldId 0.
            if ((dirtyFlags & 65539) != 0) {
                pageHeaderViewModel = viewModel != null ? viewModel.headerViewModel : null;
                updateRegistration(0, pageHeaderViewModel);
            } else {
                pageHeaderViewModel = null;
            }
        } else {
            // Nothing is dirty: defaults are set, and every mask check below fails, so no view is
            // touched.
            pageHeaderViewModel = null;
            progressVisibility = 0;
            containerVisibility = 0;
            submitButtonVisibility = 0;
            hint = null;
            onTouchListener = null;
            inputActive = false;
            overlayVisibility = 0;
            textWatcher = null;
            universalAdapter = null;
            onClickListener = null;
        }
        if ((dirtyFlags & 65666) != 0) {
            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 65539) != 0) {
            this.mboundView10.setViewModel(pageHeaderViewModel);
        }
        if ((dirtyFlags & 65570) != 0) {
            this.mboundView3.setAdapter(universalAdapter);
        }
        if ((dirtyFlags & 65602) != 0) {
            RecyclerView recyclerView = this.mboundView3;
            // A null listener is skipped, so a listener set by an earlier pass stays attached.
            if (recyclerView != null && onTouchListener != null) {
                recyclerView.setOnTouchListener(onTouchListener);
            }
        }
        if ((dirtyFlags & 65794) != 0) {
            this.mboundView5.setVisibility(overlayVisibility);
        }
        if ((dirtyFlags & 66050) != 0) {
            // This call and the one below use constants, so they only reset the no-content view on
            // a new model, on invalidation or when their own bits (512 and 1024) are set.
            this.noContentView.setOnRefreshListener(null);
        }
        if ((dirtyFlags & 66562) != 0) {
            NoContentView.setShowNoContent(this.noContentView, false);
        }
        if ((dirtyFlags & 67586) != 0) {
            this.progressView.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 65542) != 0) {
            // searchEditText is a SecondarySearchEditText used here as a ZEditTextFinal; the
            // watcher is stored with its enabled flag switched on, even when the watcher is null.
            ZEditTextFinal editText = this.searchEditText;
            editText.textWatcher = textWatcher;
            editText.textWatcherEnabled = true;
        }
        if ((dirtyFlags & 65546) != 0) {
            ZEditTextFinal editText = this.searchEditText;
            // With a null model inputActive is false, so the field is deactivated.
            if (inputActive) {
                editText.activate();
            } else {
                editText.deactivate();
            }
        }
        if ((dirtyFlags & 65554) != 0) {
            this.searchEditText.setHint(hint);
        }
        if ((dirtyFlags & 69634) != 0) {
            this.submitButton.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 73730) != 0) {
            this.submitButton.setVisibility(submitButtonVisibility);
        }
        // Runs the included header's pending bindings after its model was set above, on every
        // pass, even when nothing here was dirty.
        ViewDataBinding.executeBindingsOn(this.mboundView10);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts too, so callers waiting for a settled layout
        // also wait for it.
        return this.mboundView10.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting with 65536 is enough because that bit is part of every mask in
            // executeBindings.
            this.mDirtyFlags = 65536;
        }
        this.mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the header model and slot 1 the screen model; returning true makes the base
        // class schedule a rebind.
        if (localFieldId == 0) {
            return onChangeViewModelHeader((PageHeaderViewModel) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModel((SearchPlaceViewModel) object, fieldId);
    }

    private boolean onChangeViewModelHeader(PageHeaderViewModel pageHeaderViewModel, int fieldId) {
        // Only the whole-object notification (id 0) is handled; it sets bit 1, so executeBindings
        // pushes the header model into the include again.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModel(SearchPlaceViewModel viewModel, int fieldId) {
        // Maps each property id to the dirty bits of the views that read it; ids 299, 547 and 183
        // set two bits each, for example 547 sets 1280 = 1024 + 256, refreshing both the
        // no-content state and the overlay. Unknown ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 367) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 489) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 561) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 485) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 480) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 481) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 299) {
            synchronized (this) {
                this.mDirtyFlags |= 8320;
            }
            return true;
        } else if (fieldId == 298) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 547) {
            synchronized (this) {
                this.mDirtyFlags |= 1280;
            }
            return true;
        } else if (fieldId == 326) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 183) {
            synchronized (this) {
                this.mDirtyFlags |= 2304;
            }
            return true;
        } else if (fieldId == 353) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 411) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        } else if (fieldId == 70) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        } else if (fieldId != 82) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included header binding observes with the same lifecycle.
        this.mboundView10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 702 is accepted; the cast throws ClassCastException for a value of
        // another type.
        if (702 != variableId) {
            return false;
        }
        setViewModel((SearchPlaceViewModel) value);
        return true;
    }
}
