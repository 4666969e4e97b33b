/*
 * Binds a ConfirmationItemVM to a row with a title, subtitle, separator, description and action
 * button. Setting the model, or a change to one of its observed fields, ORs a bit into dirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the lock and
 * writes only the views whose mask they hit. Bit 0x1 (new model or whole-model change) and 0x100
 * (invalidateAll) are in every mask, so either one rewrites all views, while each field bit
 * reaches only one or two views. A null model clears the texts, the listener and the button title,
 * disables the button and leaves every view visible.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.confirmationitem.ConfirmationItemVM;
import com.zomato.ui.atomiclib.atom.ZUKButton;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

/**
 * Final binding whose view references come from mapBindings slots 1 to 5; the model itself is kept
 * in the inherited field viewModel.
 */
public final class ItemConfirmationBinding extends ItemConfirmationBaseBinding {

    @NonNull
    public final NitroTextView title;
    @NonNull
    public final NitroTextView subtitle;
    @NonNull
    public final NitroZSeparator separator;
    @NonNull
    public final NitroTextView descriptionView;
    @NonNull
    public final ZUKButton actionButton;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x100
     * before any binding runs.
     */
    public long dirtyFlags = -1L;

    public ItemConfirmationBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Six slots: index 0 is the root LinearLayout and 1 to 5 are the bound views, and each
        // mapped view's tag is then reset to null.
        final Object[] bindings = 
            ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null);
        this.title = (NitroTextView) bindings[1];
        this.title.setTag(null);
        this.subtitle = (NitroTextView) bindings[2];
        this.subtitle.setTag(null);
        this.separator = (NitroZSeparator) bindings[3];
        this.separator.setTag(null);
        this.descriptionView = (NitroTextView) bindings[4];
        this.descriptionView.setTag(null);
        this.actionButton = (ZUKButton) bindings[5];
        this.actionButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last, so the first executeBindings sees 0x100 and writes every view from whatever
        // model is set by then.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x100 is the full-rebind bit, and every mask tested in executeBindings contains it.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is still waiting, because executeBindings resets the field
            // to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 702 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (702 == variableId) {
            setConfirmationItemVM((ConfirmationItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setConfirmationItemVM(ConfirmationItemVM confirmationItemVM) {
        // Observing slot 0 routes the model's property changes to onFieldChange with localFieldId
        // 0.
        updateRegistration(0, confirmationItemVM);
        this.viewModel = confirmationItemVM;
        synchronized(this) {
            // 0x1 marks the whole model as changed, and every mask in executeBindings includes it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot id returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeConfirmationItemVM((ConfirmationItemVM) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each changed field id to its own dirty bit, with field 0 counted as a whole-model
     * change. Ids with no bound view return false, so no rebind is requested for them.
     */
    private boolean onChangeConfirmationItemVM(ConfirmationItemVM confirmationItemVM, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 652) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 137) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 345) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                // Sets two bits because this field id rebinds both the button visibility (mask
                // 0x111) and the button title (mask 0x181): 0x90 & 0x111 = 0x10 and 0x90 & 0x181 =
                // 0x80, while every other mask gives 0.
                dirtyFlags |= 0x90L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during binding sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConfirmationItemVM confirmationItemVM = this.viewModel;
        String buttonTitle = null;
        boolean enabled = false;
        String titleText;
        int descriptionVisibility;
        int titleVisibility;
        int subtitleVisibility;
        String subtitleText;
        String descriptionText;
        View.OnClickListener buttonClickListener;
        int buttonVisibility;

        // 0x1ff is the union of all the masks below; when no bit matches, the else defaults are
        // taken and none of the later setters fire.
        if ((dirtyFlags & 0x1ffL) != 0) {
            titleText = (dirtyFlags & 0x103L) != 0 && confirmationItemVM != null ? confirmationItemVM.title : null;
            if ((dirtyFlags & 0x101L) != 0 && confirmationItemVM != null) {
                // An empty or null string hides its view, and the separator shares the
                // description's visibility.
                descriptionVisibility = TextUtils.isEmpty(confirmationItemVM.description) ? View.GONE : View.VISIBLE;
                titleVisibility = TextUtils.isEmpty(confirmationItemVM.title) ? View.GONE : View.VISIBLE;
                subtitleVisibility = TextUtils.isEmpty(confirmationItemVM.subtitle) ? View.GONE : View.VISIBLE;
            } else {
                // Reached with a null model when a rebind is due, so the title, subtitle,
                // separator and description are all shown.
                descriptionVisibility = View.VISIBLE;
                titleVisibility = View.VISIBLE;
                subtitleVisibility = View.VISIBLE;
            }
            subtitleText = (dirtyFlags & 0x105L) != 0 && confirmationItemVM != null ? confirmationItemVM.subtitle : null;
            descriptionText = (dirtyFlags & 0x109L) != 0 && confirmationItemVM != null ? confirmationItemVM.description : null;
            if ((dirtyFlags & 0x181L) != 0 && confirmationItemVM != null) {
                buttonTitle = confirmationItemVM.buttonTitle;
            } else {
                buttonTitle = null;
            }
            // The button is GONE only with a model whose buttonTitle is empty, and a null model
            // leaves it VISIBLE. For example, field 82 alone gives 0x10, which hits 0x111 and
            // re-checks buttonTitle.
            if ((dirtyFlags & 0x111L) != 0 && confirmationItemVM != null && TextUtils.isEmpty(confirmationItemVM.buttonTitle)) {
                buttonVisibility = View.GONE;
            } else {
                buttonVisibility = View.VISIBLE;
            }
            // enabled stays false when the model is null, so the button ends up disabled.
            if ((dirtyFlags & 0x141L) != 0 && confirmationItemVM != null) {
                enabled = confirmationItemVM.enabled;
            }
            if ((dirtyFlags & 0x121L) != 0 && confirmationItemVM != null) {
                buttonClickListener = confirmationItemVM.buttonClickListener;
            } else {
                buttonClickListener = null;
            }
        } else {
            buttonClickListener = null;
            titleText = null;
            subtitleText = null;
            descriptionText = null;
            descriptionVisibility = 0;
            enabled = false;
            buttonVisibility = 0;
            titleVisibility = 0;
            subtitleVisibility = 0;
        }

        // Each setter below runs only when its mask is hit. For example, a field 345 change (0x8)
        // rewrites only the description text, through 0x109.
        if ((dirtyFlags & 0x103L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.title.setVisibility(titleVisibility);
            this.subtitle.setVisibility(subtitleVisibility);
            this.separator.setVisibility(descriptionVisibility);
            this.descriptionView.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.actionButton.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.actionButton.setOnClickListener(buttonClickListener);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.actionButton.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.actionButton.setTitle(buttonTitle);
        }
    }
}
