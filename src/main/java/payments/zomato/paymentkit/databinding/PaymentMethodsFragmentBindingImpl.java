/*
 * Drives the payment options empty-state view from two LiveData values of PaymentOptionsViewModel.
 * mDirtyFlags bits mark changes: 0x1 error visibility, 0x2 loader flag, 0x4 a new view model, 0x8
 * a full invalidation. setViewModel and the LiveData callbacks set bits and request a rebind;
 * executeBindings takes and clears them, re-registers both observers and applies visibility and
 * loader state to noContentView.
 */
package payments.zomato.paymentkit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;

import payments.zomato.molecules.MoleculeBindingAdapters;
import payments.zomato.molecules.PaymentsNoContentView;
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsViewModel;

public final class PaymentMethodsFragmentBindingImpl extends PaymentMethodsFragmentBinding {
    public long mDirtyFlags = -1L;
    /**
     * Ids 2 to 9 (toolbar, back button, titles, separator, banner parts) resolve into array slots
     * but are not kept as fields; only the options list in slot 10 reaches the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.billTotalToolBar, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.page_title, 4);
        sViewsWithIds.put(R.id.page_subtitle, 5);
        sViewsWithIds.put(R.id.separator, 6);
        sViewsWithIds.put(R.id.banner_container, 7);
        sViewsWithIds.put(R.id.banner_icon, 8);
        sViewsWithIds.put(R.id.banner_body, 9);
        sViewsWithIds.put(R.id.payment_options_list, 10);
    }

    public PaymentMethodsFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves 11 slots: 0 the root layout, 1 the empty-state view, 2 to 10 through
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private PaymentMethodsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[10]
                , (PaymentsNoContentView) bindings[1]
                );
        // Clears the tags mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.noContentView.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Right after construction the flags are 8; 8 & 0xd and 8 & 0xe are both non-zero, so
            // the first pass reads error visibility and the loader flag.
            this.mDirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 699 is accepted; other ids return false.
        if (699 == variableId) {
            setViewModel((PaymentOptionsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(PaymentOptionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is inside both masks, so a new model re-registers both observers and refreshes
            // both outputs.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the error visibility LiveData and 1 the loader flag, matching the ids
        // passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingInitialStateLiveData((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingMainStateLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means that every property of the observed object changed
    private boolean onChangeViewModelLoadingInitialStateLiveData(LiveData<Boolean> ViewModelLoadingInitialStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingMainStateLiveData(LiveData<Boolean> ViewModelLoadingMainStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PaymentOptionsViewModel viewModel = this.mViewModel;
        int loaderState = 0;
        int noContentVisibility;

        if ((dirtyFlags & 0xfL) != 0L) {
            Boolean mainStateValue = null;
            // 0xd is 0x1, 0x4 and 0x8, so this part runs on an error visibility change, a new
            // model or a full invalidation.
            long initialStateDirtyFlags = dirtyFlags & 0xdL;
            if (initialStateDirtyFlags != 0L) {
                LiveData loadingInitialStateLiveData;
                if (viewModel != null) {
                    loadingInitialStateLiveData = viewModel.getErrorVisible();
                } else {
                    loadingInitialStateLiveData = null;
                }
                // Registering slot 0 routes later changes of this LiveData to onFieldChange(0,
                // ...); passing null drops the previous observer.
                updateLiveDataRegistration(0, loadingInitialStateLiveData);
                Boolean initialStateValue;
                if (loadingInitialStateLiveData != null) {
                    initialStateValue = (Boolean) loadingInitialStateLiveData.getValue();
                } else {
                    initialStateValue = null;
                }
                // A null model, LiveData or value counts as false, which hides the empty-state
                // view.
                boolean isInitialStateSet = initialStateValue != null ? initialStateValue : false;
                if (initialStateDirtyFlags != 0L) {
                    dirtyFlags |= isInitialStateSet ? 0x80L : 0x40L;
                }
                noContentVisibility = isInitialStateSet ? View.VISIBLE : View.GONE;
            } else {
                noContentVisibility = View.VISIBLE;
            }

            // 0xe is 0x2, 0x4 and 0x8, so this part runs on a loader flag change, a new model or a
            // full invalidation.
            long mainStateDirtyFlags = dirtyFlags & 0xeL;
            if (mainStateDirtyFlags != 0L) {
                LiveData loadingMainState;
                if (viewModel != null) {
                    loadingMainState = viewModel.getLoaderFlag();
                } else {
                    loadingMainState = null;
                }
                updateLiveDataRegistration(1, loadingMainState);
                if (loadingMainState != null) {
                    mainStateValue = (Boolean) loadingMainState.getValue();
                }
                boolean isLoading = mainStateValue != null && mainStateValue;
                if (mainStateDirtyFlags != 0L) {
                    dirtyFlags |= isLoading ? 0x20L : 0x10L;
                }
                // Loader state 1 means loading and 2 not loading; the initial 0 is never applied
                // because the check below uses this block's 0xe mask.
                loaderState = isLoading ? 1 : 2;
            }
        } else {
            noContentVisibility = View.VISIBLE;
        }

        // With only 0x2 dirty, 0x2 & 0xd is 0, so the VISIBLE placeholder is not applied and only
        // the loader state is pushed.
        if ((dirtyFlags & 0xdL) != 0) {
            this.noContentView.setVisibility(noContentVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            MoleculeBindingAdapters.setLoaderState(this.noContentView, loaderState);
        }
    }
}
