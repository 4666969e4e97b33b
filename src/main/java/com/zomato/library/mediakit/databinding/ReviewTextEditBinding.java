/*
 * Abstract data-binding class for the review text field layout. It holds the edit text and the
 * title view, and leaves setViewModel to a generated subclass. bind() inflates nothing: it
 * attaches to a view that was already built from review_textfield_item_layout.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.library.mediakit.reviews.writereview.viewmodel.ReviewTextViewModel;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Base binding of review_textfield_item_layout: the review edit text and its title, with one
 * observed slot for the model.
 */
public abstract class ReviewTextEditBinding extends ViewDataBinding {

    public ReviewTextViewModel viewModel;

    @NonNull
    public final ZEditTextFinal reviewEditText;

    @NonNull
    public final ZTextView titleText;

    public ReviewTextEditBinding(Object bindingComponent, View root, ZEditTextFinal reviewEditText, ZTextView titleText) {
        // The 1 is passed to ViewDataBinding as its local field count.
        super(bindingComponent, root, 1);
        this.reviewEditText = reviewEditText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(ReviewTextViewModel viewModel);

    @NonNull
    public static ReviewTextEditBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from review_textfield_item_layout, and it uses
        // the default component that DataBindingUtil holds globally.
        return (ReviewTextEditBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.review_textfield_item_layout);
    }
}
