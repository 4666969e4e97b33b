/*
 * Abstract binding for the date picker item layout, exposing its text view and a
 * SearchEventsFilterModel that subclasses bind through setViewModel. inflate returns whichever
 * concrete binding the default component creates for that layout.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

import com.application.zomato.search.events.viewModel.SearchEventsFilterModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class DatePickerItemBinding extends ViewDataBinding {

    public static final int STATIC_MARKER;

    @NonNull
    public final ZTextView text;

    public SearchEventsFilterModel mViewModel;

    static {
        STATIC_MARKER = 0;
    }

    public DatePickerItemBinding(Object obj, View view, ZTextView zTextView) {
        // One observer slot, for the view model.
        super(obj, view, 1);
        this.text = zTextView;
    }

    public abstract void setViewModel(SearchEventsFilterModel searchEventsFilterModel);

    @NonNull
    public static DatePickerItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_date_picker_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
