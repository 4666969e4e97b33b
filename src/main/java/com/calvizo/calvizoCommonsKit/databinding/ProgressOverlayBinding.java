/*
 * Holds an overlay's views under a ConstraintLayout root: top and bottom ConstraintLayout
 * containers, a divider, a progress bar, a rounded image and four text views. The constructor sets
 * every field once, and getRoot returns the root.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ProgressOverlayBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout containerBottom;

    @NonNull
    public final ConstraintLayout containerTop;

    @NonNull
    public final View divider;

    @NonNull
    public final ZTextView messageText;

    @NonNull
    public final ZTextView subtitleText;

    @NonNull
    public final ZTextView titleText;

    @NonNull
    public final ZTextView actionText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ZRoundedImageView imageView;

    /**
     * progressBar is the seventh argument, between subtitleText and titleText. The two containers
     * share a type and so do the four texts, so swapped arguments of those kinds compile but store
     * the wrong views.
     */
    public ProgressOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerBottom, @NonNull ConstraintLayout containerTop, @NonNull View divider, @NonNull ZTextView messageText, @NonNull ZTextView subtitleText, @NonNull ProgressBar progressBar, @NonNull ZTextView titleText, @NonNull ZTextView actionText, @NonNull ZRoundedImageView imageView) {
        this.rootView = rootView;
        this.containerBottom = containerBottom;
        this.containerTop = containerTop;
        this.divider = divider;
        this.messageText = messageText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.actionText = actionText;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
