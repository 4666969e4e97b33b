/*
 * Concrete binding that fills an icon-plus-label row from an IconLabelViewModel. setViewModel and
 * the view model's change callbacks set bits in mDirtyFlags. executeBindings then takes a snapshot
 * of those bits, computes the label text, the icon glyph code and the icon colour from
 * viewModel.iconLabelModel, and writes them to the two views. Every dirty bit falls under the 0x7
 * mask, so any change rewrites the text and the colour.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.restaurantkit.newRestaurant.v14respage.models.IconLabelModel;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.IconLabelViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.text.ZTextData;

public final class ItemIconLabelChildLayoutBinding extends IconLabelChildBinding {

    // Bit 0: view model replaced, bit 1: its field 237 changed, bit 2: full rebind.
    public long mDirtyFlags = -1L;

    public ItemIconLabelChildLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root LinearLayout, 1 is the icon and 2 is the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemIconLabelChildLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ZIconFontTextView) bindings[1], (ZTextView) bindings[2]);
        // The tags used to find the bound views are cleared once the views have been mapped.
        this.icon.setTag(null);
        this.label.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit set, so the first pending binding pass fills every view.
        invalidateAll();
    }

    @Override
    public void setViewModel(IconLabelViewModel viewModel) {
        // Watches the view model in local slot 0. Its change events come back through
        // onFieldChange case 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 129 is the same id that setVariable routes to this method.
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites rather than ORs. Every bit lies under the 0x7 mask, so no pending
                // work is lost.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 129, leaving the binding unchanged.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
        default: 
            variableSet = false;
            break;
        case 129 :
            setViewModel((IconLabelViewModel) variable);
            break;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so events from any other slot are ignored.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((IconLabelViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(IconLabelViewModel ViewModel, int fieldId) {
        // Field id 0 signals that the whole object changed and is treated like a replaced view
        // model. Field 237 sets only bit 1. Both return true, which tells the framework a rebind
        // is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        ZTextData textDataValue = null;
        String textViewValue = null;
        ColorData iconValueColor = null;
        synchronized(this) {
            // The bits are read and cleared under the lock. A change that arrives during binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IconLabelViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {
                // Text is computed for any of bits 0, 1 or 2, and applied below with the same mask.
                if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
                    // Falls back to the plain text when the model has no title
                    IconLabelModel viewModelModel = viewModel.iconLabelModel;
                    TextData title;
                    // Example: a model with title null and text "Open now" produces a TextData
                    // built from "Open now". With no model at all, the TextData is built from
                    // null.
                    if (viewModelModel == null || (title = viewModelModel.getTitle()) == null) {
                        IconLabelModel fallbackModel = viewModel.iconLabelModel;
                        title = new TextData(fallbackModel != null ? fallbackModel.getText() : null);
                    }
                    // The first and third arguments are passed through to ZTextData unchanged.
                    textDataValue = ZTextData.Companion.fromTextData(23, title, Integer.MIN_VALUE);

                    IconLabelModel iconModel = viewModel.iconLabelModel;
                    IconData prefixIcon = iconModel != null ? iconModel.getPrefixIcon() : null;
                    if (prefixIcon != null) {
                        // Stays null when there is no prefix icon, so the icon view is then given
                        // null text.
                        textViewValue = prefixIcon.getCode();
                    }
                }

                // When viewModel is null, all three values stay null and the views below are
                // written with nulls.
                if (viewModel != null) {
                    IconLabelModel colorModel = viewModel.iconLabelModel;
                    IconData colorIcon = colorModel != null ? colorModel.getPrefixIcon() : null;
                    if (colorIcon != null) {
                        iconValueColor = colorIcon.getColor();
                    }
                }
        }
        // Must use the same 0x7 mask as the computation above. A wider mask would write the null
        // defaults over the current text.
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after setViewModel the snapshot is 0x1, and 0x1 & 0x7 is non-zero, so both
            // views are rewritten.
            TextViewBindingAdapter.setText(this.icon, textViewValue);
            ViewModelBindings.setTextData(this.label, textDataValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewModelBindings.setTextColorData(this.icon, iconValueColor);
        }
    }
}
