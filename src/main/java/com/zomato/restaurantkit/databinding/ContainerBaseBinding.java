/*
 * Abstract binding base that keeps the container LinearLayout a subclass passes in and registers
 * no observed fields with ViewDataBinding.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    public ContainerBaseBinding(Object _bindingComponent, View _root, LinearLayout container2) {
        super(_bindingComponent, _root, 0);
        this.container = container2;
    }
}
