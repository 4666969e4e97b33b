/*
 * Gives typed access to a review tag row's four views and its view model. bind attaches to a view
 * already inflated from review_tag_selection_item_layout, and the concrete subclass supplies
 * setViewModel.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.library.mediakit.reviews.writereview.view.ClickableTagsLayout;
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout;
import com.zomato.library.mediakit.reviews.writereview.viewmodel.ReviewTagViewModel;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Base binding of review_tag_selection_item_layout: the tag action, the tags layout, the title and
 * the tag input, with one observed slot for the model.
 */
public abstract class ReviewTagSelectionItemLayoutBinding extends ViewDataBinding {

    public ReviewTagViewModel viewModel;

    @NonNull
    public final ZTag tagAction;

    @NonNull
    public final ClickableTagsLayout tagsLayout;

    @NonNull
    public final ZTextView titleView;

    @NonNull
    public final TagInputLayout tagInput;

    public ReviewTagSelectionItemLayoutBinding(Object bindingComponent, View root, ZTag tagAction,
            ClickableTagsLayout tagsLayout, ZTextView titleView, TagInputLayout tagInput) {
        // The views arrive already found in root; the constructor only stores them and does no
        // lookup itself.
        super(bindingComponent, root, 1);
        this.tagAction = tagAction;
        this.tagsLayout = tagsLayout;
        this.titleView = titleView;
        this.tagInput = tagInput;
    }

    public abstract void setViewModel(ReviewTagViewModel viewModel);

    @NonNull
    public static ReviewTagSelectionItemLayoutBinding bind(@NonNull View view) {
        // Uses the app-wide default binding component; the layout id tells the data binding
        // library which binding to build for the view.
        return (ReviewTagSelectionItemLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.review_tag_selection_item_layout);
    }
}
