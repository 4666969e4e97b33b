/*
 * Binds a separator snippet to its SeparatorItemVM. Setting or changing the view model raises a
 * dirty bit, and the framework later calls executeBindings. That method reads the item data and
 * applies background, margins, padding and separator type to the single NitroZSeparator view.
 * Dirty state lives in mDirtyFlags and is only touched under the instance lock, so flag writes
 * from change callbacks do not race the read-and-clear in executeBindings. Bit 1 marks view-model
 * changes and bit 2 a full invalidation, and either one triggers the update.
 */
package com.zomato.ui.lib.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.init.AtomicLibGlobals;
import com.zomato.ui.atomiclib.utils.ViewUtils2;
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData;
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemVM;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class ItemUvSeparatorBinding extends SeparatorItemBinding {
    @NonNull
    public final NitroZSeparator separator;
    /**
     * Pending-work bits. 1 means the view model or one of its properties changed, and 2 means
     * everything must be re-applied.
     */
    public long mDirtyFlags;

    public ItemUvSeparatorBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // The layout has one bound slot and no included layouts or id-only views, so the separator
        // is both slot 0 and the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private ItemUvSeparatorBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view);
        this.mDirtyFlags = -1L;
        this.separator = (NitroZSeparator) objArr[0];
        // Removes the tag that mapBindings used to find this view; the stored reference replaces
        // it.
        this.separator.setTag(null);
        setRootTag(view);
        // Leaves a full pass pending so the first frame shows the view-model state. The -1 written
        // above is replaced here by 2.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        // Takes a snapshot of the flags and clears them under the lock. Changes that arrive while
        // binding set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SeparatorItemVM separatorItemVM = this.viewModel;
        ColorData colorData = null;
        int i = 0;
        // Masking with 3 means a view-model change (1) or a full invalidation (2) starts the
        // update.
        long dirtyViewModel = j & 3L;
        int i2;
        int i3;
        int i4;
        int i5;
        // With no view model every value is 0, so the background becomes ColorDrawable(0), which
        // is transparent. If the model exists but its item data is null, the colour is looked up
        // from color_transparent.
        if (dirtyViewModel != 0L && separatorItemVM != null) {
            SeparatorItemData separatorItemData = separatorItemVM.itemData;
            i3 = separatorItemData != null ? separatorItemData.getSidePadding() : 0;
            SeparatorItemData separatorItemData2 = separatorItemVM.itemData;
            i5 = separatorItemData2 != null ? separatorItemData2.getSeparatorType() : 0;
            SeparatorItemData separatorItemData3 = separatorItemVM.itemData;
            i2 = separatorItemData3 != null ? separatorItemData3.getBottomPadding() : 0;
            SeparatorItemData separatorItemData4 = separatorItemVM.itemData;
            if (separatorItemData4 != null) {
                colorData = separatorItemData4.getBgColorData();
            }
            SeparatorItemData separatorItemData5 = separatorItemVM.itemData;
            if (separatorItemData5 != null) {
                i = separatorItemData5.getTopPadding();
            }
            SeparatorItemData separatorItemData6 = separatorItemVM.itemData;
            int color = AtomicLibGlobals.getColor(separatorItemData6 != null ? separatorItemData6.getItemBackgroundColor()
                    : R.color.color_transparent);
            // The variable i is reused here. It held the top padding, which now moves to i4, and i
            // takes the resolved background colour.
            i4 = i;
            i = color;
        } else {
            i4 = 0;
            i3 = 0;
            i2 = 0;
            i5 = 0;
        }
        if (dirtyViewModel != 0L) {
            // The plain colour background is set first. A non-null bgColorData that resolves to a
            // colour then overrides it, so bgColorData takes precedence over itemBackgroundColor.
            this.separator.setBackground(new ColorDrawable(i));
            View separatorView = this.separator;
            if (separatorView != null && colorData != null) {
                Integer bgColor = ViewUtils2.getColor(separatorView.getContext(), colorData);
                if (bgColor != null) {
                    separatorView.setBackgroundColor(bgColor);
                }
            }
            ViewModelBindings.setBottomMargin(this.separator, i2);
            ViewModelBindings.setTopMargin(this.separator, i4);
            View marginView = this.separator;
            // The end margin is set only when the parent supplied margin-capable layout params;
            // otherwise this step is skipped without error.
            if (marginView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) marginView.getLayoutParams();
                layoutParams.setMarginEnd(i3);
                marginView.setLayoutParams(layoutParams);
            }
            // The side padding is applied four times: as start and end margins, and as start and
            // end padding. For example, a side padding of 16 gives 16 of margin outside and 16 of
            // padding inside on both the start and end sides.
            ViewModelBindings.setMarginStart(i3, this.separator);
            NitroZSeparator paddedSeparator = this.separator;
            float sidePadding = i3;
            ViewBindingAdapter.setPaddingStart(paddedSeparator, sidePadding);
            ViewBindingAdapter.setPaddingEnd(this.separator, sidePadding);
            this.separator.setZSeparatorType(i5);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending as long as any dirty bit is set.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing them, marking a full pass. requestRebind then
            // schedules executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0, where the view model is registered, is observed.
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((SeparatorItemVM) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 129 is consumed, and it is routed to setViewModel. Any other id returns
        // false, meaning not handled.
        if (129 != i) {
            return false;
        }
        setViewModel((SeparatorItemVM) obj);
        return true;
    }

    @Override // com.zomato.ui.lib.databinding.SeparatorItemBinding
    public final void setViewModel(SeparatorItemVM separatorItemVM) {
        // Registering at slot 0 moves observation to the new model and drops the previous one, so
        // change callbacks come only from the current model.
        updateRegistration(0, separatorItemVM);
        this.viewModel = separatorItemVM;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    private boolean onChangeViewModel(SeparatorItemVM separatorItemVM, int i) {
        // Only property id 0 sets the dirty bit. Any other id is reported as unhandled and causes
        // no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
