/*
 * Abstract binding for the layout_location_tag_item_with_text layout that holds the included tag
 * binding, the text input field and the viewmodel variable. It also offers static bind and inflate
 * entry points. Each plain entry point touches the default component and then calls a deprecated
 * overload with a null component. That overload casts the result of ViewDataBinding.bind or
 * inflateInternal for this layout id. The concrete subclass supplies setViewmodel and the logic
 * that turns viewmodel changes into view updates.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagItemViewModel;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

public abstract class LayoutLocationTagItemWithTextBinding extends ViewDataBinding {

    @NonNull
    public final LayoutLocationTagItemBinding tagLayout;

    @NonNull
    public final ZTextInputField textLayout;

    /**
     * Assign through setViewmodel rather than writing the field: the subclass registers
     * observation and marks the viewmodel dirty there, so a direct write is not drawn until some
     * other change triggers a rebind.
     */
    public AddressTagItemViewModel mViewmodel;

    public LayoutLocationTagItemWithTextBinding(Object obj, View view, int i, LayoutLocationTagItemBinding layoutLocationTagItemBinding, ZTextInputField zTextInputField) {
        super(obj, view, i);
        this.tagLayout = layoutLocationTagItemBinding;
        this.textLayout = zTextInputField;
    }

    public static LayoutLocationTagItemWithTextBinding bind(@NonNull View view) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    public static LayoutLocationTagItemWithTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    public AddressTagItemViewModel getViewmodel() {
        return this.mViewmodel;
    }

    public abstract void setViewmodel(AddressTagItemViewModel addressTagItemViewModel);

    @Deprecated
    public static LayoutLocationTagItemWithTextBinding bind(@NonNull View view, Object obj) {
        return (LayoutLocationTagItemWithTextBinding) ViewDataBinding.bind(obj, view, R.layout.layout_location_tag_item_with_text);
    }

    @Deprecated
    @NonNull
    public static LayoutLocationTagItemWithTextBinding inflate(@NonNull LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching, so the root's layout params are not
        // resolved against any container.
        return (LayoutLocationTagItemWithTextBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_location_tag_item_with_text, null, false, obj);
    }

    @NonNull
    public static LayoutLocationTagItemWithTextBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    @NonNull
    public static LayoutLocationTagItemWithTextBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // viewGroup supplies layout params for the root, and z decides whether the root is also
        // attached to it.
        return (LayoutLocationTagItemWithTextBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_location_tag_item_with_text, viewGroup, z, obj);
    }
}
