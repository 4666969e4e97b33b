/*
 * Gives typed, non-null access to the seven views of the fragment_location_search layout: a
 * header, separator, search bar, multi-address tag, recycler view, progress view and the root
 * container. The static inflate and bind factories route to ViewDataBinding with
 * R.layout.fragment_location_search. The data binding mapper then supplies the concrete subclass
 * that fills the fields.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.VSearchBar;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public abstract class FragmentLocationSearchBinding extends ViewDataBinding {
    @NonNull
    public final View header;
    @NonNull
    public final ZTextView multiAddressDetectedTag;
    /**
     * This is the root view of the layout, taken from slot 0 by the subclass.
     */
    @NonNull
    public final ConstraintLayout parentContainer;
    @NonNull
    public final FrameLayout progressView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final VSearchBar searchBar;
    @NonNull
    public final NitroZSeparator separator;

    /**
     * The fields are assigned by position, so a subclass must pass the views in this exact order
     * after the local field count.
     */
    public FragmentLocationSearchBinding(Object obj, View view, int i, View header, ZTextView multiAddressDetectedTag, ConstraintLayout parentContainer, FrameLayout progressView, RecyclerView recyclerView, VSearchBar searchBar, NitroZSeparator separator) {
        super(obj, view, i);
        this.header = header;
        this.multiAddressDetectedTag = multiAddressDetectedTag;
        this.parentContainer = parentContainer;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;
        this.separator = separator;
    }

    @NonNull
    public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Reading the mapper forces DataBindingUtil to be initialized.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, (Object) null);
    }

    @NonNull
    public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Reading the mapper forces DataBindingUtil to be initialized.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, (Object) null);
    }

    /**
     * The view is expected to be inflated from fragment_location_search.
     */
    public static FragmentLocationSearchBinding bind(@NonNull View view) {
        // Reading the mapper forces DataBindingUtil to be initialized.
        DataBindingUtil.getDefaultComponent();
        return bind(view, (Object) null);
    }

    @NonNull
    @Deprecated
    public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater layoutInflater, Object obj) {
        // The cast relies on the mapper returning a FragmentLocationSearchBinding subclass for
        // this layout id.
        return (FragmentLocationSearchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_location_search, (ViewGroup) null, false, obj);
    }

    @Deprecated
    public static FragmentLocationSearchBinding bind(@NonNull View view, Object obj) {
        return (FragmentLocationSearchBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_location_search);
    }

    @NonNull
    @Deprecated
    public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FragmentLocationSearchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_location_search, viewGroup, z, obj);
    }
}
