/*
 * Maps quit_dialog_layout's card and two buttons into final fields and is otherwise inert.
 * setVariable refuses every id, field changes are ignored, hasPendingBindings always reports false
 * and executeBindings writes nothing.
 */
package com.zomato.ui.android.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * Binding of quit_dialog_layout: the card (rootLayout) with its dismiss and confirm buttons. The
 * layout has no variables, so there is nothing to rebind.
 */
public class QuitDialogLayoutBinding extends ViewDataBinding {

    /**
     * Maps each view id to its index in the bindings array filled by mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.dismiss_button, 2);
        sViewsWithIds.put(R.id.confirm_button, 3);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ZButton dismissButton;
    @NonNull
    public final ZButton confirmButton;

    public QuitDialogLayoutBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Four entries are needed so that indices 1 to 3 from sViewsWithIds fit; index 0 is not
        // read.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private QuitDialogLayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.dismissButton = (ZButton) bindings[2];
        this.confirmButton = (ZButton) bindings[3];
        setRootTag(root);
        // Only schedules a rebind, and with no variables that pass writes nothing.
        invalidateAll();
    }

    @NonNull
    public static QuitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component rather than null to the new binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.quit_dialog_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so any variable set on this binding is reported as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
