/*
 * Abstract binding for a footer, a linear container holding one text view. A concrete subclass
 * fills the FooterViewModel field through setViewModel and can observe it through the one slot
 * reserved in the constructor.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.footer.viewmodel.FooterViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class FooterBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ZTextView text;
    public FooterViewModel viewModel;

    public FooterBinding(Object bindingComponent, View root, LinearLayout container, ZTextView text) {
        super(bindingComponent, root, 1);
        this.container = container;
        this.text = text;
    }

    public abstract void setViewModel(FooterViewModel viewModel);
}
