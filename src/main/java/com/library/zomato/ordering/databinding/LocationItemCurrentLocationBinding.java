/*
 * Declares the binding type for the current-location row. It exposes a location icon, a title text
 * and a subtitle text, plus a CurrentLocationVM that a subclass stores through setViewmodel. Each
 * static factory resolves to the location_item_current_location layout via
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a component
 * argument call DataBindingUtil.getDefaultComponent, discard the result and pass null.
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
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationVM;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class LocationItemCurrentLocationBinding extends ViewDataBinding{
    @NonNull
    public final ZIconFontTextView locationIcon;
    @NonNull
    public final ZTextView locationItem;
    @NonNull
    public final ZTextView locationSubtitle;

    /**
     * Null until the concrete setViewmodel assigns it.
     */
    public CurrentLocationVM mViewmodel;

    /**
     * The subclass passes the views already cast from their mapped slots, and the int is the
     * observed-field count handed to ViewDataBinding.
     */
    public LocationItemCurrentLocationBinding(Object object, View root, int i, ZIconFontTextView locationIcon, ZTextView locationItem, ZTextView locationSubtitle) {
        super(object, root, i);
        this.locationIcon = locationIcon;
        this.locationItem = locationItem;
        this.locationSubtitle = locationSubtitle;
    }

    @NonNull
    public static LocationItemCurrentLocationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The fetched default component is unused, and null travels on as the component.
        Object unused = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static LocationItemCurrentLocationBinding bind(@NonNull View view) {
        Object unused = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static LocationItemCurrentLocationBinding bind(@NonNull View view, Object bindingComponent) {
        // The view has to come from location_item_current_location, since the result is cast to
        // this type.
        return (LocationItemCurrentLocationBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.location_item_current_location);
    }

    @Deprecated
    @NonNull
    public static LocationItemCurrentLocationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true, the row is added to root as part of inflation.
        return (LocationItemCurrentLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_item_current_location, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LocationItemCurrentLocationBinding inflate(@NonNull LayoutInflater inflater) {
        Object unused = DataBindingUtil.getDefaultComponent();
        // Resolves to inflateInternal with a null parent and attachToRoot false, so the caller
        // attaches the view.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LocationItemCurrentLocationBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        return (LocationItemCurrentLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_item_current_location, null, false, bindingComponent);
    }

    public CurrentLocationVM getViewmodel() {
        return this.mViewmodel;
    }

    /**
     * An implementation must store the model and request a rebind so that the texts and click
     * handling follow it.
     */
    public abstract void setViewmodel(CurrentLocationVM vm);
}
