/*
 * Abstract base for the review footer binding: it holds the icon and title views and the search
 * tag view model field, which the concrete subclass fills and reads when it binds.
 */
package com.zomato.reviewsFeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ReviewFooterBaseBinding extends ViewDataBinding {

    @NonNull
    public final ZIconFontTextView iconText;
    @NonNull
    public final ZTextView titleText;
    public com.zomato.reviewsFeed.review.display.viewmodel.SearchTagViewModel mViewModel;


    public ReviewFooterBaseBinding(Object _bindingComponent, View _root, ZIconFontTextView iconText, ZTextView titleText
    ) {
        // The count of one reserves a single observed-field slot, slot 0, which the subclass
        // registers the view model into.
        super(_bindingComponent, _root, 1);
        this.iconText = iconText;
        this.titleText = titleText;
    }
}
