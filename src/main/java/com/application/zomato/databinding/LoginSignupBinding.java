/*
 * Binds a login and sign-up layout that has no data variables; it only maps the views and clears
 * the root tag. Nine views are located, the root ConstraintLayout in slot 0 and eight id'd views
 * in slots 1 through 8, but none is kept in a field here. The dirty-flag cycle still runs, so
 * hasPendingBindings is true from construction until the first executeBindings clears bit 1.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

public final class LoginSignupBinding extends ConnectAccountsBaseBinding {

    /**
     * Maps each view id to the slot that mapBindings fills for it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.page_header, 1);
        sViewsWithIds.put(R.id.page_header_close, 2);
        sViewsWithIds.put(R.id.page_header_text, 3);
        sViewsWithIds.put(R.id.page_sub_header_text, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.login_email, 6);
        sViewsWithIds.put(R.id.login_email_subtext, 7);
        sViewsWithIds.put(R.id.submit_button, 8);
    }
    public long dirtyFlags = -1;

    public LoginSignupBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private LoginSignupBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] os) {
        super(bindingComponent, root);
        ((ConstraintLayout) os[0]).setTag(null);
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
            // Bit 1 is the only flag this binding uses.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored: every id is accepted and true is returned without reading the
        // value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to apply to the views; the pass only clears the pending flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
