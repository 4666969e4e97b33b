/*
 * Abstract data-binding holder for a card with a rounded image and a title text. A generated
 * subclass looks up the views and supplies them.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ImageTextType2Binding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView titleText;

    /**
     * The local field count of 0 means no observables are registered. The three views are stored
     * exactly as passed.
     */
    public ImageTextType2Binding(Object obj, View view, CardView cardView2, ZRoundedImageView zRoundedImageView, ZTextView zTextView) {
        super(obj, view, 0);
        this.cardView = cardView2;
        this.image = zRoundedImageView;
        this.titleText = zTextView;
    }
}
