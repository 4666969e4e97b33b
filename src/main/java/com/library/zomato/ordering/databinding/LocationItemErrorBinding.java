/*
 * Declares the binding type for the location_item_error layout. It exposes a constraint Group, a
 * query text, an image, and subtitle and title texts. Its ErrorItemVM variable is named data, so
 * its accessors are getData and setData instead of a viewmodel pair. Each static factory resolves
 * to that layout through ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the
 * overloads without a component argument pass null.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.ErrorItemVM;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class LocationItemErrorBinding extends ViewDataBinding {
    @NonNull
    public final Group group;
    @NonNull
    public final ZTextView locationQuery;
    @NonNull
    public final ImageView noLocationImage;
    @NonNull
    public final ZTextView noLocationSubtitle;
    @NonNull
    public final ZTextView noLocationTitle;

    /**
     * Null until the concrete setData assigns it.
     */
    public ErrorItemVM mData;

    /**
     * The order is group, query, image, subtitle, then title, with subtitle before title. Three
     * parameters share the ZTextView type, so a swapped subclass call would compile but fill the
     * wrong fields.
     */
    public LocationItemErrorBinding(Object object, View root, int i, Group group, ZTextView locationQuery, ImageView noLocationImage, ZTextView noLocationSubtitle, ZTextView noLocationTitle) {
        super(object, root, i);
        this.group = group;
        this.locationQuery = locationQuery;
        this.noLocationImage = noLocationImage;
        this.noLocationSubtitle = noLocationSubtitle;
        this.noLocationTitle = noLocationTitle;
    }

    @NonNull
    public static LocationItemErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The fetched default component goes unused, and null becomes the component.
        Object unused = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static LocationItemErrorBinding bind(@NonNull View view) {
        Object unused = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static LocationItemErrorBinding bind(@NonNull View view, Object bindingComponent) {
        // The view has to come from location_item_error, since the result is cast to this type.
        return (LocationItemErrorBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.location_item_error);
    }

    @Deprecated
    @NonNull
    public static LocationItemErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true, the row is added to root as part of inflation.
        return (LocationItemErrorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_item_error, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LocationItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
        Object unused = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LocationItemErrorBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, leaving the caller to attach the view.
        return (LocationItemErrorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_item_error, null, false, bindingComponent);
    }

    public ErrorItemVM getData() {
        return this.mData;
    }

    /**
     * An implementation must store the model so that getData returns it and the views can be
     * rebound.
     */
    public abstract void setData(ErrorItemVM vm);
}
