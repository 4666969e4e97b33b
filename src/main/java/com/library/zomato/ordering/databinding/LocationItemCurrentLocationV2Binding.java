/*
 * Declares the binding type for the location_item_current_location_v2 row. It exposes six views: a
 * parent ConstraintLayout, location and next icons, title and subtitle texts, and a separator. It
 * also holds a CurrentLocationItemVM that a subclass stores through setViewmodel. Each static
 * factory resolves to that layout through ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * so callers receive the views and the model slot in one object.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationItemVM;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public abstract class LocationItemCurrentLocationV2Binding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout currentLocationParentContainer;
    @NonNull
    public final ZIconFontTextView locationIcon;
    @NonNull
    public final ZTextView locationItem;
    @NonNull
    public final ZTextView locationSubtitle;
    @NonNull
    public final ZIconFontTextView nextIcon;
    @NonNull
    public final NitroZSeparator seperator;

    /**
     * Null until the concrete setViewmodel assigns it.
     */
    public CurrentLocationItemVM mViewmodel;

    /**
     * Arguments map by position: parent goes to currentLocationParentContainer, icon to nextIcon
     * and separator to seperator. Two parameters share the ZIconFontTextView type and two share
     * ZTextView, so swapped arguments would still compile but fill the wrong fields.
     */
    public LocationItemCurrentLocationV2Binding(Object object, View root, int i, ConstraintLayout parent, ZIconFontTextView locationIcon, ZTextView locationItem, ZTextView locationSubtitle, ZIconFontTextView icon, NitroZSeparator separator) {
        super(object, root, i);
        this.currentLocationParentContainer = parent;
        this.locationIcon = locationIcon;
        this.locationItem = locationItem;
        this.locationSubtitle = locationSubtitle;
        this.nextIcon = icon;
        this.seperator = separator;
    }

    @NonNull
    public static LocationItemCurrentLocationV2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is fetched and dropped, and null is passed on.
        Object unused = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static LocationItemCurrentLocationV2Binding bind(@NonNull View view) {
        Object unused = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static LocationItemCurrentLocationV2Binding bind(@NonNull View view, Object bindingComponent) {
        // The view must come from location_item_current_location_v2, because the result is cast to
        // this type.
        return (LocationItemCurrentLocationV2Binding) ViewDataBinding.bind(bindingComponent, view, R.layout.location_item_current_location_v2);
    }

    @Deprecated
    @NonNull
    public static LocationItemCurrentLocationV2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true, the inflated row is added to root during inflation.
        return (LocationItemCurrentLocationV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.location_item_current_location_v2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LocationItemCurrentLocationV2Binding inflate(@NonNull LayoutInflater inflater) {
        Object unused = DataBindingUtil.getDefaultComponent();
        // Resolves to inflateInternal with a null parent and attachToRoot false.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LocationItemCurrentLocationV2Binding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // With no parent, LayoutInflater applies no parent layout params, so the caller sets them
        // when it attaches the view.
        return (LocationItemCurrentLocationV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.location_item_current_location_v2, null, false, bindingComponent);
    }

    public CurrentLocationItemVM getViewmodel() {
        return this.mViewmodel;
    }

    /**
     * An implementation must store the model and schedule a rebind so that the views reflect it.
     */
    public abstract void setViewmodel(CurrentLocationItemVM vm);
}
