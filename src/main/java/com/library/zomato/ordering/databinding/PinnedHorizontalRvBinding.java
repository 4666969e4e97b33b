/*
 * Holds the views of the pinned_horizontal_rv layout: a ConstraintLayout container, a Guideline
 * and four PinnedInnerLocationItemView fields named for top and bottom, left and right positions.
 * It also holds a reference to a PinnedLocationItemVM. The static bind and inflate overloads go
 * through ViewDataBinding with that layout resource and return the concrete subclass, which passes
 * the views in through the constructor. Callers reach each item view through the public final
 * fields and supply the model through setViewmodel.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.library.zomato.ordering.location.search.recyclerview.data.PinnedInnerLocationItemView;
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.PinnedLocationItemVM;

public abstract class PinnedHorizontalRvBinding extends ViewDataBinding {

    /**
     * A Guideline is an invisible positioning aid in ConstraintLayout. It draws nothing and is
     * exposed so that the item views' constraints can refer to it.
     */
    @NonNull
    public final Guideline pinBottomGuideline;

    @NonNull
    public final PinnedInnerLocationItemView pinBottomLeft;

    @NonNull
    public final PinnedInnerLocationItemView pinBottomRight;

    /**
     * Layout root, which the subclass takes from slot 0 of its bindings array.
     */
    @NonNull
    public final ConstraintLayout pinContainer;

    @NonNull
    public final PinnedInnerLocationItemView pinTopLeft;

    @NonNull
    public final PinnedInnerLocationItemView pinTopRight;

    /**
     * Model reference, written by setViewmodel and returned unchanged by getViewmodel.
     */
    public PinnedLocationItemVM mViewmodel;

    /**
     * Each view comes already resolved from the inflated layout, and all six are stored as given.
     * The root and the local field count go to ViewDataBinding.
     */
    public PinnedHorizontalRvBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline pinBottomGuideline, PinnedInnerLocationItemView pinBottomLeft, PinnedInnerLocationItemView pinBottomRight, ConstraintLayout pinContainer, PinnedInnerLocationItemView pinTopLeft, PinnedInnerLocationItemView pinTopRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pinBottomGuideline = pinBottomGuideline;
        this.pinBottomLeft = pinBottomLeft;
        this.pinBottomRight = pinBottomRight;
        this.pinContainer = pinContainer;
        this.pinTopLeft = pinTopLeft;
        this.pinTopRight = pinTopRight;
    }

    public static PinnedHorizontalRvBinding bind(@NonNull View view) {
        // Reads the shared binder mapper before binding
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Passes a null component on to the deprecated overload, which binds the view against the
        // pinned_horizontal_rv resource.
        return bind(view, null);
    }

    @NonNull
    public static PinnedHorizontalRvBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Reads the shared binder mapper before inflating
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Delegates with a null component. attachToRoot decides whether the inflated container is
        // added to root.
        return inflate(inflater, root, attachToRoot, null);
    }

    public PinnedLocationItemVM getViewmodel() {
        return this.mViewmodel;
    }

    @Deprecated
    public static PinnedHorizontalRvBinding bind(@NonNull View view, Object component) {
        // The cast holds only if the view came from pinned_horizontal_rv, because that layout id
        // selects the binding class.
        return (PinnedHorizontalRvBinding) ViewDataBinding.bind(component, view, R.layout.pinned_horizontal_rv);
    }

    @Deprecated
    @NonNull
    public static PinnedHorizontalRvBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and builds its binding in one step.
        return (PinnedHorizontalRvBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pinned_horizontal_rv, root, attachToRoot, component);
    }

    @NonNull
    public static PinnedHorizontalRvBinding inflate(@NonNull LayoutInflater inflater) {
        // Reads the shared binder mapper before inflating
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Inflates with no parent, so the view comes back detached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static PinnedHorizontalRvBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the inflated view is returned unattached and
        // no parent layout params are applied.
        return (PinnedHorizontalRvBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pinned_horizontal_rv, null, false, component);
    }

    /**
     * Implementations decide how the model reaches the views. The subclass here only stores it.
     */
    public abstract void setViewmodel(PinnedLocationItemVM pinnedLocationItemVM);
}
