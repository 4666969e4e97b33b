/*
 * Gives subclasses the root ConstraintLayout of a booking layout and passes zero observable slots
 * to ViewDataBinding.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTrBookingBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public BaseTrBookingBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout2) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout2;
    }
}
