/*
 * Abstract binding for a user profile header. It exposes an app bar, a toolbar, a circular image,
 * a toggle button, stats and details containers, several text views and three included
 * LayoutIconButtonBinding instances. It also holds a UserProfileHeaderViewModel that subclasses
 * bind through setViewModel. The constructor only assigns views that a subclass has already
 * located.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.UserProfileHeaderViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.android.zcommons.legacyViews.ZUKToggleButton;
import com.zomato.ui.atomiclib.atom.ZCircularImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ProfileHeaderBaseBinding extends ViewDataBinding {

    public static final int STATIC_MARKER;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Three fields share the type LayoutIconButtonBinding, so only the argument position decides
     * which included layout each one holds.
     */
    @NonNull
    public final LayoutIconButtonBinding sectionHeaderBinding;

    @NonNull
    public final LayoutIconButtonBinding initModel;

    @NonNull
    public final LayoutIconButtonBinding rootLayout;

    @NonNull
    public final ZTextView topTitle;

    @NonNull
    public final LinearLayout detailsView;

    @NonNull
    public final ZTextView subtitleText;

    @NonNull
    public final ZTextView infoViewCenterText;

    @NonNull
    public final ZUKToggleButton toggleButton;

    @NonNull
    public final ZTextView animatedTitle;

    @NonNull
    public final ZTextView descriptionText;

    @NonNull
    public final ZTextView overlay;

    @NonNull
    public final ZTextView animatedTopTitle;

    @NonNull
    public final ZCircularImageView centerImage;

    @NonNull
    public final LinearLayout statsContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ZTextView userNameText;

    /**
     * Unlike most sibling bindings, this model field carries no m prefix, so code reading it must
     * use the name viewModel.
     */
    public UserProfileHeaderViewModel viewModel;

    static {
        STATIC_MARKER = 0;
    }

    /**
     * Argument order differs from field order: the first, third and last arguments become
     * sectionHeaderBinding, initModel and rootLayout, and text views 1 to 8 go to topTitle, infoViewCenterText, userNameText,
     * subtitleText, overlay, animatedTitle, descriptionText and animatedTopTitle. A reorder that keeps the
     * types still compiles.
     */
    public ProfileHeaderBaseBinding(Object obj, View view, LayoutIconButtonBinding layoutIconButtonBinding, AppBarLayout appBarLayout, LayoutIconButtonBinding layoutIconButtonBinding2, ZTextView zTextView, LinearLayout linearLayout, ZTextView zTextView2, LinearLayout linearLayout2, ZCircularImageView zCircularImageView, ZTextView zTextView3, ZUKToggleButton zUKToggleButton, Toolbar toolbar2, ZTextView zTextView4, ZTextView zTextView5, ZTextView zTextView6, ZTextView zTextView7, ZTextView zTextView8, LayoutIconButtonBinding layoutIconButtonBinding3) {
        // Reserves four observer slots for the concrete binding, where the sibling bindings
        // reserve one.
        super(obj, view, 4);
        this.sectionHeaderBinding = layoutIconButtonBinding;
        // The app bar comes second, between the first two included bindings.
        this.appBarLayout = appBarLayout;
        this.initModel = layoutIconButtonBinding2;
        this.topTitle = zTextView;
        // The two LinearLayout arguments go to detailsView and then statsContainer; swapping them
        // would also compile.
        this.detailsView = linearLayout;
        this.infoViewCenterText = zTextView2;
        this.statsContainer = linearLayout2;
        // The circular image, toggle button and toolbar each have a distinct type, so their
        // positions cannot be mixed up unnoticed.
        this.centerImage = zCircularImageView;
        this.userNameText = zTextView3;
        this.toggleButton = zUKToggleButton;
        this.toolbar = toolbar2;
        this.subtitleText = zTextView4;
        this.overlay = zTextView5;
        this.animatedTitle = zTextView6;
        this.descriptionText = zTextView7;
        this.animatedTopTitle = zTextView8;
        this.rootLayout = layoutIconButtonBinding3;
    }

    public abstract void setViewModel(UserProfileHeaderViewModel userProfileHeaderViewModel);
}
