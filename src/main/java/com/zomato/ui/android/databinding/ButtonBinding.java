/*
 * Abstract data-binding base that holds the ZButton view taken from the layout and a
 * ButtonViewHolder model, and leaves the model's setter to a concrete subclass.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.buttons.viewHolder.ButtonViewHolder;
import com.zomato.ui.atomiclib.atom.ZButton;

public abstract class ButtonBinding extends ViewDataBinding {

    public final static int variableId = 0;

    public ButtonViewHolder viewHolderModel;

    @NonNull
    public final ZButton button;

    public ButtonBinding(Object bindingComponent, View root, ZButton button) {
        // Zero is passed as the count of observed local fields, so this binding reserves no slots
        // for listening to model changes.
        super(bindingComponent, root, 0);
        this.button = button;
    }

    public abstract void setViewModel(@Nullable ButtonViewHolder viewHolderModel);

}
