/*
 * Abstract binding for the review options bar. It holds the primary button, the two side layouts
 * and the ReviewOptionViewModel whose listener handles their clicks.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewOptionViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;

public abstract class ReviewOptionsLayoutBinding extends ViewDataBinding {

    public static final int NONE = 0;

    /**
     * Assigned in setViewModel and read by the click handlers when each click happens, so it may
     * still be null before then.
     */
    public ReviewOptionViewModel viewModel;

    @NonNull
    public final ZButton primaryButton;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    public ReviewOptionsLayoutBinding(Object bindingComponent, View root, ZButton primaryButton, LinearLayout leftLayout, LinearLayout rightLayout) {
        // The constructor reserves one observable slot, which the subclass uses for the view
        // model.
        super(bindingComponent, root, 1);
        this.primaryButton = primaryButton;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    public abstract void setViewModel(ReviewOptionViewModel viewModel);

}
