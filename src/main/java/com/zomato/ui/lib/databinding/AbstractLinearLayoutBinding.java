/*
 * Declares a data binding whose only exposed view is a LinearLayout container; it passes zero
 * observable slots to ViewDataBinding, so it watches no model fields.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLinearLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    public AbstractLinearLayoutBinding(Object obj, View view, LinearLayout linearLayout) {
        super(obj, view, 0);
        this.container = linearLayout;
    }
}
