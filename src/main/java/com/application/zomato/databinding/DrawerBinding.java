/*
 * Declares the view references and the view-model slot that a concrete drawer layout binding fills
 * in. A subclass passes every view to the constructor, which stores each one in a final field so
 * callers can reach it directly. The subclass also implements setViewModel to take a
 * DrawerViewModel2. The superclass constructor is given a count of 10 observable slots, so a
 * subclass can register up to ten observed objects with updateRegistration. No data binding work
 * happens in this class itself.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.drawer.DrawerViewModel2;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZCircularImageView;
import com.zomato.ui.atomiclib.atom.ZProgressBar;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView;
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView;
import com.zomato.ui.lib.snippets.GenericSeparatorView;

public abstract class DrawerBinding extends ViewDataBinding {
    @NonNull
    public final ZButton actionButton;

    @NonNull
    public final ZCircularImageView avatarImage;

    @NonNull
    public final ZTextView captionText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ZRoundedImageView imageBottom;

    @NonNull
    public final ZRoundedImageView imageLeft;

    @NonNull
    public final ZRoundedImageView imageRight;

    @NonNull
    public final ZRoundedImageView imageTop;

    @NonNull
    public final ZLottieAnimationView lottieView;

    @NonNull
    public final ZProgressBar progressBar;

    @NonNull
    public final GenericSeparatorView separator;

    @NonNull
    public final ZCircularImageView secondAvatar;

    @NonNull
    public final ZRoundedImageView thumbnail;

    @NonNull
    public final ZTag tag;

    @NonNull
    public final ZTextView titleText;

    @NonNull
    public final ZTextView detailText;

    @NonNull
    public final ZTextView subtitleText;

    @NonNull
    public final StaticIconView iconView;

    @NonNull
    public final ZTextView valueText;

    @NonNull
    public final LinearLayout rowLayout;

    @NonNull
    public final StaticTextView staticText;

    /**
     * Public and not final; nothing in this class assigns it, so it starts as null.
     */
    public DrawerViewModel2 viewModel2;

    /**
     * Arguments are positional and their order differs from the field declaration order, with
     * lottieView first and staticText last. A caller must follow this parameter list, not the
     * field list. Several parameters share a type, such as the five ZRoundedImageView slots, so
     * swapping two of them still compiles but stores the wrong view in each field.
     */
    public DrawerBinding(Object bindingComponent, View view, ZLottieAnimationView lottieView, ZRoundedImageView imageLeft, ZButton actionButton, LinearLayout container, ZRoundedImageView imageTop, ZRoundedImageView imageBottom, ZTextView titleText, GenericSeparatorView separator, ZRoundedImageView imageRight, ZCircularImageView avatarImage, ZCircularImageView secondAvatar, ZProgressBar progressBar, LinearLayout contentLayout, ZRoundedImageView thumbnail, ZTextView subtitleText, LinearLayout footerLayout, StaticIconView iconView, FrameLayout frameContainer, ZTextView captionText, ZTag tag, ZTextView detailText, ZTextView valueText, LinearLayout rowLayout, StaticTextView staticText) {
        // 10 is the localFieldCount handed to ViewDataBinding, the number of observable slots a
        // subclass can use with updateRegistration.
        super(bindingComponent, view, 10);
        this.lottieView = lottieView;
        this.imageLeft = imageLeft;
        this.actionButton = actionButton;
        this.container = container;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.titleText = titleText;
        this.separator = separator;
        this.imageRight = imageRight;
        this.avatarImage = avatarImage;
        this.secondAvatar = secondAvatar;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.thumbnail = thumbnail;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.iconView = iconView;
        this.frameContainer = frameContainer;
        this.captionText = captionText;
        this.tag = tag;
        this.detailText = detailText;
        this.valueText = valueText;
        this.rowLayout = rowLayout;
        this.staticText = staticText;
    }

    /**
     * Abstract: what storing the model does, and when the views get rebound, depends entirely on
     * the concrete subclass.
     */
    public abstract void setViewModel(DrawerViewModel2 drawerViewModel2);
}
