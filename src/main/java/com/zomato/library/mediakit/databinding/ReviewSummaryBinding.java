/*
 * Abstract binding for a review summary card. It holds the tag, the image and three text views,
 * plus the ReviewInputViewModel that a concrete subclass assigns in setVariable and reads while
 * binding.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.library.mediakit.reviews.views.viewmodels.ReviewInputViewModel;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ReviewSummaryBinding extends ViewDataBinding {

    /**
     * Assigned by the subclass's setVariable and read once at the start of each executeBindings
     * pass.
     */
    public ReviewInputViewModel viewModel;

    @NonNull
    public final ZTag tagView;

    @NonNull
    public final RoundedImageView imageView;

    @NonNull
    public final ZTextView titleView;

    @NonNull
    public final ZTextView subtitleView;

    @NonNull
    public final ZTextView bodyView;

    public ReviewSummaryBinding(Object bindingComponent, View root, ZTag tagView, RoundedImageView imageView, ZTextView titleView, ZTextView subtitleView, ZTextView bodyView) {
        // The constructor reserves one observable slot, which the subclass registers the view
        // model in.
        super(bindingComponent, root, 1);
        this.tagView = tagView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.bodyView = bodyView;
    }

}
