/*
 * Binds a GoldVATNumberVM to a row holding a title and a VAT number input field. setVariable
 * stores the model and observes it in slot 0, and onFieldChange marks dirty bits. executeBindings
 * sets the title, attaches a VATNumberTextWatcher built from the model, and shows or clears the
 * input's error text. The title and watcher are refreshed only when the model is replaced or all
 * bindings are invalidated. The error is refreshed on every pass that has any bit set.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.gold.newgold.cart.models.GoldVATNumberVM;
import com.application.zomato.gold.newgold.cart.models.VATNumberTextWatcher;
import com.application.zomato.red.data.InputFieldData;
import com.google.android.material.textfield.TextInputLayout;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

import payments.zomato.PaymentsBindingAdapters;

public final class GoldVatNumberBinding extends EditorialHeaderBaseBinding {
    /**
     * Dirty bits are 1 for model replaced, 2 for property 162 changed, and 4 for a full
     * invalidate; 7 covers all three. Bit 2 alone refreshes only the error text.
     */
    public long mDirtyFlags = -1;
    @Nullable
    public GoldVATNumberVM viewModel;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final ZTextInputField vatInput;

    public GoldVatNumberBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three view slots: the root at 0, titleText at 1 and vatInput at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Receives the views mapped from the layout before the base binding is built
    private GoldVatNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText = (ZTextView) bindings[1];
        this.titleText.setTag(null);
        this.vatInput = (ZTextInputField) bindings[2];
        this.vatInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls in both mask 5 and mask 7, so a full invalidate rewrites the title, the
            // watcher and the error.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 699 is accepted and other ids return false. A non-null value of another
        // type throws ClassCastException in the cast below.
        if (699 != variableId) {
            return false;
        }
        GoldVATNumberVM newViewModel = (GoldVATNumberVM) variable;
        // Observation moves to the new model before it is stored, so later property changes from
        // it arrive at onFieldChange as slot 0; null stops observation.
        updateRegistration(0, newViewModel);
        this.viewModel = newViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((GoldVATNumberVM) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0, a whole-model change, sets bit 1 and so refreshes everything. Id 162 sets bit 2,
     * which only recomputes the error text. Any other id returns false and leaves the flags
     * unchanged.
     */
    private boolean onChangeViewModel(GoldVATNumberVM viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 162) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String viewModelVatNumberDataTitle;
        GoldVATNumberVM viewmodel;
        String viewModelVatNumberDataErrorText;
        VATNumberTextWatcher viewModelVatNumberTextWatcher;
        // Copying and clearing the flags in one locked step means a change reported during this
        // pass sets a new bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        viewmodel = (GoldVATNumberVM) this.viewModel;
        // changedFlags is non-zero whenever any of the three bits is set, and it gates the error
        // text below.
        long changedFlags = 7 & dirtyFlags;
        if (changedFlags != 0) {
            // Mask 5 is bits 4 and 1. Each such pass builds a fresh VATNumberTextWatcher wrapping
            // the model. The title falls back to an empty string when vatNumberData, its model or
            // the title is null. With a null view model, both the watcher and the title stay null.
            if ((5 & dirtyFlags) != 0 && viewmodel != null) {
                viewModelVatNumberTextWatcher = new VATNumberTextWatcher(viewmodel);
                GoldVATNumberVM.Companion.VATNumberData goldVATNumberVMVatNumberData = viewmodel.vatNumberData;
                if (goldVATNumberVMVatNumberData != null) {
                    InputFieldData model = goldVATNumberVMVatNumberData.getModel();
                    if (model != null) {
                        viewModelVatNumberDataTitle = model.getTitle();
                        if (viewModelVatNumberDataTitle == null) {
                            viewModelVatNumberDataTitle = "";
                        }
                    } else {
                        viewModelVatNumberDataTitle = "";
                    }
                } else {
                    viewModelVatNumberDataTitle = "";
                }
            } else {
                viewModelVatNumberTextWatcher = null;
                viewModelVatNumberDataTitle = null;
            }
            // The error text is taken only when vatNumberData reports current state 200. In any
            // other state, or with no data, model or error text, it is an empty string. For
            // example, state 200 with error text E yields E, while any other state with the same
            // text yields an empty string.
            if (viewmodel != null) {
                GoldVATNumberVM.Companion.VATNumberData goldVATNumberVMVatNumberData = viewmodel.vatNumberData;
                boolean isCurrentState200 = goldVATNumberVMVatNumberData != null && goldVATNumberVMVatNumberData.getCurrentState() == 200;
                viewModelVatNumberDataErrorText = "";
                if (isCurrentState200) {
                    GoldVATNumberVM.Companion.VATNumberData currentVatNumberData = viewmodel.vatNumberData;
                    if (currentVatNumberData != null) {
                        InputFieldData model = currentVatNumberData.getModel();
                        if (model != null) {
                            String errorText = model.getErrorText();
                            if (errorText != null) {
                                viewModelVatNumberDataErrorText = errorText;
                            }
                        }
                    }
                }
            } else {
                viewModelVatNumberDataErrorText = null;
            }
        } else {
            viewModelVatNumberTextWatcher = null;
            viewModelVatNumberDataTitle = null;
            viewModelVatNumberDataErrorText = null;
        }
        if ((5 & dirtyFlags) != 0) {
            PaymentsBindingAdapters.setText(this.titleText, viewModelVatNumberDataTitle, null);
            // With a null model no watcher is built, so setTextWatcher is skipped and whatever
            // watcher the field already had stays in place.
            if (this.vatInput != null && viewModelVatNumberTextWatcher != null) {
                this.vatInput.setTextWatcher(viewModelVatNumberTextWatcher);
            }
        }
        if (changedFlags != 0) {
            TextInputLayout inputLayout = this.vatInput;
            if (inputLayout != null) {
                // A null error and an empty error are both passed to setError as an empty string,
                // so clearing the model and clearing the error reach the field the same way.
                if (viewModelVatNumberDataErrorText == null || viewModelVatNumberDataErrorText.isEmpty()) {
                    inputLayout.setError("");
                } else {
                    inputLayout.setError(viewModelVatNumberDataErrorText);
                }
            }
        }
    }
}
