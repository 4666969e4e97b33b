/*
 * Abstract data-binding holder for a layout with a rounded image, a tag, and title and subtitle
 * texts. A generated subclass looks up the views and hands them to the constructor.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ImageTagTextBinding extends ViewDataBinding {

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTag tag;

    @NonNull
    public final ZTextView subtitleText;

    @NonNull
    public final ZTextView titleText;

    /**
     * Passes a local field count of 0 to the superclass, so this holder never registers
     * observables for change callbacks. The subtitle view comes before the title in the
     * parameters.
     */
    public ImageTagTextBinding(Object obj, View view, ZRoundedImageView zRoundedImageView, ZTag zTag, ZTextView zTextView, ZTextView zTextView2) {
        super(obj, view, 0);
        this.image = zRoundedImageView;
        this.tag = zTag;
        this.subtitleText = zTextView;
        this.titleText = zTextView2;
    }
}
