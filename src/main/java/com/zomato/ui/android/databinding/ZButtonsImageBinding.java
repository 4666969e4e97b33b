/*
 * Declares references to three ZButtons and a ZRoundedImageView plus a ReviewTranslationViewModel
 * slot, and leaves setViewModel to a subclass.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.snippets.ReviewTranslationViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;

public abstract class ZButtonsImageBinding extends ViewDataBinding {
    public static final int INIT_FLAG;
    @NonNull
    public final ZButton leftButton;
    @NonNull
    public final ZButton middleButton;
    @NonNull
    public final ZRoundedImageView image;
    @NonNull
    public final ZButton rightButton;
    public ReviewTranslationViewModel mViewModel;

    static {
        // INIT_FLAG is fixed at 0 here and, being final, never changes.
        INIT_FLAG = 0;
    }

    public ZButtonsImageBinding(Object _bindingComponent, View _root, ZButton leftButton, ZButton middleButton, ZRoundedImageView image, ZButton rightButton) {
        // One observable slot is reserved, and the four views are stored as given.
        super(_bindingComponent, _root, 1);
        this.leftButton = leftButton;
        this.middleButton = middleButton;
        this.image = image;
        this.rightButton = rightButton;
    }

    /**
     * Subclasses decide how the view model reaches the three buttons and the image.
     */
    public abstract void setViewModel(ReviewTranslationViewModel viewModel);
}
