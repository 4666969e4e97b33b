/*
 * An abstract holder for the views of a cart screen: a coordinator layout with a collapsing app
 * bar, two toolbars, a recycler view, an input field, a cart button, overlays, a ribbon area, and
 * several header and footer views. It declares no data variables and passes 0 observable-field
 * slots to ViewDataBinding. A subclass locates the 48 views and hands them to the single
 * constructor, which stores each in a final field of the same name.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4;
import com.zomato.ui.lib.snippets.GenericCartButton;

public abstract class ZomatoPayV3CartBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final ZButtonWithLoader actionButton;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final GenericCartButton cartButton;

    @NonNull
    public final ZInputTextType4 inputField;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final NitroOverlay overlay;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final View spacer;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final ZTextView titleTextView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final ZRoundedImageView avatarImage;

    @NonNull
    public final ZTextView nameText;

    @NonNull
    public final ZTextView subtitleTextView;

    @NonNull
    public final ShimmerView shimmerView;

    /**
     * mainToolbar and secondaryToolbar share a type, so code must choose between them by field
     * name.
     */
    @NonNull
    public final Toolbar mainToolbar;

    /**
     * lottieView and overlayAnimationView are separate animation views of the same type.
     */
    @NonNull
    public final ZLottieAnimationView lottieView;

    @NonNull
    public final Toolbar secondaryToolbar;

    @NonNull
    public final ZIconFontTextView iconText;

    @NonNull
    public final ZTextView labelText;

    @NonNull
    public final ZTextView valueText;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final View bottomTextContainer;

    @NonNull
    public final ZTextView bottomTitleView;

    @NonNull
    public final ZTextView bottomTextView;

    @NonNull
    public final View overlayScrim;

    @NonNull
    public final View paymentFailureView;

    @NonNull
    public final ZLottieAnimationView overlayAnimationView;

    @NonNull
    public final View collapsedHeaderView;

    @NonNull
    public final View ribbonView;

    @NonNull
    public final View headerView;

    @NonNull
    public final View footerView;

    @NonNull
    public final View contentView;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final LinearLayout iconContainer;

    @NonNull
    public final LinearLayout ribbonContainer;

    @NonNull
    public final ZTextView ribbonTextView;

    @NonNull
    public final View ribbonTopBackground;

    @NonNull
    public final ZRoundedImageView ribbonImageView;

    @NonNull
    public final ZTextView ribbonTopTextView;

    /** The cart's loading spinner, started and stopped with the progress toggle. */
    @NonNull
    public final ZProgressView progressView;

    /**
     * Parameters must arrive in exactly this order. Many share a type (twelve View, nine ZTextView
     * and seven LinearLayout, plus pairs of Toolbar, FrameLayout, ZLottieAnimationView and
     * ZRoundedImageView), so a swapped pair still compiles but binds the wrong view to a field.
     */
    public ZomatoPayV3CartBinding(Object bindingComponent, View root,
                                     AppBarLayout appBar, LinearLayout headerContainer,
                                     View divider, ZButtonWithLoader actionButton,
                                     CardView cardView, CollapsingToolbarLayout collapsingToolbar,
                                     CoordinatorLayout coordinator, GenericCartButton cartButton,
                                     ZInputTextType4 inputField, LinearLayout bottomContainer,
                                     NitroOverlay overlay, FrameLayout topFrame, View spacer,
                                     FrameLayout bottomFrame, ZTextView titleTextView,
                                     RecyclerView recyclerView, LinearLayout leftContainer,
                                     LinearLayout rightContainer,
                                     ZRoundedImageView avatarImage,
                                     ZTextView nameText, ZTextView subtitleTextView,
                                     ShimmerView shimmerView, Toolbar mainToolbar,
                                     ZLottieAnimationView lottieView, Toolbar secondaryToolbar,
                                     ZIconFontTextView iconText, ZTextView labelText,
                                     ZTextView valueText, LinearLayout bottomBar,
                                     View bottomTextContainer, ZTextView bottomTitleView, ZTextView bottomTextView, View overlayScrim, View paymentFailureView, ZLottieAnimationView overlayAnimationView, View collapsedHeaderView, View ribbonView, View headerView, View footerView, View contentView, View placeholderView, LinearLayout iconContainer, LinearLayout ribbonContainer, ZTextView ribbonTextView, View ribbonTopBackground, ZRoundedImageView ribbonImageView, ZTextView ribbonTopTextView, ZProgressView progressView) {
        // With 0 observable-field slots, nothing in this class registers for change events, and
        // the fields only expose views.
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.headerContainer = headerContainer;
        this.divider = divider;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.cartButton = cartButton;
        this.inputField = inputField;
        this.bottomContainer = bottomContainer;
        this.overlay = overlay;
        this.topFrame = topFrame;
        this.spacer = spacer;
        this.bottomFrame = bottomFrame;
        this.titleTextView = titleTextView;
        this.recyclerView = recyclerView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.subtitleTextView = subtitleTextView;
        this.shimmerView = shimmerView;
        this.mainToolbar = mainToolbar;
        this.lottieView = lottieView;
        this.secondaryToolbar = secondaryToolbar;
        this.iconText = iconText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.bottomBar = bottomBar;
        this.bottomTextContainer = bottomTextContainer;
        this.bottomTitleView = bottomTitleView;
        this.bottomTextView = bottomTextView;
        this.overlayScrim = overlayScrim;
        this.paymentFailureView = paymentFailureView;
        this.overlayAnimationView = overlayAnimationView;
        this.collapsedHeaderView = collapsedHeaderView;
        this.ribbonView = ribbonView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.contentView = contentView;
        this.placeholderView = placeholderView;
        this.iconContainer = iconContainer;
        this.ribbonContainer = ribbonContainer;
        this.ribbonTextView = ribbonTextView;
        this.ribbonTopBackground = ribbonTopBackground;
        this.ribbonImageView = ribbonImageView;
        this.ribbonTopTextView = ribbonTopTextView;
        this.progressView = progressView;
    }
}
