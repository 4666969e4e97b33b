/*
 * Binds a WideButton.WideButtonItemViewModel to a single WideButton that forms the whole layout.
 * setButtonData observes the model in slot 0, and executeBindings pushes the item data and
 * visibility onto the button. The button's clicks go through a ClickCallback to
 * _internalCallbackOnClick, which reads the current buttonData at click time and passes the item's
 * identifier to the model's listener.
 */
package com.zomato.ui.android.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.zomato.ui.android.buttons.WideButton;
import com.zomato.ui.android.generated.callback.ClickCallback;

public final class ItemWideButtonBinding extends WideButtonBinding3 implements ClickCallback.ClickCallbackListener {

    // 1 = view model, 2 = its visibility property, 4 = full rebind
    public long dirtyFlags;
    public final ClickCallback clickCallback;
    @NonNull
    public final WideButton button;

    public ItemWideButtonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.dirtyFlags = -1;
        // Only one view is mapped: index 0 is the WideButton itself.
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.button = (WideButton) bindings[0];
        this.button.setTag((Object) null);
        setRootTag(root);
        // Source id 1 is the id the callback passes back to _internalCallbackOnClick; this method
        // ignores it because the binding has only one clickable view.
        this.clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void setButtonData(WideButton.WideButtonItemViewModel data) {
        // The model is observed in slot 0, so onChangeButtonData receives its property changes.
        updateRegistration(0, data);
        this.buttonData = data;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The click is dropped without effect when the model, its item or its listener is null;
        // each level is checked before it is used.
        WideButton.WideButtonItemViewModel buttonData = this.buttonData;
        if (buttonData != null) {
            WideButton.WideButtonData item = (WideButton.WideButtonData) buttonData.item;
            if (item != null) {
                WideButton.WideButtonListener listener = buttonData.buttonListener;
                if (listener != null) {
                    listener.onButtonSelected(item.getIdentifier());
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int buttonVisibility = 0;
        WideButton.WideButtonData item = null;
        WideButton.WideButtonItemViewModel buttonData =  this.buttonData;
        // Mask 7 is any of the three bits. The item itself is only re-read for bits 1 or 4 (mask
        // 5), since a visibility-only change leaves it untouched.
        if ((dirtyFlags & 7L) != 0) {
            if ((dirtyFlags & 5L) != 0) {
                if (buttonData != null) {
                    item = (WideButton.WideButtonData) buttonData.item;
                }
            }
            // The button becomes INVISIBLE when the model reports it is disabled and stays VISIBLE
            // (0) otherwise, including when the model is null; INVISIBLE still keeps the button's
            // layout space.
            if (buttonData != null && !buttonData.getEnabled()) {
                buttonVisibility = View.INVISIBLE;
            }
        }
        // The callback object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 4L) != 0) {
            button.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 5L) != 0) {
            button.setData(item);
        }
        if ((dirtyFlags & 7L) != 0) {
            button.setVisibility(buttonVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces any pending bits; the full-rebind bit satisfies every mask in
            // executeBindings.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        return ((localFieldId != 0) ? false : onChangeButtonData((WideButton.WideButtonItemViewModel) localFieldObj, fieldId));
    }

    private boolean onChangeButtonData(WideButton.WideButtonItemViewModel buttonData, int fieldId) {
        // Field id 0 is the whole-object change and dirties the item. Property 82 sets only the
        // visibility bit, so a change to it does not call setData again.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 702 is the id setButtonData notifies with; any other variable id returns false.
            if (702 == variableId) {
                setButtonData((WideButton.WideButtonItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * The binding of an already inflated row view (its layout root).
     */
    @NonNull
    public static ItemWideButtonBinding bind(@NonNull View view) {
        return (ItemWideButtonBinding) DataBindingUtil.bind(view);
    }
}
