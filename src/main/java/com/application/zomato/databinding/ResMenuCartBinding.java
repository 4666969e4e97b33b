/*
 * Abstract binding for a page layout that holds references to its views: an included action-button
 * binding, the toolbar and collapsing app bar, several rounded images, a tab layout and pager, a
 * search bar, footer views, two Container views and two view stubs. The constructor receives most
 * views already resolved and stores them, looks up a further set by id on the root view, and gives
 * several of its views a second field name. It reserves two observable local-field slots in
 * ViewDataBinding and leaves binding the ItemResInfoBarViewModel to subclasses through
 * setViewHolder.
 */
package com.application.zomato.databinding;

import android.view.View;

import com.application.zomato.R;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.viewholders.ItemResInfoBarViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.ui.android.tabs.customtablayout.ZSwitcherTabLayout;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.atomiclib.molecules.VSearchBar;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

/**
 * This class declares no executeBindings, and ViewDataBinding's is abstract, so any transfer of
 * values from viewHolder into these views has to come from a subclass.
 */
public abstract class ResMenuCartBinding extends ViewDataBinding {
    /**
     * includedHeader is the binding of an included layout, not a View, so its child views are
     * reached through its own fields.
     */
    @NonNull
    public final ActionButtonsBinding includedHeader;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout mainLayout;
    /**
     * heroImage, logoImage and avatarImage share the same type, as do the ZTextView and
     * FrameLayout groups, so the constructor tells them apart only by argument position.
     */
    @NonNull
    public final ZRoundedImageView heroImage;
    @NonNull
    public final NoSwipeViewPager pager;
    @NonNull
    public final ZSwitcherTabLayout tabLayout;
    @NonNull
    public final LinearLayout actionRow;
    @NonNull
    public final LinearLayout footerRow;
    @NonNull
    public final ShimmerView shimmerPlaceholder;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ZRoundedImageView logoImage;
    @NonNull
    public final ZRoundedImageView avatarImage;
    @NonNull
    public final FrameLayout overlayContainer;
    @NonNull
    public final FrameLayout tabContainer;
    @NonNull
    public final FrameLayout footerContainer;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final FrameLayout searchContainer;
    @NonNull
    public final ZIconFontTextView closeButtonIcon;
    @NonNull
    public final ZButton submitButton;
    @NonNull
    public final ZTextView countText;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZIconFontTextView titleIcon;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final ZIconFontTextView closeIcon;
    @NonNull
    public final ZIconFontTextView shareIcon;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final View headerDivider;
    @NonNull
    public final ZTextView footerText;
    @NonNull
    public final View headerSpacer;
    @NonNull
    public final VSearchBar searchBar;
    @NonNull
    public final Container topContainer;
    /**
     * This field is not final and is never assigned in this class, so it stays null until other
     * code sets it.
     */
    public ItemResInfoBarViewModel viewHolder;
    @NonNull
    public final ZLottieAnimationView loadingAnimation;
    @NonNull
    public final LinearLayout bottomActions;
    /**
     * Each ViewStubProxy wraps a ViewStub whose layout is not in the view tree until it is
     * inflated, so nothing inside these stubs can be reached through the other fields here.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy lifecycleHelper;
    @NonNull
    public final androidx.databinding.ViewStubProxy footerHelper;
    @NonNull
    public final Container bottomContainer;
    /**
     * Views of the page around the list, looked up by id once the layout is inflated; a view the
     * layout lacks stays null.
     */
    public final ConstraintLayout toolbarContainer;
    public final View toolbarBackground;
    public final View expandIcon;
    public final View reviewContainer;
    public final View menuContainer;
    public final View topBar;
    public final View bottomBar;
    public final View stickyBar;
    public final View anchorView;
    public final View overlay;
    public final View centerImage;
    public final View rootBackground;
    public final ZRoundedImageView headerImageView;
    public final ZIconFontTextView toolbarIcon;
    public final View menuTabView;
    /** Other names of views declared above. */
    public final ActionButtonsBinding includedBinding;
    public final ShimmerView shimmerView;
    public final ZTextView titleView;
    public final NoSwipeViewPager viewPager;
    public final FrameLayout contentLayout;
    /** The page header (id header_view); a tap on the top video runs the header animation while it is GONE. */
    @NonNull
    public final View headerView;
    /**
     * The parameter order differs from the field order, and callers pass the views by position.
     * Swapping two arguments of the same type still compiles but wires the fields to the wrong
     * views.
     */
    public ResMenuCartBinding(
            Object _bindingComponent,
            View _root,
            @NonNull
            androidx.databinding.ViewStubProxy lifecycleHelper,
            @NonNull
            ZButton submitButton,
            @NonNull
            FrameLayout overlayContainer,
            @NonNull
            View bottomDivider,
            @NonNull
            LinearLayout actionRow,
            @NonNull
            ZIconFontTextView closeButtonIcon,
            @NonNull
            ZTextView countText,
            @NonNull
            View headerDivider,
            @NonNull
            CollapsingToolbarLayout collapsingToolbar,
            @NonNull
            ZIconFontTextView titleIcon,
            @NonNull
            View headerSpacer,
            @NonNull
            ConstraintLayout mainLayout,
            @NonNull
            ZRoundedImageView heroImage,
            @NonNull
            ZLottieAnimationView loadingAnimation,
            @NonNull
            LinearLayout footerRow,
            @NonNull
            FrameLayout tabContainer,
            @NonNull
            ZSwitcherTabLayout tabLayout,
            @NonNull
            NoSwipeViewPager pager,
            @NonNull
            FrameLayout footerContainer,
            @NonNull
            ZIconFontTextView closeIcon,
            @NonNull
            Container topContainer,
            @NonNull
            ShimmerView shimmerPlaceholder,
            @NonNull
            Container bottomContainer,
            @NonNull
            ActionButtonsBinding includedHeader,
            @NonNull
            AppBarLayout appBar,
            @NonNull
            ZTextView subtitleText,
            @NonNull
            CoordinatorLayout coordinator,
            @NonNull
            LinearLayout bottomActions,
            @NonNull
            VSearchBar searchBar,
            @NonNull
            FrameLayout contentContainer,
            @NonNull
            ZTextView titleText,
            @NonNull
            ZRoundedImageView logoImage,
            @NonNull
            ZIconFontTextView shareIcon,
            @NonNull
            ConstraintLayout infoLayout,
            @NonNull
            Toolbar toolbar,
            @NonNull
            ZRoundedImageView avatarImage,
            @NonNull
            androidx.databinding.ViewStubProxy footerHelper,
            @NonNull
            ZTextView footerText,
            @NonNull
            FrameLayout searchContainer,
            @NonNull
            View headerView
    ) {
        // Sizes the observed-field table in ViewDataBinding to two slots for variables that
        // subclasses register.
        super(_bindingComponent, _root, 2);
        this.includedHeader = includedHeader;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.appBar = appBar;
        this.mainLayout = mainLayout;
        this.heroImage = heroImage;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.actionRow = actionRow;
        this.footerRow = footerRow;
        this.shimmerPlaceholder = shimmerPlaceholder;
        this.infoLayout = infoLayout;
        this.logoImage = logoImage;
        this.avatarImage = avatarImage;
        this.overlayContainer = overlayContainer;
        this.tabContainer = tabContainer;
        this.footerContainer = footerContainer;
        this.contentContainer = contentContainer;
        this.searchContainer = searchContainer;
        this.closeButtonIcon = closeButtonIcon;
        this.submitButton = submitButton;
        this.countText = countText;
        this.subtitleText = subtitleText;
        this.titleIcon = titleIcon;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.shareIcon = shareIcon;
        this.bottomDivider = bottomDivider;
        this.headerDivider = headerDivider;
        this.footerText = footerText;
        this.headerSpacer = headerSpacer;
        this.searchBar = searchBar;
        this.topContainer = topContainer;
        this.loadingAnimation = loadingAnimation;
        this.bottomActions = bottomActions;
        // The stub proxies are stored as given, so whether a stub has been inflated stays with the
        // proxy itself.
        this.lifecycleHelper = lifecycleHelper;
        this.footerHelper = footerHelper;
        this.bottomContainer = bottomContainer;
        // These lookups run once, against _root, at construction time. A view added later, for
        // example from a stub inflated afterwards, is never picked up, and because findViewById is
        // generic the result is cast to the field type, so a view with one of these ids but a
        // different class throws ClassCastException here.
        this.toolbarContainer = _root.findViewById(R.id.toolbar_container);
        this.toolbarBackground = _root.findViewById(R.id.toolbar_background);
        this.expandIcon = _root.findViewById(R.id.expand_icon);
        this.reviewContainer = _root.findViewById(R.id.review_container);
        this.menuContainer = _root.findViewById(R.id.menu_container);
        this.topBar = _root.findViewById(R.id.top_bar);
        this.bottomBar = _root.findViewById(R.id.bottom_bar);
        this.stickyBar = _root.findViewById(R.id.sticky_bar);
        this.anchorView = _root.findViewById(R.id.anchor_view);
        this.overlay = _root.findViewById(R.id.overlay);
        this.centerImage = _root.findViewById(R.id.center_image);
        this.rootBackground = _root.findViewById(R.id.root_background);
        this.headerImageView = _root.findViewById(R.id.header_image_view);
        this.toolbarIcon = _root.findViewById(R.id.toolbar_icon);
        // The field name and the id looked up are different, so search for the id
        // menuFabTopRightContainer when tracing this view in the layout.
        this.menuTabView = _root.findViewById(R.id.menuFabTopRightContainer);
        // Each of these second names holds the same object reference as its first one; for example
        // includedBinding and includedHeader are one binding.
        this.includedBinding = includedHeader;
        this.shimmerView = shimmerPlaceholder;
        this.titleView = titleText;
        this.viewPager = pager;
        this.contentLayout = contentContainer;
        // headerView is the only @NonNull field that is not also given a second name.
        this.headerView = headerView;
    }
        /**
         * The declared entry point for the layout's single variable; its implementation is
         * expected from a subclass.
         */
        public abstract void setViewHolder(ItemResInfoBarViewModel viewHolder);
    // variable name: viewHolder, type: ItemResInfoBarViewModel
}
