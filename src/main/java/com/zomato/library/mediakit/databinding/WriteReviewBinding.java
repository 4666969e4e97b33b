/*
 * Abstract binding base for the write-review screen. It holds a WriteReviewViewModel and final
 * references to the screen's views, from the header, rating bar and tag input through the photo
 * rows and scroll view to the sticky bottom bar and submit button. A subclass finds the views,
 * passes them to the constructor and implements setViewModel.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow;
import com.zomato.library.mediakit.reviews.writereview.WriteReviewViewModel;
import com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10;
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar;

public abstract class WriteReviewBinding extends ViewDataBinding {

    /**
     * Not assigned in this class; it stays null until a subclass writes it.
     */
    public WriteReviewViewModel viewModel;

    @NonNull
    public final ConstraintLayout actionsLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final ZTextView bottomButtonText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final NitroTagEditText writeReviewTagEditText;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final LinearLayout tagsContainer;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ZTextView reviewTitleText;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZV2ImageTextSnippetType10 bottomSnippet;
    @NonNull
    public final ZStarRatingBar starRatingBar;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ZTouchInterceptRecyclerView photoRecyclerView;
    @NonNull
    public final ZTextView writeReviewTagEditTextTitle;
    @NonNull
    public final ZV2ImageTextSnippetType10 snippetV2;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final FrameLayout stickyBottomBarLayout;
    @NonNull
    public final ScrollView reviewsScrollView;
    @NonNull
    public final ZTextView writeReviewTagTitle;
    @NonNull
    public final ZButton submitButton;
    @NonNull
    public final LinearLayout writeReviewsInputLayout;
    @NonNull
    public final IconFont backIcon;
    @NonNull
    public final ZGalleryPhotoRow galleryRow;

    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * The 27 views arrive as positional arguments, and several share a type: six ZTextViews, five
     * LinearLayouts, four ConstraintLayouts, two ZV2ImageTextSnippetType10s and two FrameLayouts.
     * A swapped pair of these compiles without error and binds the wrong view.
     */
    public WriteReviewBinding(Object _bindingComponent, View _root, ConstraintLayout actionsLayout, LinearLayout bottomLayout, LinearLayout buttonsLayout, ZTextView bottomButtonText, ConstraintLayout contentLayout, NitroTagEditText writeReviewTagEditText, LinearLayout tagsLayout, LinearLayout tagsContainer, ConstraintLayout footerLayout, ZTextView reviewTitleText, ZTextView subtitleText, ZV2ImageTextSnippetType10 bottomSnippet, ZStarRatingBar starRatingBar, ZTextView titleText, RecyclerView recyclerView, ZTouchInterceptRecyclerView photoRecyclerView, ZTextView writeReviewTagEditTextTitle, ZV2ImageTextSnippetType10 snippetV2, ConstraintLayout headerLayout, FrameLayout stickyBottomBarLayout, ScrollView reviewsScrollView, ZTextView writeReviewTagTitle, ZButton submitButton, LinearLayout writeReviewsInputLayout, IconFont backIcon, ZGalleryPhotoRow galleryRow, FrameLayout overlayFrame) {
        // One observable slot is reserved for a subclass to register a listener in.
        super(_bindingComponent, _root, 1);
        this.actionsLayout = actionsLayout;
        this.bottomLayout = bottomLayout;
        this.buttonsLayout = buttonsLayout;
        this.bottomButtonText = bottomButtonText;
        this.contentLayout = contentLayout;
        this.writeReviewTagEditText = writeReviewTagEditText;
        this.tagsLayout = tagsLayout;
        this.tagsContainer = tagsContainer;
        this.footerLayout = footerLayout;
        this.reviewTitleText = reviewTitleText;
        this.subtitleText = subtitleText;
        this.bottomSnippet = bottomSnippet;
        this.starRatingBar = starRatingBar;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.photoRecyclerView = photoRecyclerView;
        this.writeReviewTagEditTextTitle = writeReviewTagEditTextTitle;
        this.snippetV2 = snippetV2;
        this.headerLayout = headerLayout;
        this.stickyBottomBarLayout = stickyBottomBarLayout;
        this.reviewsScrollView = reviewsScrollView;
        this.writeReviewTagTitle = writeReviewTagTitle;
        this.submitButton = submitButton;
        this.writeReviewsInputLayout = writeReviewsInputLayout;
        this.backIcon = backIcon;
        this.galleryRow = galleryRow;
        // Every view field is final and assigned exactly once here, so the set of views is fixed
        // for the life of a binding. A new view needs a field, a parameter and a matching argument
        // from the subclass.
        this.overlayFrame = overlayFrame;
    }

    /**
     * The only abstract member here; the subclass decides how a new model is stored and what
     * rebinding it triggers.
     */
    public abstract void setViewModel(WriteReviewViewModel vm);
    
}
