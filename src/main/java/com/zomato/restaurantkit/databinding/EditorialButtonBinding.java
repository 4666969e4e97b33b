/*
 * Binds an EditorialButtonViewModel, held in the superclass's data field, to a single ZUKButton.
 * The button's title and gradient colour come from the model's EditorialButtonData, and a click
 * listener is attached during the initial pass. setVariable with id 702 stores the model,
 * registers it for change events and sets dirty bit 1; invalidateAll sets bit 2. executeBindings
 * reads and clears the bits under the lock and applies only the parts whose bits are set.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.databinding.EditorialHeaderBaseBinding;
import com.zomato.restaurantkit.generated.callback.OnClickListener;
import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.EditorialButtonData;
import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm.EditorialButtonViewModel;
import com.zomato.ui.atomiclib.atom.ZUKButton;

public final class EditorialButtonBinding extends EditorialHeaderBaseBinding implements OnClickListener.ClickCallback {
    /**
     * The single listener, created in the constructor with source id 1, which routes clicks to
     * _internalCallbackOnClick.
     */
    public final OnClickListener mCallback24;
    /**
     * Bit 1 means the view model changed and bit 2 means invalidateAll; the field starts at -1
     * until the constructor's invalidateAll sets 2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ZUKButton mboundView0;

    public EditorialButtonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private EditorialButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used by the view model in setVariable.
        super(bindingComponent, root, 1);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView0 = (ZUKButton) bindings[1];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.mCallback24 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Receives clicks from mCallback24 and reads the view model from data at click time rather
     * than at bind time.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        EditorialButtonViewModel viewModel = (EditorialButtonViewModel) this.data;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.getClass();
        }

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        EditorialButtonViewModel viewModel = (EditorialButtonViewModel) this.data;
        EditorialButtonData viewModelData = null;
        int gradientColor = 0;
        String title = null;
        // Mask 3 covers both bits. With a null model this block is skipped, so the button gets
        // gradient 0 and a null title; with a model whose text is null, the title becomes "".
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            viewModelData = viewModel.data;
            // ACCEPT maps to gradient 0 and REJECT to 2; any other type, a null type or null data
            // gives 5. For example, data with type REJECT and text "No" binds gradient 2 and title
            // "No".
            if (viewModelData != null && viewModelData.type == EditorialButtonData.EditorialButtonType.ACCEPT) {
                gradientColor = 0;
            } else if (viewModelData != null && viewModelData.type == EditorialButtonData.EditorialButtonType.REJECT) {
                gradientColor = 2;
            } else {
                gradientColor = 5;
            }

            if (viewModelData != null) {
                title = viewModelData.text;
            }

            if (title == null) {
                title = "";
            }
        }

        // The listener is set only when bit 2 is present, which happens after invalidateAll, not
        // on ordinary model changes.
        if ((dirtyFlags & 2L) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback24);
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.mboundView0.setGradientColor(gradientColor);
            this.mboundView0.setTitle(title);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces pending bits; because 2 is inside mask 3, the next pass sets
            // the listener, the colour and the title.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        } else {
            EditorialButtonViewModel viewModel = (EditorialButtonViewModel) object;
            // Only fieldId 0, a change to the whole object, triggers a rebind; other property ids
            // are ignored.
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (702 == variableId) {
            EditorialButtonViewModel buttonViewModel = (EditorialButtonViewModel) variable;
            // Slot 0 matches onFieldChange's localFieldId 0, so later change notifications from
            // this model mark bit 1.
            this.updateRegistration(0, buttonViewModel);
            this.data = buttonViewModel;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }

            this.notifyPropertyChanged(702);
            super.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
