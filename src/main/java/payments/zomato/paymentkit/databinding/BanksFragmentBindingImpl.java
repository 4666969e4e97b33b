/*
 * Drives the bank list's empty-state view from two LiveData values of BankOptionsViewModel. Bits
 * in mDirtyFlags record what changed: 0x1 retry visibility, 0x2 loading state, 0x4 a new view
 * model, 0x8 a full invalidation. setViewModel and the LiveData callbacks set bits and request a
 * rebind; executeBindings later takes and clears them, re-registers the observers and pushes
 * visibility and loader state onto noContentView.
 */
package payments.zomato.paymentkit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;

import payments.zomato.molecules.MoleculeBindingAdapters;
import payments.zomato.molecules.PaymentsNoContentView;
import payments.zomato.paymentkit.banksv2.BankOptionsViewModel;

public final class BanksFragmentBindingImpl extends BanksFragmentBinding {
    public long mDirtyFlags = -1L;
    /**
     * Maps ids of views with no binding expressions to their slots in the mapBindings array: the
     * search view to 2 and the list to 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bank_search, 2);
        sViewsWithIds.put(R.id.banks_view_data, 3);
    }

    public BanksFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves 4 slots: 0 the root layout, 1 the empty-state view, 2 and 3 through
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BanksFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0]
                , (SearchView) bindings[2]
                , (RecyclerView) bindings[3]
                , (PaymentsNoContentView) bindings[1]);
        // Clears the tags mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.noContentView.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both masks 0xd and 0xe, so a full invalidation refreshes visibility
            // and loader state together.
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
        // Only variable id 699 is accepted; any other id returns false so the caller knows nothing
        // was applied.
        if (699 == variableId) {
            setViewModel((BankOptionsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(BankOptionsViewModel ViewModel) {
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
        // Local field 0 is the retry visibility LiveData and 1 the loading state, matching the ids
        // given to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingMainStateLiveData((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingState((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means that every property of the observed object changed
    private boolean onChangeViewModelLoadingMainStateLiveData(LiveData<Boolean> ViewModelLoadingMainStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingState(LiveData<Boolean> ViewModelLoadingState, int fieldId) {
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
        BankOptionsViewModel viewModel = this.mViewModel;
        int loaderState = 0;
        int noContentVisibility;

        if ((dirtyFlags & 0xfL) != 0L) {
            Boolean loadingStateValue = null;
            // 0xd is 0x1, 0x4 and 0x8, so this part runs when retry visibility changed, the model
            // changed, or everything was invalidated.
            long mainStateDirtyFlags = dirtyFlags & 0xdL;
            if (mainStateDirtyFlags != 0L) {
                LiveData loadingMainStateLiveData;
                if (viewModel != null) {
                    loadingMainStateLiveData = viewModel.getRetryVisibility();
                } else {
                    loadingMainStateLiveData = null;
                }
                // Registering slot 0 routes later changes of this LiveData to onFieldChange(0,
                // ...); passing null drops the previous observer.
                updateLiveDataRegistration(0, loadingMainStateLiveData);
                Boolean mainStateValue;
                if (loadingMainStateLiveData != null) {
                    mainStateValue = (Boolean) loadingMainStateLiveData.getValue();
                } else {
                    mainStateValue = null;
                }
                // A null model, LiveData or value counts as false, which hides the empty-state
                // view.
                boolean isMainStateSet = mainStateValue != null ? mainStateValue : false;
                if (mainStateDirtyFlags != 0L) {
                    dirtyFlags |= isMainStateSet ? 0x20L : 0x10L;
                }
                noContentVisibility = isMainStateSet ? View.VISIBLE : View.GONE;
            } else {
                noContentVisibility = View.VISIBLE;
            }

            // 0xe is 0x2, 0x4 and 0x8, so this part runs on a loading change, a new model or a
            // full invalidation.
            long stateDirtyFlags = dirtyFlags & 0xeL;
            if (stateDirtyFlags != 0L) {
                LiveData loadingStateLiveData;
                if (viewModel != null) {
                    loadingStateLiveData = viewModel.getLoadingState();
                } else {
                    loadingStateLiveData = null;
                }
                updateLiveDataRegistration(1, loadingStateLiveData);
                if (loadingStateLiveData != null) {
                    loadingStateValue = (Boolean) loadingStateLiveData.getValue();
                }
                boolean isLoading = loadingStateValue != null && loadingStateValue;
                if (stateDirtyFlags != 0L) {
                    dirtyFlags |= isLoading ? 0x80L : 0x40L;
                }
                // Loader state 1 means loading and 2 not loading; the initial 0 is never applied
                // because the check below uses this block's 0xe mask.
                loaderState = isLoading ? 1 : 2;
            }
        } else {
            noContentVisibility = View.VISIBLE;
        }

        // With only 0x2 dirty, 0x2 & 0xd is 0, so the VISIBLE placeholder from the skipped branch
        // is not applied and visibility stays as it was.
        if ((dirtyFlags & 0xdL) != 0) {
            this.noContentView.setVisibility(noContentVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            MoleculeBindingAdapters.setLoaderState(this.noContentView, loaderState);
        }
    }
}
