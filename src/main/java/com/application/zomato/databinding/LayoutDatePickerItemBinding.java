/*
 * Shows a date item as text and wires taps to the model's click handler. setViewModel registers
 * the model in observed slot 0 and requests a rebind, and any property change on that model also
 * reaches onFieldChange and flags a rebind. executeBindings reads the model afresh on every pass,
 * whichever bit was set.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.R;
import com.application.zomato.search.events.model.DateItem;
import com.application.zomato.search.events.viewModel.SearchEventsFilterModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binding of layout/layout_date_picker_item (the mapper's class for it), the implementation of
 * DatePickerItemBinding: the text shows the model's date range and a tap on it runs the model's
 * click handler. Dirty bits: 1 = view model changed, 2 = full rebind.
 */
public final class LayoutDatePickerItemBinding extends DatePickerItemBinding {
    /**
     * Maps the text view's id to slot 1; slot 0 is the root, hence two slots in mapBindings.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        viewsWithIds.put(R.id.text, 1);
    }

    public LayoutDatePickerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private LayoutDatePickerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ZTextView) bindings[1]);
        mDirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(SearchEventsFilterModel viewModel) {
        // Registering before storing means changes on this model, not the previous one, reach
        // onFieldChange; passing null drops the old registration.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the model is read, and each pass rebinds both the listener
            // and the text no matter which bit was set.
            mDirtyFlags = 0L;
        }
        SearchEventsFilterModel viewModel = mViewModel;
        DateItem item = viewModel == null ? null : viewModel.getItem();
        // With no model the click listener is removed, but the text keeps what it last showed,
        // since setText runs only for a non-null item.
        text.setOnClickListener(viewModel == null ? null : viewModel.getClickHandler());
        if (item != null) {
            // Example: a start date alone gives just the formatted start; with an end date the
            // text becomes start, a spaced hyphen, then end, both in the shared DateItem format.
            String range = DateItem.Companion.getDateFormat().format(item.getStartDate());
            if (item.getEndDate() != null) range += " - " + DateItem.Companion.getDateFormat().format(item.getEndDate());
            text.setText(range);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is observed, and any property id on it marks the binding
        // dirty.
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // 699 is the viewModel variable, as in the header binding that includes this layout.
        if (699 == variableId) {
            setViewModel((SearchEventsFilterModel) value);
            return true;
        }
        return false;
    }
}
