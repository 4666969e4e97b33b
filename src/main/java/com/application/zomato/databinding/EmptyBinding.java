/*
 * Abstract binding base that observes nothing: it passes zero local fields to ViewDataBinding and
 * defines DEFAULT_ID as zero.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    public EmptyBinding(Object obj, View view) {
        super(obj, view, 0);
    }
}
