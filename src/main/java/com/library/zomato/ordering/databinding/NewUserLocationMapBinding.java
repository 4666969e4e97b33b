/*
 * Declares the typed view references for the new_user_location_map layout and the static entry
 * points that create a binding for it. A subclass constructor supplies ten views, which are stored
 * as final fields. The non-deprecated inflate and bind overloads pass a null component to the
 * deprecated ones. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.new_user_location_map and cast the result to this type.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class NewUserLocationMapBinding extends ViewDataBinding {

    @NonNull
    public final ZButton endButton;
    @NonNull
    public final ConstraintLayout mapFooterContainer;
    @NonNull
    public final ZTextView mapFooterText;
    @NonNull
    public final View mapOverlay;
    @NonNull
    public final ConstraintLayout middleContainer;
    @NonNull
    public final ZImageView pinMapPin;
    @NonNull
    public final ZIconFontTextView startIcon;
    @NonNull
    public final ZTextView subtitle;
    @NonNull
    public final ZTextView title;
    @NonNull
    public final ConstraintLayout topContainer;

    /**
     * index goes to ViewDataBinding as the count of observed local fields. The implementation
     * passes 0 because it observes nothing.
     */
    public NewUserLocationMapBinding(Object _bindingComponent, View root, int index, ZButton endButton, ConstraintLayout mapFooterContainer, ZTextView mapFooterText, View mapOverlay, ConstraintLayout middleContainer, ZImageView pinMapPin, ZIconFontTextView startIcon, ZTextView subtitle, ZTextView title, ConstraintLayout topContainer) {
        super(_bindingComponent, root, index);
        this.endButton = endButton;
        this.mapFooterContainer = mapFooterContainer;
        this.mapFooterText = mapFooterText;
        this.mapOverlay = mapOverlay;
        this.middleContainer = middleContainer;
        this.pinMapPin = pinMapPin;
        this.startIcon = startIcon;
        this.subtitle = subtitle;
        this.title = title;
        this.topContainer = topContainer;

    }

    @NonNull
    public static NewUserLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static NewUserLocationMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static NewUserLocationMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The cast holds only if the inflated layout's binding class is a subclass of this one.
        return (NewUserLocationMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_user_location_map, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static NewUserLocationMapBinding inflate(@NonNull LayoutInflater inflater, Object _bindingComponent) {
        return (NewUserLocationMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_user_location_map, null, false, _bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout, through the overload that takes a null
     * component.
     */
    public static NewUserLocationMapBinding bind(@NonNull View view) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static NewUserLocationMapBinding bind(@NonNull View view, Object _bindingComponent) {
        return (NewUserLocationMapBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.new_user_location_map);
    }

}
