/*
 * Abstract binding with no view references of its own; it holds a ReasonItemViewModel in mReason,
 * which subclasses set through setReasonItem.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.reasonitem.ReasonItemViewModel;

public abstract class ReasonItemBinding extends ViewDataBinding {

    public ReasonItemViewModel mReason;

    public ReasonItemBinding(Object component, View view) {
        super(component, view, 1);
    }

    public abstract void setReasonItem(ReasonItemViewModel reasonItemViewModel);
}
