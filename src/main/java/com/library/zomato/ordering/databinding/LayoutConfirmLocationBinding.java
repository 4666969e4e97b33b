/*
 * Holds typed references to the confirm-location layout views (bottom sheet container and root,
 * save and secondary buttons, start and end guidelines, header, no-content view, progress view,
 * recycler view, shimmer and shine views) and the bound AddressSearchContract, plus static
 * factories. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_confirm_location, and bind ends in ViewDataBinding.bind with the same id. In
 * both cases the runtime returns the concrete subclass, which implements setViewmodel.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressSearchContract;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

public abstract class LayoutConfirmLocationBinding extends ViewDataBinding {
    
    @NonNull
    public final ConstraintLayout bottomsheetLayout;
    
    @NonNull
    public final FrameLayout bottomsheetRoot;
    
    @NonNull
    public final ZButton buttonSaveAddress;
    
    @NonNull
    public final ZButton buttonSecondary;
    
    @NonNull
    public final Guideline endGuideline;
    
    @NonNull
    public final View header;
    
    @NonNull
    public final NoContentView noContentView;
    
    @NonNull
    public final ZProgressView progress;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final ShimmerView shimmerView;
    
    @NonNull
    public final View shine;
    
    @NonNull
    public final Guideline startGuideline;
    
    /**
     * Set only through the subclass's setViewmodel, so it is null until a view model is assigned.
     */
    public AddressSearchContract mViewmodel;
    
    /**
     * The subclass extracts these views from the inflated hierarchy and passes them in.
     * _localFieldCount is the number of observable fields it will watch.
     */
    public LayoutConfirmLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout bottomsheetLayout, FrameLayout bottomsheetRoot, ZButton buttonSaveAddress, ZButton buttonSecondary, Guideline endGuideline, View header, NoContentView noContentView, ZProgressView progress, RecyclerView recyclerView, ShimmerView shimmerView, View shine, Guideline startGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomsheetLayout = bottomsheetLayout;
        this.bottomsheetRoot = bottomsheetRoot;
        this.buttonSaveAddress = buttonSaveAddress;
        this.buttonSecondary = buttonSecondary;
        this.endGuideline = endGuideline;
        this.header = header;
        this.noContentView = noContentView;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.shimmerView = shimmerView;
        this.shine = shine;
        this.startGuideline = startGuideline;
    }
    
    /**
     * Implemented by the generated subclass. It is expected to store the contract in mViewmodel
     * and schedule a rebind.
     */
    public abstract void setViewmodel(AddressSearchContract viewmodel);
    
    public AddressSearchContract getViewmodel() {
        return mViewmodel;
    }
    
    @NonNull
    public static LayoutConfirmLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is handed on to the delegating call.
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, mapper);
    }
    
    @NonNull
    public static LayoutConfirmLocationBinding inflate(@NonNull LayoutInflater inflater) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Forwards to the two-argument overload, which inflates with no parent. The resulting root
        // is not attached anywhere and gets no layout params from a parent.
        return inflate(inflater, mapper);
    }
    
    @NonNull
    @Deprecated
    public static LayoutConfirmLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated overloads accept a binding component; the non-deprecated ones pass the
        // default component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_confirm_location, root, attachToRoot, component);
    }
    
    @NonNull
    @Deprecated
    public static LayoutConfirmLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and attachToRoot set to false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_confirm_location, null, false, component);
    }
    
    public static LayoutConfirmLocationBinding bind(@NonNull View view) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        // The default component fetched here is what the deprecated overload hands to the runtime
        // bind.
        return bind(view, mapper);
    }
    
    @Deprecated
    public static LayoutConfirmLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view's layout is layout_confirm_location, because the runtime
        // picks the binding class by that layout id.
        return (LayoutConfirmLocationBinding)bind(component, view, R.layout.layout_confirm_location);
    }
}
