/*
 * Holds the views of the rating snippet layout as final fields. Each field is set once by the
 * constructor, for a generated subclass to fill from the inflated view hierarchy.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;

/**
 * View holder for the rating snippet layout; mediaStub wraps a view stub whose view exists only
 * after it is inflated.
 */
public abstract class RatingSnippetBinding extends ViewDataBinding {

    @NonNull
    public final View gradientView;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView heading;

    /**
     * Kept as a proxy rather than a plain view so the stub can stay uninflated until it is needed.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy mediaStub;

    @NonNull
    public final View outerRightActionContainer;

    @NonNull
    public final RatingSnippetItem ratingItem;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final ZTextView caption;

    @NonNull
    public final ZTextView footer;

    /**
     * _root is the top view of the inflated layout and goes only to the superclass; the other ten
     * views are copied one to one into the fields.
     */
    public RatingSnippetBinding(Object _bindingComponent, View _root, View gradientView,
                                ZRoundedImageView image, ZTextView heading, androidx.databinding.ViewStubProxy mediaStub,
                                View outerRightActionContainer, RatingSnippetItem ratingItem,
                                LinearLayout container, View divider,
                                ZTextView caption, ZTextView footer) {
        // The 0 is the number of observable local fields this binding tracks, so no field change
        // triggers a rebind through this class.
        super(_bindingComponent, _root, 0);
        this.gradientView = gradientView;
        this.image = image;
        this.heading = heading;
        this.mediaStub = mediaStub;
        this.outerRightActionContainer = outerRightActionContainer;
        this.ratingItem = ratingItem;
        this.container = container;
        this.divider = divider;
        this.caption = caption;
        this.footer = footer;
    }

}
