/*
 * Maps the thirteen views of a preference form and binds no variables. The views include a header
 * with a close icon, titles, a name field, a veg row with an image, a radio group, a checkbox
 * snippet and a submit button. The only dirty bit is 1. invalidateAll sets it, and executeBindings
 * clears it with nothing to apply, so hasPendingBindings turns false after the first pass.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet;

public final class VegPreferenceBinding extends ConnectAccountsBaseBinding {

    /**
     * Maps each view id to its slot from 1 to 12 so that mapBindings returns views that carry no
     * binding expression. Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    static {
        sViewsWithIds.put(R.id.page_header, 1);
        sViewsWithIds.put(R.id.page_header_close, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.secondary_title, 4);
        sViewsWithIds.put(R.id.name_title, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.veg_ll, 7);
        sViewsWithIds.put(R.id.prefix_image, 8);
        sViewsWithIds.put(R.id.veg_title, 9);
        sViewsWithIds.put(R.id.custom_radio_group, 10);
        sViewsWithIds.put(R.id.image_text_checkbox, 11);
        sViewsWithIds.put(R.id.submit_button, 12);
    }

    public VegPreferenceBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds);
        // Each cast checks the mapped view's widget type when the binding is built. A layout with
        // a different type in that slot throws ClassCastException.
        RadioGroup customRadioGroup = (RadioGroup) bindings[10];
        ZCheckBoxType3Snippet imageTextCheckbox = (ZCheckBoxType3Snippet) bindings[11];
        ZTextInputField nameField = (ZTextInputField) bindings[6];
        ZTextView nameTitle = (ZTextView) bindings[5];
        LinearLayout pageHeader = (LinearLayout) bindings[1];
        ZIconFontTextView pageHeaderClose = (ZIconFontTextView) bindings[2];
        ZRoundedImageView prefixImage = (ZRoundedImageView) bindings[8];
        ZTextView secondaryTitle = (ZTextView) bindings[4];
        ZButton submitButton = (ZButton) bindings[12];
        ZTextView title = (ZTextView) bindings[3];
        LinearLayout vegLayout = (LinearLayout) bindings[7];
        ZTextView vegTitle = (ZTextView) bindings[9];
        // The -1 is replaced by invalidateAll below, which leaves bit 1.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, since the layout has no variables.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every field change is reported as unhandled.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the bit is the whole pass, because nothing in this layout depends on data.
            this.mDirtyFlags = 0;
        }
    }
}
