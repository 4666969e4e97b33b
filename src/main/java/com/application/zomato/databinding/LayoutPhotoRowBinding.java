/*
 * Binds an ExpertDetailViewModel to a ZPhotoRow. The view model is stored and observed as local
 * field 0, and its property notifications set dirty bits. executeBindings reads the photo click
 * listener and the photo row's count and details, then passes them to the row. The listener and
 * the photos are tracked by separate masks, so a change to one does not rebind the other. The
 * dirty bits are only read or changed inside synchronized(this).
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.expertDetail.model.ZPhotoRowData;
import com.application.zomato.user.expertDetail.viewModel.ExpertDetailViewModel;
import com.zomato.ui.android.collectionViews.ZPhotoRow;
import com.zomato.zdatakit.interfaces.ThumbnailBinder;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.List;

public final class LayoutPhotoRowBinding extends ExpertDetailBinding {

    @NonNull
    public final ZPhotoRow photoRow;

    /**
     * Pending-change bits: 0x1 means the view model was replaced or all its properties changed,
     * 0x2 is BR 251, 0x4 is BR 383, 0x8 is BR 381, and 0x10 is a full rebind. The constructor's
     * invalidateAll replaces the initial -1 with 0x10.
     */
    public long mDirtyFlags = -1L;
    public LayoutPhotoRowBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private LayoutPhotoRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.photoRow = (ZPhotoRow) bindings[0];
        this.photoRow.setTag(null);
        setRootTag(root);
        // Called last so that the first pass, with 0x10 set, binds both the listener and the
        // photos.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 is enough, since it is included in both masks that
                // executeBindings tests.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 699 is the only variable id accepted here; any other id returns false.
            if (699 == variableId) {
                setExpertViewModel((ExpertDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setExpertViewModel(ExpertDetailViewModel ExpertViewModel) {
        // Moves observed slot 0 to the new view model, so only its notifications reach
        // onChangeExpertViewModel.
        updateRegistration(0, ExpertViewModel);
        this.viewModel = ExpertViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeExpertViewModel((ExpertDetailViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are the BR ids of the observed view model properties
    private boolean onChangeExpertViewModel(ExpertDetailViewModel ExpertViewModel, int fieldId) {
        // fieldId 0 (all properties) sets 0x1, the same bit a new view model sets. BR 251 affects
        // only the click listener, 383 and 381 affect only the photos, and any other id returns
        // false with no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 251) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 383) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 381) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int expertViewModelPhotoCount = 0;
        List<ZPhotoDetails> expertViewModelPhotoDetails = null;
        ThumbnailBinder expertViewModelPhotoClickListener = null;
        ExpertDetailViewModel expertViewModel = viewModel;

        // 0x1f covers all five bits; when none is set, the view model is not read.
        if ((dirtyFlags & 0x1fL) != 0) {



                // Example: a BR 251 notification sets 0x2. 0x2 & 0x13 is nonzero and 0x2 & 0x1d is
                // zero, so only setOnImageClickListener runs.
                if ((dirtyFlags & 0x13L) != 0 && expertViewModel != null) {
                        // read expertViewModel.photoClickListener
                        expertViewModelPhotoClickListener = expertViewModel.photoClickListener;
                }
                // When photoRow is null, the count stays 0 and the details stay null, and
                // bindPhotos is still called with those values.
                if ((dirtyFlags & 0x1dL) != 0 && expertViewModel != null) {
                        ZPhotoRowData expertViewModelPhotoRow = expertViewModel.photoRow;
                        if (expertViewModelPhotoRow != null) {
                            // read expertViewModel.photoRow.photoCount
                            expertViewModelPhotoCount = expertViewModelPhotoRow.photoCount;
                        }

                            if (expertViewModelPhotoRow != null) {
                                // read expertViewModel.photoRow.photoDetails
                                expertViewModelPhotoDetails = expertViewModelPhotoRow.photoDetails;
                            }
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.photoRow.setOnImageClickListener(expertViewModelPhotoClickListener);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // The list and the count are always passed together, so the row gets both from the
            // same photoRow read.
            this.photoRow.bindPhotos(expertViewModelPhotoDetails, expertViewModelPhotoCount);
        }
    }
}
