/*
 * Abstract binding base for a photo edit layout that exposes an edit text, a label, an icon and an
 * image view, plus a PhotoItemViewModel2 that subclasses set through setViewModel.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.ZBaseTextView;
import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoItemViewModel2;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.atomiclib.atom.IconFont;

public abstract class PhotoEditBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;
    public PhotoItemViewModel2 viewModel;

    @NonNull
    public final ZEditTextFinal editText;
    @NonNull
    public final IconFont iconView;
    @NonNull
    public final ZBaseTextView labelText;
    @NonNull
    public final ImageView imageView;

    public PhotoEditBinding(Object _bindingComponent, View _root, ZEditTextFinal editText, ZBaseTextView labelText, IconFont iconView, ImageView imageView) {
        // Two observable slots are reserved for subclasses. The arguments come in the order
        // editText, labelText, iconView, imageView, which differs from the field declarations, so
        // callers must pass them in that order.
        super(_bindingComponent, _root, 2);
        this.editText = editText;
        this.labelText = labelText;
        this.iconView = iconView;
        this.imageView = imageView;
    }

    public abstract void setViewModel(PhotoItemViewModel2 vm);
    
}
