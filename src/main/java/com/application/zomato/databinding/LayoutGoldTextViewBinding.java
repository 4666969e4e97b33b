/*
 * Shows the title of one UnlockPlanHolderItem in a ZTextView, applying its text, color, text type
 * and spacing from a GoldTextViewModel. The view model is stored but never registered for change
 * listening, and onFieldChange always returns false. The view therefore updates only when
 * setViewModel or invalidateAll sets a dirty bit and a later executeBindings pass runs.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.red.nitro.unlockflow.view.holder.GoldTextViewModel;
import com.application.zomato.red.nitro.unlockflow.view.holder.UnlockPlanHolderItem;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class LayoutGoldTextViewBinding extends GoldTextViewBinding {

    public long dirtyFlags = -1;

    public LayoutGoldTextViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root FrameLayout and 1 is the title text view handed to the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private LayoutGoldTextViewBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] os) {
        super(bindingComponent, root, (ZTextView) os[1]);
        ((FrameLayout) os[0]).setTag(null);
        titleView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }




    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit and bit 1 is set by setViewModel; mask 0x3 in
            // executeBindings reacts to either.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (699 == variableId) {
            setViewModel((GoldTextViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so there are no field changes to handle.
        return false;
    }

    @Override
    public final void setViewModel(GoldTextViewModel viewModel) {
        // No updateRegistration call is made, so later changes inside the view model show only
        // after it is set again.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemTitle = null;
        GoldTextViewModel viewModel = this.viewModel;
        int itemColor = 0;
        int itemTextType;
        int textViewItemSpacing;
        long changedFlags = dirtyFlags & 0x3L;

        if (changedFlags != 0 && viewModel != null) {
            UnlockPlanHolderItem item = viewModel.item;
            // A missing item or title becomes an empty string, so while a view model is present
            // the text view never receives null.
            if (item == null || (itemTitle = item.title) == null) {
                itemTitle = "";
            }
            // When item is null the defaults are color sushi_black, text type 11 and spacing 0.
            // For example, a view model with a null item shows empty text in sushi_black, type 11,
            // with no spacing.
            itemColor = item != null ? item.itemColor : ResourceUtils.getColor(R.color.sushi_black);
            UnlockPlanHolderItem currentItem = viewModel.item;
            itemTextType = currentItem != null ? currentItem.textType : 11;
            textViewItemSpacing = currentItem != null ? currentItem.textViewItemSpacing : 0;
        } else {
            textViewItemSpacing = 0;
            itemTextType = 0;
        }
        if (changedFlags != 0) {
            TextViewBindingAdapter.setText(titleView, itemTitle);
            titleView.setTextColor(itemColor);
            titleView.setTextViewType(itemTextType);
            ViewModelBindings.setItemSpacing(titleView, textViewItemSpacing);
        }
    }
}
