/*
 * Data binding for one info bar button: setItem observes the view model in slot 0 and flags a
 * rebind, and executeBindings writes only the title text and its visibility, taken from
 * getButtonTitle.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.R;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.UserActionButtonViewModel;

/**
 * Binding for res_info_nav_bar_button_layout, one button of the restaurant info bar: the title
 * shows the view model's button title and is hidden without one.
 */
public final class ResInfoNavBarButtonLayoutBinding extends ResInfoNavBarButtonBinding {
    public long mDirtyFlags = -1;

    public ResInfoNavBarButtonLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Views are found by id on the root, and an id the layout lacks reaches the superclass as
        // null.
        super(bindingComponent, root, root.findViewById(R.id.icon), root.findViewById(R.id.title),
                root.findViewById(R.id.subtitle), root.findViewById(R.id.value));
        setRootTag(root);
        // The flag starts at -1 and becomes 1 here, so a rebind that runs before setItem finds no
        // view model and hides the title.
        invalidateAll();
    }

    @Override
    public void setItem(UserActionButtonViewModel userActionButtonViewModel) {
        updateRegistration(0, userActionButtonViewModel);
        this.viewModel = userActionButtonViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // No view model, or a null or empty title, gives View.GONE; a title such as "Directions"
        // is shown and set to VISIBLE.
        String title = viewModel != null ? viewModel.getButtonTitle() : null;
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    // Any change of the view model rebinds the title.
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The variable id is ignored: any UserActionButtonViewModel is set whatever its id,
        // anything else is dropped, and true is returned either way.
        if (variable instanceof UserActionButtonViewModel) {
            setItem((UserActionButtonViewModel) variable);
        }
        return true;
    }
}
