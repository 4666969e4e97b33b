/*
 * Abstract binding for a spacer item that holds a nullable SpaceVM; subclasses implement
 * setViewModel, and one observable slot is reserved for the model.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.misc.viewmodels.SpaceVM;

public abstract class SpaceBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @Nullable
    public SpaceVM viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public SpaceBinding(Object obj, View view) {
        super(obj, view, 1);
    }

    public abstract void setViewModel(@Nullable SpaceVM spaceVM);
}
