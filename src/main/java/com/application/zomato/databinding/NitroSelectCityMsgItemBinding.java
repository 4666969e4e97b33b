/*
 * Binds a NitroTextViewVM's no-result item to a NitroTextView root, covering its query text, text
 * color and text type. setViewModel registers the model as observed slot 0, so the model's
 * property-change callbacks reach onFieldChange and set dirty bits; invalidateAll sets bit 4.
 * executeBindings takes and clears the bits under the lock. If any of the three bits is set, it
 * reads the no-result item and pushes its values to the view.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.selectCity.recyclerview.data.NoResultItemData;
import com.application.zomato.selectCity.recyclerview.viewmodel.NitroTextViewVM;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

import payments.zomato.PaymentsBindingAdapters;

public final class NitroSelectCityMsgItemBinding extends AbstractNitroTextViewBinding {
    public long mDirtyFlags;
    @NonNull
    public final NitroTextView textView;

    public NitroSelectCityMsgItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
        this.mDirtyFlags = -1;
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
        this.textView = (NitroTextView) mapBindings[0];
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static NitroSelectCityMsgItemBinding bind(@NonNull View view) {
        // The cast fails if the view's layout binds to another class.
        return (NitroSelectCityMsgItemBinding) DataBindingUtil.bind(view);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the registered view model, is observed; any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeNitroViewModel((NitroTextViewVM) object, fieldId);
    }

    private boolean onChangeNitroViewModel(NitroTextViewVM nitroTextViewVM, int fieldId) {
        // Field id 0 signals that the whole object changed and sets bit 1; id 129 sets bit 2; any
        // other property returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 129) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (129 == variableId) {
            setViewModel((NitroTextViewVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable NitroTextViewVM nitroTextViewVM) {
        // Registering before storing moves the change listener from any previous model to this
        // one; a null model just drops the listener.
        updateRegistration(0, nitroTextViewVM);
        this.nitroViewModel = nitroTextViewVM;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Announces the change under the same id 129 that setVariable accepts.
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String query;
        int textColor;
        int textType;
        String itemQuery;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NitroTextViewVM nitroTextViewVM = this.nitroViewModel;
        // Mask 7 covers bits 1, 2 and 4. Example: right after construction the flags are 4, and 4
        // & 7 = 4, so the first pass still runs even with no model set.
        long changedFlags = dirtyFlags & 7;
        if (changedFlags != 0) {
            NoResultItemData noResultItemData = null;
            if (nitroTextViewVM != null) {
                noResultItemData = nitroTextViewVM.noResultItem;
            }
            // A null model or a null noResultItem yields a null query and zero for color and type,
            // and these are still applied to the view.
            if (noResultItemData != null) {
                itemQuery = noResultItemData.getQuery();
                textColor = noResultItemData.getTextColor();
                textType = noResultItemData.getTextType();
            } else {
                itemQuery = null;
                textColor = 0;
                textType = 0;
            }
            query = itemQuery;
        } else {
            query = null;
            textColor = 0;
            textType = 0;
        }
        if (changedFlags != 0) {
            this.textView.setNitroTextViewType(textType);
            ZListItemData.ztextview_color(this.textView, textColor);
            PaymentsBindingAdapters.bindTextAndColor(this.textView, query, null);
        }
    }
}
