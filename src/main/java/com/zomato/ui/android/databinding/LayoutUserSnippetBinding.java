/*
 * Binds a UserSnippetViewModel to one NitroUserSnippet by handing it the whole view model plus two
 * listeners built around it. setViewModel and property notifications set dirty bits, and
 * requestRebind schedules executeBindings. executeBindings takes and clears those bits and pushes
 * only the pieces whose masks they hit. The view model is observed through slot 0, so its property
 * changes arrive at onFieldChange.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.tabbed.home.NcvRefreshClickListener;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;

/**
 * Generated binding of layout_user_snippet (the user row of an expert's page): the same single
 * NitroUserSnippet root and bindings as nitro_user_snippet's UserSnippetBindingImpl.
 * Binds a UserSnippetViewModel to the user snippet. Bits: 0x1 means the view model was replaced or
 * notified as a whole, 0x2 is field 678, 0x4 is field 576, and 0x8 is a full invalidation.
 */
public final class LayoutUserSnippetBinding extends UserSnippetBinding {

    public long mDirtyFlags;

    public LayoutUserSnippetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one tagged view from the root, and index 0 of the result is the
        // NitroUserSnippet passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private LayoutUserSnippetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (NitroUserSnippet) bindings[0]
            );
        // -1 marks every bit dirty until invalidateAll narrows it to the full-invalidation bit
        // 0x8.
        this.mDirtyFlags = -1L;
        this.userSnippet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 699 is taken; any other id leaves the binding untouched and returns
        // false.
        if (699 == variableId) {
            setViewModel((UserSnippetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable UserSnippetViewModel ViewModel) {
        // Slot 0 starts observing the new view model, so its later property changes reach
        // onFieldChange. Bit 0x1 then reruns every group in executeBindings.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return onChangeViewModel((UserSnippetViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 is a change to the whole object. Any id other than 0, 678 and 576 returns false and
     * schedules nothing.
     */
    private boolean onChangeViewModel(UserSnippetViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 678) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 576) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
                // The bits are copied and cleared under the lock, so a change arriving mid-bind
                // sets fresh bits for the next pass instead of being lost.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
        NcvRefreshClickListener viewModelSnippetClickListener = null;
        androidx.camera.camera2.internal.i0 viewModelFollowButtonClickInterface = null;
        UserSnippetViewModel viewModel = this.viewModel;

        // 0xd covers 0x1, 0x4 and 0x8. For example, a notify of field 576 sets 0x4, so the snippet
        // click listener is rebuilt and set again while the follow interface and the snippet data
        // stay as they are.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel::snippetClickListener
                    viewModelSnippetClickListener = new NcvRefreshClickListener(viewModel, 11);
                }
        }
        // 0xb covers 0x1, 0x2 and 0x8, so field 678 rebuilds only the follow-button interface.
        // With a null view model both listeners stay null and are set that way, clearing any
        // earlier ones.
        if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel::followButtonClickInterface
                    viewModelFollowButtonClickInterface = new androidx.camera.camera2.internal.i0(viewModel, 24);
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.userSnippet.setFollowButtonClickInterface(viewModelFollowButtonClickInterface);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Only a new view model or a full invalidation (mask 0x9) hands the whole view model
            // to the snippet again.
            this.userSnippet.setCompleteSnippetData(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.userSnippet.setSnippetClickListener(viewModelSnippetClickListener);
        }
    }
}
