/*
 * Binds a single button inside a frame to a ButtonViewHolder. setViewModel (or setVariable id 699)
 * stores the holder and sets bit 1, and invalidateAll sets bit 2. executeBindings rewrites the
 * button's text, click listener, enabled state and visibility whenever either bit is set. The
 * holder is not registered for observation, so onFieldChange never marks anything dirty, and
 * changes inside the holder's data only show after setViewModel or invalidateAll is called again.
 */
package com.zomato.ui.android.databinding;

import com.application.zomato.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher;
import com.zomato.ui.android.buttons.viewHolder.ButtonViewData;
import com.zomato.ui.android.buttons.viewHolder.ButtonViewHolder;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData;

public final class LayoutZbuttonViewBinding extends ButtonBinding {
    public long dirtyFlags;

    public LayoutZbuttonViewBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Two slots: the root frame and the button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private LayoutZbuttonViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ZButton) bindings[1]);
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        this.button.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.zomato.ui.android.databinding.ButtonBinding
    public final void setViewModel(@Nullable ButtonViewHolder buttonViewHolder) {
        // There is no updateRegistration here, so the holder is only read when a rebind runs.
        this.viewHolderModel = buttonViewHolder;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(699);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ButtonViewHolder buttonViewHolder = this.viewHolderModel;
        // Values written when no holder is set: null text, visibility 0, enabled false and no
        // listener.
        String str = null;
        int visibility = 0;
        boolean enabled = false;
        // Mask 3 covers both bits, so every change rewrites all four button properties.
        long changed = dirtyFlags & 3;
        ClickDispatcher onClickListener;
        if (changed != 0 && buttonViewHolder != null) {
            ButtonViewData viewData = buttonViewHolder.viewData;
            ZButtonItemData zButtonItemData;
            TextData textData;
            // Any null along viewData, buttonItemData, the text data or its text yields an empty
            // string; for example, a holder whose viewData is null shows an empty title.
            if (viewData == null || (zButtonItemData = viewData.buttonItemData) == null || (textData = zButtonItemData.getText()) == null || (str = textData.getText()) == null) {
                str = "";
            }
            // Visibility stays 0 when viewData is null.
            ButtonViewData currentViewData = buttonViewHolder.viewData;
            if (currentViewData != null) {
                visibility = currentViewData.visibility;
            }
            // A new dispatcher is created on each pass around the current holder.
            onClickListener = new ClickDispatcher(buttonViewHolder, 19);
            ZButtonItemData zButtonItemData2;
            Boolean isEnabled;
            // A button without an explicit enabled state stays enabled
            if (currentViewData != null && (zButtonItemData2 = currentViewData.buttonItemData) != null && (isEnabled = zButtonItemData2.isEnabled()) != null) {
                enabled = isEnabled.booleanValue();
            } else {
                enabled = true;
            }
        } else {
            // With no holder, the listener is cleared when the button is rewritten.
            onClickListener = null;
        }
        if (changed != 0) {
            TextViewBindingAdapter.setText(this.button, str);
            this.button.setOnClickListener(onClickListener);
            this.button.setEnabled(enabled);
            this.button.setVisibility(visibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if (699 != variableId) {
            return false;
        }
        setViewModel((ButtonViewHolder) value);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can dirty this binding.
        return false;
    }

    /**
     * Inflates layout_zbutton_view into parent (attached only when attachToParent is true).
     */
    @NonNull
    public static LayoutZbuttonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (LayoutZbuttonViewBinding) DataBindingUtil.inflate(inflater, R.layout.layout_zbutton_view, parent, attachToParent);
    }
}
