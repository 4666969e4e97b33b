/*
 * Abstract binding for the tag pill layout. It holds the container and the text view, plus the
 * ReviewTagPillViewModel that a concrete subclass sets through setVariable.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagPillViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ReviewTextBinding extends ViewDataBinding {

    public ReviewTagPillViewModel viewModel;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ZTextView textView;

    public ReviewTextBinding(Object bindingComponent, View root, FrameLayout container, ZTextView textView) {
        // The constructor reserves one observable slot, which the subclass registers the view
        // model in.
        super(bindingComponent, root, 1);
        this.container = container;
        this.textView = textView;
    }

}
