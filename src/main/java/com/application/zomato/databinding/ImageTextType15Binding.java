/*
 * Declares the abstract binding for an image-text snippet layout, holding final references to its
 * image, text and container views and the snippet view, plus the current
 * ImageTextSnippetViewModel. Callers get an instance by calling bind on an already inflated view
 * and then pass it a model through setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.screens.search.recyclerview.viewmodel.ImageTextSnippetViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15;

public abstract class ImageTextType15Binding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final ZImageTextSnippetType15 imageTextView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ZTextView titleView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ZTextView footerView;
    @NonNull
    public final ZTextView subtitleView;
    @NonNull
    public final RelativeLayout relativeLayout;
    public ImageTextSnippetViewModel viewModel;

    public ImageTextType15Binding(Object obj, View view, ZImageTextSnippetType15 imageTextView, ZTextView titleView, ImageView imageView, LinearLayout container, RelativeLayout relativeLayout, ZTextView subtitleView, ZTextView footerView) {
        // The 1 sizes the base class's table of observable slots to a single entry.
        super(obj, view, 1);
        this.imageTextView = imageTextView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.container = container;
        this.relativeLayout = relativeLayout;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    /**
     * Abstract, so applying the model to the views is left to a concrete subclass.
     */
    public abstract void setViewModel(ImageTextSnippetViewModel imageTextSnippetViewModel);

    @NonNull
    public static ImageTextType15Binding bind(@NonNull View view) {
        // DataBindingUtil.bind returns the binding attached to this view's layout, creating it if
        // needed; the cast throws ClassCastException if that layout produces a different binding
        // class.
        return (ImageTextType15Binding) DataBindingUtil.bind(view);
    }
}
