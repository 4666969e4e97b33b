package com.zomato.ui.lib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;

/**
 * View holder for the rating snippet layout; stubProxy wraps a view stub whose view exists only
 * after it is inflated.
 */
public abstract class RatingSnippetBinding extends ViewDataBinding {

    @NonNull
    public final View topDivider;

    @NonNull
    public final ZRoundedImageView logo;

    @NonNull
    public final ZTextView heading;

    @NonNull
    public final androidx.databinding.f stubProxy;

    @NonNull
    public final View bottomDivider;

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
     * The final 0 passed to super means no observable fields; arguments are stored unchanged and
     * must be non-null.
     */
    public RatingSnippetBinding(Object _bindingComponent, View _root, View topDivider,
                                ZRoundedImageView logo, ZTextView heading, androidx.databinding.f stubProxy,
                                View bottomDivider, RatingSnippetItem ratingItem,
                                LinearLayout container, View divider,
                                ZTextView caption, ZTextView footer) {
        super(_bindingComponent, _root, 0);
        this.topDivider = topDivider;
        this.logo = logo;
        this.heading = heading;
        this.stubProxy = stubProxy;
        this.bottomDivider = bottomDivider;
        this.ratingItem = ratingItem;
        this.container = container;
        this.divider = divider;
        this.caption = caption;
        this.footer = footer;
    }

}
