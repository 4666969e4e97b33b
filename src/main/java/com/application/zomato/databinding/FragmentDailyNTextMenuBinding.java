/*
 * mDirtyFlags tracks pending work. Setting the view model, or a change in it, sets bit 1, and
 * invalidateAll sets bit 2. executeBindings clears every bit before it reads the view model, so
 * one rebind covers any number of earlier changes. Each bind attaches the list again and sets its
 * visibility from isEmpty.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.activities.dailytextmenu.DailyMenuListViewModel;

/**
 * Binding of layout/fragment_daily_n_text_menu, the list of one menu tab: its root is the RecyclerView, which the
 * view model attaches (layout manager and adapter) when it is set and again when its isEmpty (528) changes; an
 * empty tab hides the list.
 */
public final class FragmentDailyNTextMenuBinding extends AbstractDailyTextMenuBinding {
    /**
     * Every bit is set at first, so nothing reads as bound until the first executeBindings.
     */
    public long mDirtyFlags;

    public FragmentDailyNTextMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds a single view, the root, which becomes bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentDailyNTextMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[0]);
        mDirtyFlags = -1;
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable DailyMenuListViewModel viewModel) {
        // Slot 0 watches the view model, so its property changes arrive in onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared before binding, so a change that arrives during the bind marks
            // the binding dirty again.
            mDirtyFlags = 0L;
        }
        DailyMenuListViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.attachRecyclerView(recyclerView);
            // With a null view model the list keeps its last adapter and visibility.
            recyclerView.setVisibility(viewModel.isEmpty ? View.GONE : View.VISIBLE);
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
            // executeBindings handles bit 2 the same way as the view model bit.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 means any property changed, and 528 is isEmpty. Any other change returns false
        // and leaves the binding clean.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 528)) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Every variable id is refused, so the view model can only be set through setViewModel.
        return false;
    }
}
