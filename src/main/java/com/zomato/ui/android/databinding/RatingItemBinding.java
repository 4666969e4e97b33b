/*
 * Abstract binding base exposing one button and a RatingItemViewModel item, which subclasses set
 * through setItem.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;

public abstract class RatingItemBinding extends ViewDataBinding {
    @NonNull
    public final ZButton button;

    public RatingItemViewModel item;

    public RatingItemBinding(Object obj, View view, ZButton zButton) {
        // Reserves two observable field slots for the subclass.
        super(obj, view, 2);
        this.button = zButton;
    }

    public abstract void setItem(@Nullable RatingItemViewModel ratingItemViewModel);
}
