/*
 * Declares the view references and the view-model slot for a card snippet layout, and leaves the
 * binding logic to a subclass that implements setViewModel.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.viewInterface.ItemViewModel2;

public abstract class CardSnippetBinding extends ViewDataBinding {
    @NonNull
    public final NitroTextView primaryActionView;
    @NonNull
    public final RoundedImageView chainImageView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final ConstraintLayout directionsLayout;
    @NonNull
    public final LinearLayout retryLayout;
    @NonNull
    public final ConstraintLayout groupLayout;
    @NonNull
    public final LinearLayout copyTextLayout;
    @NonNull
    public final RoundedImageView thumbnailImageView;
    @NonNull
    public final LinearLayout subtitleLayout;
    @NonNull
    public final NitroTextView copyActionView;
    @NonNull
    public final NitroTextView closeActionView;
    /**
     * Holds the ItemViewModel2 given to the binding; it is public and not final, so a subclass's
     * setViewModel can store into it.
     */
    public ItemViewModel2 viewModel;

    public CardSnippetBinding(Object _bindingComponent, View _root, NitroTextView primaryActionView, RoundedImageView chainImageView, ConstraintLayout rootLayout, LinearLayout loadingLayout, ConstraintLayout directionsLayout, LinearLayout retryLayout, ConstraintLayout groupLayout, LinearLayout copyTextLayout, RoundedImageView thumbnailImageView, LinearLayout subtitleLayout, NitroTextView copyActionView, NitroTextView closeActionView) {
        // The final argument reserves one observable slot in ViewDataBinding for a model to
        // register under; each view argument is kept as given in the matching final field.
        super(_bindingComponent, _root, 1);
        this.primaryActionView = primaryActionView;
        this.chainImageView = chainImageView;
        this.rootLayout = rootLayout;
        this.loadingLayout = loadingLayout;
        this.directionsLayout = directionsLayout;
        this.retryLayout = retryLayout;
        this.groupLayout = groupLayout;
        this.copyTextLayout = copyTextLayout;
        this.thumbnailImageView = thumbnailImageView;
        this.subtitleLayout = subtitleLayout;
        this.copyActionView = copyActionView;
        this.closeActionView = closeActionView;
    }

    /**
     * Subclasses supply how a new ItemViewModel2 is stored and applied to the twelve views
     * declared above, from the action text views and image views to the loading, retry, copy and
     * subtitle layouts.
     */
    public abstract void setViewModel(ItemViewModel2 viewModel);
}
