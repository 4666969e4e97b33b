/*
 * Holds typed references to nineteen child views of a crystal snippet layout together with its
 * ConstraintLayout root. Unlike most bindings here, it has no inflate or bind method, so
 * construction means finding every view elsewhere and passing them in parameter order. The class
 * performs no lookup and no null check. It only stores the references in final fields and returns
 * the root from getRoot, so they stay fixed for the binding's lifetime.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds the views of the crystal type 6 snippet (qd_layout_crystal_snippet_type_6); CrystalSnippetType6View looks them up and passes them in constructor order.
 */
public final class CrystalSnippetType6Binding implements ViewBinding {

    /**
     * Private and read through getRoot. It is whatever the constructor received, with no check
     * that the other views sit inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZLottieAnimationView animationView;

    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final ZTextView bottomContainerText;

    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final ZRoundedImageView leftFooterImage;

    @NonNull
    public final ZIconFontTextView leftIcon;

    @NonNull
    public final ZRoundedImageView leftImage;

    @NonNull
    public final ZIconFontTextView rightIcon;

    @NonNull
    public final ZIconFontTextView rightIcon1;

    @NonNull
    public final FrameLayout rightIcon1Container;

    /**
     * Typed as plain View, so callers get only View methods on it unless they cast.
     */
    @NonNull
    public final View rightIcon1Highlight;

    @NonNull
    public final ZTextView rightTag;

    @NonNull
    public final ZTextView subtitle;

    @NonNull
    public final ZTextView title;

    @NonNull
    public final ConstraintLayout titleSubtitleContainer;

    @NonNull
    public final ZRoundedImageView topLeftImage;

    @NonNull
    public final ZButton topRightButton;

    @NonNull
    public final ImageView triangleViewAbove;

    @NonNull
    public final ImageView triangleViewBelow;

    public CrystalSnippetType6Binding(@NonNull ConstraintLayout rootView, @NonNull ZLottieAnimationView animationView, @NonNull FrameLayout bottomContainer, @NonNull ZTextView bottomContainerText, @NonNull FrameLayout leftContainer, @NonNull ZRoundedImageView leftFooterImage, @NonNull ZIconFontTextView leftIcon, @NonNull ZRoundedImageView leftImage, @NonNull ZIconFontTextView rightIcon, @NonNull ZIconFontTextView rightIcon1, @NonNull FrameLayout rightIcon1Container, @NonNull View rightIcon1Highlight, @NonNull ZTextView rightTag, @NonNull ZTextView subtitle, @NonNull ZTextView title, @NonNull ConstraintLayout titleSubtitleContainer, @NonNull ZRoundedImageView topLeftImage, @NonNull ZButton topRightButton, @NonNull ImageView triangleViewAbove, @NonNull ImageView triangleViewBelow) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.bottomContainer = bottomContainer;
        this.bottomContainerText = bottomContainerText;
        this.leftContainer = leftContainer;
        this.leftFooterImage = leftFooterImage;
        this.leftIcon = leftIcon;
        this.leftImage = leftImage;
        this.rightIcon = rightIcon;
        this.rightIcon1 = rightIcon1;
        this.rightIcon1Container = rightIcon1Container;
        this.rightIcon1Highlight = rightIcon1Highlight;
        this.rightTag = rightTag;
        this.subtitle = subtitle;
        this.title = title;
        this.titleSubtitleContainer = titleSubtitleContainer;
        this.topLeftImage = topLeftImage;
        this.topRightButton = topRightButton;
        this.triangleViewAbove = triangleViewAbove;
        this.triangleViewBelow = triangleViewBelow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root rather than looking anything up, so every call gives the same
        // instance.
        return rootView;
    }
}
