/*
 * Holds eighteen child views of the crystal type 1 snippet as public final fields, plus a private
 * root returned by getRoot. There is no inflate or bind, so instances come only from the
 * constructor, given views that were already found. The constructor checks nothing and does no
 * lookup, inflation or view setup of its own.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;
import com.zomato.ui.lib.organisms.snippets.crystal.ImageTextTag;

/**
 * Holds the views of the crystal type 1 snippet (qd_layout_crystal_snippet_v2_type_1); CrystalSnippetType1View looks them up and passes them in constructor order.
 */
public final class QdLayoutCrystalSnippetV2Type1Binding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot. It is passed in separately from rootLayout
     * and containerView, and nothing here links the three.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZButton bottomButton;

    @NonNull
    public final ConstraintLayout containerView;

    @NonNull
    public final ZTextView footerData;

    @NonNull
    public final ZRoundedImageView image;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View imageGradient;

    @NonNull
    public final ImageTextTag imageTextTag;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final ZIconFontTextView overlayIcon;

    @NonNull
    public final ZTextView overlayText;

    @NonNull
    public final RatingSnippetItem ratingSnippet;

    @NonNull
    public final ZButton rightButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ZTextView subtitle1;

    @NonNull
    public final ConstraintLayout subtitle1Container;

    @NonNull
    public final ZTag subtitle1Tag;

    @NonNull
    public final ZTextView subtitle2;

    @NonNull
    public final ZTextView subtitle3;

    @NonNull
    public final ZTextView title;

    /**
     * Several parameters share a type: two ZButtons, four ConstraintLayouts counting rootView, and
     * six ZTextViews. Arguments in the wrong order therefore still compile; swapping subtitle2 and
     * subtitle3, for example, would show each text in the other's slot without any error.
     */
    public QdLayoutCrystalSnippetV2Type1Binding(@NonNull ConstraintLayout rootView, @NonNull ZButton bottomButton, @NonNull ConstraintLayout containerView, @NonNull ZTextView footerData, @NonNull ZRoundedImageView image, @NonNull View imageGradient, @NonNull ImageTextTag imageTextTag, @NonNull LinearLayout llContainer, @NonNull ZIconFontTextView overlayIcon, @NonNull ZTextView overlayText, @NonNull RatingSnippetItem ratingSnippet, @NonNull ZButton rightButton, @NonNull ConstraintLayout rootLayout, @NonNull ZTextView subtitle1, @NonNull ConstraintLayout subtitle1Container, @NonNull ZTag subtitle1Tag, @NonNull ZTextView subtitle2, @NonNull ZTextView subtitle3, @NonNull ZTextView title) {
        this.rootView = rootView;
        this.bottomButton = bottomButton;
        this.containerView = containerView;
        this.footerData = footerData;
        this.image = image;
        this.imageGradient = imageGradient;
        this.imageTextTag = imageTextTag;
        this.llContainer = llContainer;
        this.overlayIcon = overlayIcon;
        this.overlayText = overlayText;
        this.ratingSnippet = ratingSnippet;
        this.rightButton = rightButton;
        this.rootLayout = rootLayout;
        this.subtitle1 = subtitle1;
        this.subtitle1Container = subtitle1Container;
        this.subtitle1Tag = subtitle1Tag;
        this.subtitle2 = subtitle2;
        this.subtitle3 = subtitle3;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
