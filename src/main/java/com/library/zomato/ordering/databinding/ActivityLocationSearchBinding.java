/*
 * Typed view holder for the activity_location_search layout under Android data binding: one final
 * field per view with an ID, from the root CoordinatorLayout to the twelve views inside it. The
 * static bind and inflate methods hand the layout resource to ViewDataBinding, which produces the
 * concrete subclass and fills these fields through the constructor. Overloads without a component
 * argument pass null and forward to the deprecated ones that take it. No binding variables are
 * declared here, so the class exposes views only.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

public abstract class ActivityLocationSearchBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout addAddressContainer;
    @NonNull
    public final FrameLayout bottomsheetContainer;
    @NonNull
    public final FrameLayout changeLocationContainer;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ZIconFontTextView crossButton;
    @NonNull
    public final FrameLayout crossButtonContainer;
    @NonNull
    public final View dimBackground;
    @NonNull
    public final FrameLayout dimBackgroundContainer;
    @NonNull
    public final FrameLayout mapContainer;
    @NonNull
    public final FrameLayout maplessSaveAddressContainer;
    /**
     * parentLayout is the layout's root view; the subclass takes it from slot 0 of the bound view
     * array.
     */
    @NonNull
    public final CoordinatorLayout parentLayout;
    @NonNull
    public final FrameLayout saveAddressContainer;
    @NonNull
    public final FrameLayout selectLocationContainer;

    /**
     * Called by the subclass with views already found; parameter order must match the casts made
     * there, since the types alone cannot tell the many FrameLayouts apart.
     */
    public ActivityLocationSearchBinding(Object bindingComponent, View view, int localFieldCount,
                                         FrameLayout addAddressContainer,
                                         FrameLayout bottomsheetContainer,
                                         FrameLayout changeLocationContainer,
                                         ConstraintLayout constraintLayout,
                                         ZIconFontTextView crossButton,
                                         FrameLayout crossButtonContainer,
                                         View dimBackground,
                                         FrameLayout dimBackgroundContainer,
                                         FrameLayout mapContainer,
                                         FrameLayout maplessSaveAddressContainer,
                                         CoordinatorLayout parentLayout,
                                         FrameLayout saveAddressContainer,
                                         FrameLayout selectLocationContainer) {
        // The super call records the root view and the count of observed local fields before any
        // field is set.
        super(bindingComponent, view, localFieldCount);

        this.addAddressContainer = addAddressContainer;
        this.bottomsheetContainer = bottomsheetContainer;
        this.changeLocationContainer = changeLocationContainer;
        this.constraintLayout = constraintLayout;
        this.crossButton = crossButton;
        this.crossButtonContainer = crossButtonContainer;
        this.dimBackground = dimBackground;
        this.dimBackgroundContainer = dimBackgroundContainer;
        this.mapContainer = mapContainer;
        this.maplessSaveAddressContainer = maplessSaveAddressContainer;
        this.parentLayout = parentLayout;
        this.saveAddressContainer = saveAddressContainer;
        this.selectLocationContainer = selectLocationContainer;
    }

    /**
     * The view must be the root of an inflated activity_location_search hierarchy; binding uses a
     * null component.
     */
    public static ActivityLocationSearchBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, (Object) null);
    }

    /**
     * With attachToParent true the new root is added to viewGroup; a non-null viewGroup also
     * supplies layout parameters when it is false.
     */
    @NonNull
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                        ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    @Deprecated
    public static ActivityLocationSearchBinding bind(@NonNull View view, Object bindingComponent) {
        // ViewDataBinding.bind looks up the binding for this layout id and view and casts it to
        // this type.
        return (ActivityLocationSearchBinding) ViewDataBinding.bind(bindingComponent, view,
                R.layout.activity_location_search);
    }

    @Deprecated
    @NonNull
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                        ViewGroup viewGroup, boolean attachToParent,
                                                        Object bindingComponent) {
        // Inflates through the data binding path so the returned object already has every view
        // field filled.
        return (ActivityLocationSearchBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.activity_location_search, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root has no layout parameters until it is attached.
     */
    @NonNull
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, (Object) null);
    }

    @Deprecated
    @NonNull
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                        Object bindingComponent) {
        // Passes a null parent and false for attaching, matching the single-argument overload.
        return (ActivityLocationSearchBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.activity_location_search, null, false, bindingComponent);
    }
}
