/*
 * Abstract data-binding class whose one bound view is a FlowLayout, with a ReviewTagViewModel
 * field left for subclasses to fill.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.reviews.views.viewmodels.ReviewTagViewModel;
import com.zomato.ui.atomiclib.molecules.FlowLayout;

public abstract class FlowLayoutBinding extends ViewDataBinding {

    public ReviewTagViewModel viewModel;

    @NonNull
    public final FlowLayout flowLayout;

    public FlowLayoutBinding(Object _bindingComponent, View _root, FlowLayout flowLayout) {
        // The 1 passed up reserves one observable slot that a subclass can register a listener in.
        super(_bindingComponent, _root, 1);
        this.flowLayout = flowLayout;
    }
    
}
