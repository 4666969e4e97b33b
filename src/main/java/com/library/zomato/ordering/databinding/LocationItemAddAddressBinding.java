/*
 * Declares the binding type for the add-address row. It holds two icon views, a label view, and an
 * AddAddressVM variable; a subclass supplies storage and change tracking for that variable through
 * setViewmodel. The static overloads all resolve to the location_item_add_address layout, through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a component
 * argument pass null after calling DataBindingUtil.getDefaultComponent.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.AddAddressVM;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class LocationItemAddAddressBinding extends ViewDataBinding {
    @NonNull
    public final ZIconFontTextView iconChev;
    @NonNull
    public final ZIconFontTextView iconPlus;

    /**
     * Set only by the concrete setViewmodel, so getViewmodel returns null before the first call.
     */
    public AddAddressVM mViewmodel;
    @NonNull
    public final ZTextView locationItem;

    /**
     * The int is the number of observed-field slots the subclass needs, passed straight on to
     * ViewDataBinding.
     */
    public LocationItemAddAddressBinding(Object object, View root, int i, ZIconFontTextView iconChev, ZIconFontTextView iconPlus, ZTextView locationItem) {
        super(object, root, i);
        this.iconChev = iconChev;
        this.iconPlus = iconPlus;
        this.locationItem = locationItem;
    }

    @NonNull
    public static LocationItemAddAddressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is fetched and discarded; null is what reaches the four-argument
        // overload.
        Object unused = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static LocationItemAddAddressBinding bind(@NonNull View view) {
        Object unused = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static LocationItemAddAddressBinding bind(@NonNull View view, Object bindingComponent) {
        // The view must come from location_item_add_address, because the result is cast to this
        // binding type.
        return (LocationItemAddAddressBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.location_item_add_address);
    }

    @Deprecated
    @NonNull
    public static LocationItemAddAddressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true, the inflated row is added to root during inflation.
        return (LocationItemAddAddressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_item_add_address, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LocationItemAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
        Object unused = DataBindingUtil.getDefaultComponent();
        // Passes a null component, and the next overload then inflates with no parent and
        // attachToRoot false.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LocationItemAddAddressBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // With a null parent, LayoutInflater applies no parent layout params to the row's root, so
        // the caller must supply params when it attaches the view.
        return (LocationItemAddAddressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_item_add_address, null, false, bindingComponent);
    }

    public AddAddressVM getViewmodel() {
        return this.mViewmodel;
    }

    /**
     * An implementation must store the model and schedule a rebind so that the row's click
     * handling follows the model.
     */
    public abstract void setViewmodel(AddAddressVM vm);
}
