/*
 * Abstract data binding for a photo collage snippet. A concrete subclass passes in four rounded
 * images placed as the corners of a two-by-two grid, plus a title view. It also keeps the
 * PhotoCollageViewModel that the subclass receives through the abstract setSnippetData.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.snippets.PhotoCollageViewModel;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ImageSnippetBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    @NonNull
    public final ZRoundedImageView bottomLeftImage;
    @NonNull
    public final ZRoundedImageView bottomRightImage;
    @NonNull
    public final ZRoundedImageView topLeftImage;
    @NonNull
    public final ZRoundedImageView topRightImage;
    @NonNull
    public final ZTextView titleView;

    public PhotoCollageViewModel snippetData;

    public ImageSnippetBinding(Object component, View view, ZRoundedImageView topLeftImage, ZRoundedImageView topRightImage, ZRoundedImageView bottomLeftImage, ZRoundedImageView bottomRightImage, ZTextView titleView) {
        // Passing 1 reserves a single observable slot in ViewDataBinding for this binding's data.
        super(component, view, 1);
        this.topLeftImage = topLeftImage;
        this.topRightImage = topRightImage;
        this.bottomLeftImage = bottomLeftImage;
        this.bottomRightImage = bottomRightImage;
        this.titleView = titleView;
    }

    public abstract void setSnippetData(PhotoCollageViewModel photoCollageViewModel);
}
