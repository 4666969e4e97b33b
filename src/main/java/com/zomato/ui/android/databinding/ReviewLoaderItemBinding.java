/*
 * Gives review_loader_item a binding that accepts a ReviewLoadMoreViewModel under variable id 699
 * and otherwise does nothing. The model is stored without being observed, no dirty flags are kept
 * and executeBindings writes no views.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ReviewLoadMoreViewModel;

/**
 * Binding of review_loader_item, the load-more row. The layout reads nothing from its view model,
 * so setting it only stores it.
 */
public class ReviewLoaderItemBinding extends ReviewLoadMoreBinding {

    public ReviewLoaderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ReviewLoadMoreViewModel viewModel) {
        // There is no registration and no rebind, since nothing in the layout reads the model.
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false and leaves the stored model unchanged.
        if (699 == variableId) {
            setViewModel((ReviewLoadMoreViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because no state is tracked.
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
