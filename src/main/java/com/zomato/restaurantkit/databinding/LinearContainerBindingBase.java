/*
 * Abstract binding base holding one non-null LinearLayout as container. It passes zero observable
 * slots to ViewDataBinding, so it never listens for changes.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBindingBase
extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    public LinearContainerBindingBase(Object object, View view, LinearLayout linearLayout) {
        super(object, view, 0);
        this.container = linearLayout;
    }
}
