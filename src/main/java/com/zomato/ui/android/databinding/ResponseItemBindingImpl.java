/*
 * Binds a ResponseItemVM to a response row made of a text view, two separators, a radio group and
 * a checkbox group sharing one item list, an edit text and a submit button. setViewModel registers
 * the view model in listener slot 0, and onChangeViewModel turns each observed property change
 * into its own dirty bit. executeBindings then reads only the fields whose bits are set and pushes
 * them to the matching views. Bit 0x1 (new view model or whole-object change) and bit 0x20000
 * (invalidateAll) are in every test mask, so either one refreshes every view.
 */
package com.zomato.ui.android.databinding;

import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.buttonSet.ItemSelectionListener;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.buttonSet.ZRadioGroup;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;
import com.zomato.ui.atomiclib.atom.ZUKButton;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

import java.util.ArrayList;

public final class ResponseItemBindingImpl extends ResponseItemBinding  {

    @NonNull
    public final NitroTextView mboundView1;
    @NonNull
    public final NitroZSeparator mboundView2;
    @NonNull
    public final ZRadioGroup mboundView3;
    @NonNull
    public final ZCheckboxGroup mboundView4;
    @NonNull
    public final NitroZSeparator mboundView5;
    @NonNull
    public final ZUKButton submitButton;
    /**
     * Holds one bit per observed property, from 0x1 up to 0x8000, plus 0x20000 for a full refresh;
     * invalidateAll in the constructor overwrites the initial -1.
     */
    public long mDirtyFlags = -1L;
    public ResponseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are mapped: index 0 is the root layout, 1 to 5 are the mboundView fields in
        // order, 6 is the edit text handed to the superclass and 7 is the submit button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }
    private ResponseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ZEditTextFinal) bindings[6]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (NitroTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (NitroZSeparator) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ZRadioGroup) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ZCheckboxGroup) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (NitroZSeparator) bindings[5];
        this.mboundView5.setTag(null);
        this.submitButton = (ZUKButton) bindings[7];
        this.submitButton.setTag(null);
        this.zedittextfinal1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so earlier bits collapse into the single full-refresh
                // bit, which every mask in executeBindings includes.
                mDirtyFlags = 0x20000L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 702 is handled; any other id returns false and leaves the binding untouched.
        if (702 == variableId) {
            setViewModel((ResponseItemVM) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable ResponseItemVM ViewModel) {
        // A null view model still marks the binding dirty, and every view then falls back to the
        // defaults declared in executeBindings.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ResponseItemVM) object, fieldId);
        }
        return false;
    }
    // fieldId values are the generated BR ids of the view model's properties
    private boolean onChangeViewModel(ResponseItemVM ViewModel, int fieldId) {
        // fieldId 0 means any property may have changed, so it sets the same bit as replacing the
        // view model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 652) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 660) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 568) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 318) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 268) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 449) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 532) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 557) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 432) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 360) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 608) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 533) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // An unknown property id returns false, so no rebind follows for it.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock means changes that arrive during
            // binding set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResponseItemVM viewModel = mViewModel;
        ArrayList viewModelItems = null;
        TextWatcher viewModelTextWatcher = null;
        int viewModelMultiSelectCheckboxGroupVisibility = 0;
        int viewModelMultiSelectRadioGroupVisibility = 0;
        ItemSelectionListener viewModelItemSelectionListener = null;
        int viewModelHintVisibility = 0;
        ZCheckboxGroup.CheckboxListener viewModelCheckboxListener = null;
        String viewModelText = null;
        View.OnClickListener viewModelClickListener = null;
        int viewModelCheckedVisibility = 0;
        int viewModelVisibleVisibility = 0;
        String viewModelHint = null;
        int viewModelEnabledVisibility = 0;
        boolean viewModelSelected = false;
        int viewModelShowDividerVisibility = 0;
        boolean viewModelDismissible = false;

        // 0x3ffff covers bits 0x1 through 0x20000, which are all the bits setViewModel,
        // onChangeViewModel and invalidateAll can set. For example, a change with fieldId 652 sets
        // only 0x2; of the masks below, only 0x20003 matches, so only the text of mboundView1 is
        // read and set.
        if ((dirtyFlags & 0x3ffffL) != 0) {

                // multiSelect alone picks the visible group: true gives the checkbox group 0
                // (VISIBLE) and the radio group 8 (GONE), false the reverse, so exactly one group
                // shows.
                if ((dirtyFlags & 0x20011L) != 0) {
                        boolean viewModelMultiSelect = false;
                        if (viewModel != null) {
                            viewModelMultiSelect = viewModel.multiSelect;
                        }
                        dirtyFlags |= viewModelMultiSelect ? 0x800000L : 0x400000L;
                        viewModelMultiSelectCheckboxGroupVisibility = viewModelMultiSelect ? 0 : 8;
                        boolean viewModelSingleSelect = !viewModelMultiSelect;
                        dirtyFlags |= viewModelSingleSelect ? 0x2000000L : 0x1000000L;
                        viewModelMultiSelectRadioGroupVisibility = viewModelSingleSelect ? 0 : 8;
                }
                // Each direct field read is skipped when the view model is null, leaving the
                // defaults above: null listeners and strings, false booleans and visibility 0.
                if ((dirtyFlags & 0x20021L) != 0 && viewModel != null) {
                    viewModelItemSelectionListener = viewModel.checkboxGroup;
                }
                if ((dirtyFlags & 0x20005L) != 0 && viewModel != null) {
                    viewModelHintVisibility = viewModel.visibility;
                }
                if ((dirtyFlags & 0x28001L) != 0 && viewModel != null) {
                    viewModelDismissible = viewModel.dismissible;
                }
                if ((dirtyFlags & 0x20081L) != 0 && viewModel != null) {
                    viewModelCheckboxListener = viewModel.checkboxGroupListener;
                }
                if ((dirtyFlags & 0x20003L) != 0 && viewModel != null) {
                    viewModelText = viewModel.text;
                }
                if ((dirtyFlags & 0x20401L) != 0 && viewModel != null) {
                    viewModelHint = viewModel.hint;
                }
                // showDivider true makes separator mboundView2 VISIBLE (0), false makes it GONE
                // (8); a null view model counts as false.
                if ((dirtyFlags & 0x20009L) != 0) {
                        boolean viewModelShowDivider = false;
                        if (viewModel != null) {
                            viewModelShowDivider = viewModel.showDivider;
                        }
                        dirtyFlags |= viewModelShowDivider ? 0x80000L : 0x40000L;
                        viewModelShowDividerVisibility = viewModelShowDivider ? 0 : 8;
                }
                if ((dirtyFlags & 0x20801L) != 0 && viewModel != null) {
                    viewModelTextWatcher = viewModel.textWatcher;
                }
                // checked decides the edit text's visibility, true giving 0 and false or a null
                // view model giving 8.
                if ((dirtyFlags & 0x20201L) != 0) {
                        boolean viewModelChecked = false;
                        if (viewModel != null) {
                            viewModelChecked = viewModel.checked;
                        }
                        dirtyFlags |= viewModelChecked ? 0x200000L : 0x100000L;
                        viewModelCheckedVisibility = viewModelChecked ? 0 : 8;
                }
                // enabled decides the visibility of separator mboundView5, true giving 0 and false
                // or a null view model giving 8.
                if ((dirtyFlags & 0x20101L) != 0) {
                        boolean viewModelEnabled = false;
                        if (viewModel != null) {
                            viewModelEnabled = viewModel.enabled;
                        }
                        dirtyFlags |= viewModelEnabled ? 0x8000000L : 0x4000000L;
                        viewModelEnabledVisibility = viewModelEnabled ? 0 : 8;
                }
                if ((dirtyFlags & 0x21001L) != 0 && viewModel != null) {
                    viewModelClickListener = viewModel.clickListener;
                }
                if ((dirtyFlags & 0x20041L) != 0 && viewModel != null) {
                    viewModelItems = viewModel.items;
                }
                if ((dirtyFlags & 0x24001L) != 0 && viewModel != null) {
                    viewModelSelected = viewModel.selected;
                }
                if ((dirtyFlags & 0x22001L) != 0 && viewModel != null) {
                    // expanded is inverted into a visibility: false hides the submit button with
                    // 8. A null view model skips this and leaves 0, so the button stays visible.
                    viewModelVisibleVisibility = !viewModel.expanded ? 8 : 0;
                }
        }
        // The write phase repeats the read phase's masks, so each view is touched only when its
        // own bit, bit 0x1 or bit 0x20000 is set.
        if ((dirtyFlags & 0x20003L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelText);
        }
        if ((dirtyFlags & 0x20005L) != 0) {
            this.mboundView1.setVisibility(viewModelHintVisibility);
        }
        if ((dirtyFlags & 0x20009L) != 0) {
            this.mboundView2.setVisibility(viewModelShowDividerVisibility);
        }
        if ((dirtyFlags & 0x20011L) != 0) {
            this.mboundView3.setVisibility(viewModelMultiSelectRadioGroupVisibility);
            this.mboundView4.setVisibility(viewModelMultiSelectCheckboxGroupVisibility);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            this.mboundView3.setItemSelectionListener(viewModelItemSelectionListener);
        }
        // One items list feeds both groups, so whichever group multiSelect shows already holds the
        // current values.
        if ((dirtyFlags & 0x20041L) != 0) {
            this.mboundView3.setValuesWithNitroSidePadding(viewModelItems);
            this.mboundView4.setValuesWithNitroSidePadding(viewModelItems);
        }
        if ((dirtyFlags & 0x20081L) != 0) {
            this.mboundView4.setCheckboxListener(viewModelCheckboxListener);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            this.mboundView5.setVisibility(viewModelEnabledVisibility);
        }
        if ((dirtyFlags & 0x21001L) != 0) {
            this.submitButton.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x22001L) != 0) {
            this.submitButton.setVisibility(viewModelVisibleVisibility);
        }
        // Each submit-button property has its own bit; a change to selected sets only 0x4000 and
        // updates just the loading state.
        if ((dirtyFlags & 0x24001L) != 0) {
            this.submitButton.setLoading(viewModelSelected);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            // The button's enabled state follows dismissible, while the enabled property drives
            // the visibility of mboundView5.
            this.submitButton.setEnabled(viewModelDismissible);
        }
        if ((dirtyFlags & 0x20201L) != 0) {
            this.zedittextfinal1.setVisibility(viewModelCheckedVisibility);
        }
        if ((dirtyFlags & 0x20401L) != 0) {
            // The hint and the text watcher each have their own bit, 0x400 and 0x800, so one can
            // change without resetting the other.
            this.zedittextfinal1.setHint(viewModelHint);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
            this.zedittextfinal1.setTextWatcher(viewModelTextWatcher);
        }
    }
}
