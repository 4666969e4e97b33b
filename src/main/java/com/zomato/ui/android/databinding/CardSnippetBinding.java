package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.viewInterface.ItemViewModel2;

/**
 * Base binding for a card with title, subtitle and footer text, a main and a secondary image, and
 * top, middle and bottom sections that each have a container and an info layout.
 */
public abstract class CardSnippetBinding extends ViewDataBinding {
    @NonNull
    public final NitroTextView titleText;
    @NonNull
    public final RoundedImageView imageView;
    @NonNull
    public final ConstraintLayout topContainer;
    @NonNull
    public final LinearLayout topInfoLayout;
    @NonNull
    public final ConstraintLayout middleContainer;
    @NonNull
    public final LinearLayout middleInfoLayout;
    @NonNull
    public final ConstraintLayout bottomContainer;
    @NonNull
    public final LinearLayout bottomInfoLayout;
    @NonNull
    public final RoundedImageView secondaryImage;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final NitroTextView subtitleText;
    @NonNull
    public final NitroTextView footerText;
    public ItemViewModel2 mViewModel;

    /**
     * Several views share a type, so swapping two arguments still compiles but binds the wrong
     * view; keep the order the subclass reads from mapBindings.
     */
    public CardSnippetBinding(Object _bindingComponent, View _root, NitroTextView titleText, RoundedImageView imageView, ConstraintLayout topContainer, LinearLayout topInfoLayout, ConstraintLayout middleContainer, LinearLayout middleInfoLayout, ConstraintLayout bottomContainer, LinearLayout bottomInfoLayout, RoundedImageView secondaryImage, LinearLayout footerLayout, NitroTextView subtitleText, NitroTextView footerText) {
        // One observable slot is reserved, for the ItemViewModel2.
        super(_bindingComponent, _root, 1);
        this.titleText = titleText;
        this.imageView = imageView;
        this.topContainer = topContainer;
        this.topInfoLayout = topInfoLayout;
        this.middleContainer = middleContainer;
        this.middleInfoLayout = middleInfoLayout;
        this.bottomContainer = bottomContainer;
        this.bottomInfoLayout = bottomInfoLayout;
        this.secondaryImage = secondaryImage;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(ItemViewModel2 viewModel);
}
