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

/**
 * Eight ZTextViews and three LayoutIconButtonBinding includes share types, so each field is wired
 * only by its argument position.
 */
public abstract class ProfileHeaderBaseBinding extends ViewDataBinding {

    public static final int STATIC_MARKER;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LayoutIconButtonBinding includedHeaderA;

    @NonNull
    public final LayoutIconButtonBinding includedHeaderB;

    @NonNull
    public final LayoutIconButtonBinding includedHeaderC;

    @NonNull
    public final ZTextView nameText;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final ZTextView bioText;

    @NonNull
    public final ZTextView followText;

    @NonNull
    public final ZUKToggleButton followToggle;

    @NonNull
    public final ZTextView followersText;

    @NonNull
    public final ZTextView followingText;

    @NonNull
    public final ZTextView locationText;

    @NonNull
    public final ZTextView postsText;

    @NonNull
    public final ZCircularImageView profileImage;

    @NonNull
    public final LinearLayout statsLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ZTextView userName;

    public UserProfileHeaderViewModel mViewModel;

    static {
        // Static block rather than initializer, so the value is not inlined into callers and
        // reading it loads this class.
        STATIC_MARKER = 0;
    }

    /**
     * Argument order differs from field order: the first, third and last arguments become
     * includedHeaderA, B and C, and text views 1 to 8 go to nameText, followText, userName,
     * bioText, locationText, followersText, followingText and postsText. A reorder that keeps the
     * types still compiles.
     */
    public ProfileHeaderBaseBinding(Object obj, View view, LayoutIconButtonBinding layoutIconButtonBinding, AppBarLayout appBarLayout, LayoutIconButtonBinding layoutIconButtonBinding2, ZTextView zTextView, LinearLayout linearLayout, ZTextView zTextView2, LinearLayout linearLayout2, ZCircularImageView zCircularImageView, ZTextView zTextView3, ZUKToggleButton zUKToggleButton, Toolbar toolbar2, ZTextView zTextView4, ZTextView zTextView5, ZTextView zTextView6, ZTextView zTextView7, ZTextView zTextView8, LayoutIconButtonBinding layoutIconButtonBinding3) {
        // Four observed object slots.
        super(obj, view, 4);
        this.includedHeaderA = layoutIconButtonBinding;
        this.appBar = appBarLayout;
        this.includedHeaderB = layoutIconButtonBinding2;
        this.nameText = zTextView;
        this.actionsLayout = linearLayout;
        this.followText = zTextView2;
        this.statsLayout = linearLayout2;
        this.profileImage = zCircularImageView;
        this.userName = zTextView3;
        this.followToggle = zUKToggleButton;
        this.toolbar = toolbar2;
        this.bioText = zTextView4;
        this.locationText = zTextView5;
        this.followersText = zTextView6;
        this.followingText = zTextView7;
        this.postsText = zTextView8;
        this.includedHeaderC = layoutIconButtonBinding3;
    }

    public abstract void setViewModel(UserProfileHeaderViewModel userProfileHeaderViewModel);
}
