/*
 * Abstract base that exposes the primary and secondary ZUKButton views of a two-button layout and
 * holds the QaBinaryViewModel that a concrete subclass binds to them.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.qabinary.QaBinaryViewModel;
import com.zomato.ui.atomiclib.atom.ZUKButton;

public abstract class QaBinaryBinding extends ViewDataBinding {

    @NonNull
    public final ZUKButton primaryButton;

    @NonNull
    public final ZUKButton secondaryButton;

    public QaBinaryViewModel qaBinaryViewModel;

    public QaBinaryBinding(Object bindingComponent, View root, ZUKButton primaryButton, ZUKButton secondaryButton) {
        // One observable slot is reserved, for the view model that a subclass registers.
        super(bindingComponent, root, 1);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setViewModel(@Nullable QaBinaryViewModel qaBinaryViewModel);
}
