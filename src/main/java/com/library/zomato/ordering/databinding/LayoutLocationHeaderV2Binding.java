package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressScreenSource;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binding for the location header layout: holds the views the layout gives IDs to and the
 * AddressScreenSource it is bound against. The Impl subclass fills the fields and decides when
 * each view is refreshed.
 */
public abstract class LayoutLocationHeaderV2Binding extends ViewDataBinding {

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final ZIconFontTextView serviceabilityIcon;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final ZButton textButtonRightAction;

    @NonNull
    public final ZTextView textViewHeader;

    @NonNull
    public final ZTextView textViewSubtitle;

    @NonNull
    public final ZTextView textViewTitle;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final ZTextView tvErrorMessage;
    /**
     * Written only through setViewmodel, so the dirty flags and rebind request stay in step with
     * it. Reading the field directly skips nothing, but writing it directly would leave the views
     * stale.
     */
    public AddressScreenSource mViewmodel;

    /**
     * The field order is fixed by the subclass call, which passes views in this exact order. Two
     * Guideline arguments and five ZTextView arguments share types, so a swap would still compile
     * and bind the wrong view.
     */
    public LayoutLocationHeaderV2Binding(Object _bindingComponent, View _root, int _localFieldCount, Guideline endGuideline, ZIconFontTextView serviceabilityIcon, Guideline startGuideline, ZButton textButtonRightAction, ZTextView textViewHeader, ZTextView textViewSubtitle, ZTextView textViewTitle, Guideline topGuideline, ZTextView tvErrorMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endGuideline = endGuideline;
        this.serviceabilityIcon = serviceabilityIcon;
        this.startGuideline = startGuideline;
        this.textButtonRightAction = textButtonRightAction;
        this.textViewHeader = textViewHeader;
        this.textViewSubtitle = textViewSubtitle;
        this.textViewTitle = textViewTitle;
        this.topGuideline = topGuideline;
        this.tvErrorMessage = tvErrorMessage;
    }

    /**
     * Implementations must mark the view model dirty and request a rebind. Simply storing the
     * value would not update any view.
     */
    public abstract void setViewmodel(AddressScreenSource viewmodel);

    public AddressScreenSource getViewmodel() {
        return mViewmodel;
    }

    /**
     * Passing false for attachToRoot returns the root view unattached. The caller then adds it to
     * the parent, as with a plain LayoutInflater call.
     */
    @NonNull
    public static LayoutLocationHeaderV2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure DataBindingUtil is initialised
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, mapper);
    }

    /**
     * This routine is responsible for inflating the layout. It is
     * used when you do not need to use a custom component for data-binding.
     *
     * @param inflater  The LayoutInflater instance to be used to inflate the View.
     * @return The newly instantiated binding.
     */
    @NonNull
    public static LayoutLocationHeaderV2Binding inflate(@NonNull LayoutInflater inflater) {
        // reading the default mapper makes sure DataBindingUtil is initialised
        Object mapper = DataBindingUtil.getDefaultComponent();
        // A null root leaves layout params from the root element unresolved, because there is no
        // parent to generate them.
        return inflate(inflater, mapper);
    }

    /**
     * This routine is responsible for binding the LayoutLocationHeaderV2Binding
     * object with the provided root.
     *
     * @param root  The root View of the layout.
     * @return The ViewDataBinding object of 'this' View.
     */
    public static LayoutLocationHeaderV2Binding bind(@NonNull View root) {
        // reading the default mapper makes sure DataBindingUtil is initialised
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Root must be the view inflated from layout_location_header_v2. The cast below would fail
        // on a binding for any other layout.
        return bind(root, mapper);
    }

    /**
     * <p>This routine is responsible for inflating the layout. A custom component can be used
     * by providing an additional parameter.</p>
     *
     * @param inflater   The LayoutInflater instance to be used to inflate the View.
     * @param root  The parent the View may be attached to.
     * @param attachToRoot Boolean flag which specifies whether the newly instantiated View should be
     * attached to its root.
     * @param component A custom component that provides mappings required for data-binding.
     * @return The newly instantiated binding.
     */
    @Deprecated
    @NonNull
    public static LayoutLocationHeaderV2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while R.layout.layout_location_header_v2 maps to this binding class
        // in the data-binding mapper.
        return ((LayoutLocationHeaderV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_location_header_v2, root, attachToRoot, component));
    }

    /**
     * <p>This routine is responsible for inflating the layout with a custom component
     * for data-binding.</p>
     *
     * @param inflater  The LayoutInflater instance to be used to inflate the View.
     * @param component A custom component that provides mappings required for data-binding.
     * @return The newly instantiated binding.
     */
    @Deprecated
    @NonNull
    public static LayoutLocationHeaderV2Binding inflate(@NonNull LayoutInflater inflater, Object component) {
        return ((LayoutLocationHeaderV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_location_header_v2, null, false, component));
    }

    /**
     * <p>This routine is responsible for binding the LayoutLocationHeaderV2Binding
     * object with the provided root.</p>
     *
     * @param root  The root View of the layout.
     * @param component A custom component that provides mappings required for data-binding.
     * @return The ViewDataBinding object of 'this' View.
     */
    @Deprecated
    public static LayoutLocationHeaderV2Binding bind(@NonNull View root, Object component) {
        // Returns whatever ViewDataBinding.bind yields for this layout ID, cast to this type.
        return ((LayoutLocationHeaderV2Binding)ViewDataBinding.bind(component, root, R.layout.layout_location_header_v2));
    }

}
