/*
 * Declares the binding for the layout_tabular_bottomsheet_cell layout. It holds eight final view
 * references: a title, subtitle and container, a matching set prefixed dummy, a headerConntainer
 * and a tag view. Callers get instances from the static inflate overloads, which go through
 * ViewDataBinding.inflateInternal, or from bind, which wraps an already inflated view through
 * ViewDataBinding.bind. Every path uses the layout_tabular_bottomsheet_cell id and casts the
 * result to this type.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.ZFontExtraMarginTagView;

public abstract class LayoutTabularBottomsheetCellBinding extends ViewDataBinding {

    @NonNull
    public final ZTextView cellSubtitle;

    @NonNull
    public final ZTextView cellTitle;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ZTextView dummyCellSubtitle;

    @NonNull
    public final ZTextView dummyCellTitle;

    @NonNull
    public final LinearLayout dummyContainer;

    @NonNull
    public final LinearLayout headerConntainer;

    @NonNull
    public final ZFontExtraMarginTagView tag;

    /**
     * Assigns each located view once. The fields are final, so a binding always refers to the
     * hierarchy it was built from.
     */
    public LayoutTabularBottomsheetCellBinding(Object _bindingComponent, View _root, int _localFieldCount, ZTextView cellSubtitle, ZTextView cellTitle, LinearLayout container, ZTextView dummyCellSubtitle, ZTextView dummyCellTitle, LinearLayout dummyContainer, LinearLayout headerConntainer, ZFontExtraMarginTagView tag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cellSubtitle = cellSubtitle;
        this.cellTitle = cellTitle;
        this.container = container;
        this.dummyCellSubtitle = dummyCellSubtitle;
        this.dummyCellTitle = dummyCellTitle;
        this.dummyContainer = dummyContainer;
        this.headerConntainer = headerConntainer;
        this.tag = tag;
    }

    /**
     * Inflates with no parent through inflate(inflater, null), so no container layout params are
     * applied.
     */
    @NonNull
    public static LayoutTabularBottomsheetCellBinding inflate(@NonNull LayoutInflater inflater) {
        // touches the data binding mapper so that it is loaded
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * root supplies layout params, and the hierarchy is added to it only when attachToRoot is
     * true.
     */
    @NonNull
    public static LayoutTabularBottomsheetCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Target of the three-argument inflate. component is null when reached from there.
     */
    @Deprecated
    @NonNull
    public static LayoutTabularBottomsheetCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutTabularBottomsheetCellBinding>inflateInternal(inflater, com.application.zomato.R.layout.layout_tabular_bottomsheet_cell, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument form with a null root and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static LayoutTabularBottomsheetCellBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutTabularBottomsheetCellBinding>inflateInternal(inflater, com.application.zomato.R.layout.layout_tabular_bottomsheet_cell, null, false, component);
    }

    /**
     * For a view already inflated from this layout; delegates with a null component.
     */
    public static LayoutTabularBottomsheetCellBinding bind(@NonNull View view) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Casts what ViewDataBinding.bind returns for the layout_tabular_bottomsheet_cell id to this
     * type.
     */
    @Deprecated
    public static LayoutTabularBottomsheetCellBinding bind(@NonNull View view, Object component) {
        return (LayoutTabularBottomsheetCellBinding)bind(component, view, com.application.zomato.R.layout.layout_tabular_bottomsheet_cell);
    }
}
