package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds an icon font glyph with title and subtitle inside a content container.
 */
public final class IconTextBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final ZTextView subtitleText;

    @NonNull
    public final ZIconFontTextView iconText;

    @NonNull
    public final ZTextView titleText;

    /**
     * iconText comes before titleText and subtitleText here; the two ZTextView arguments can be
     * swapped without a compile error.
     */
    public IconTextBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentContainer, @NonNull ZIconFontTextView iconText, @NonNull ZTextView titleText, @NonNull ZTextView subtitleText) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.subtitleText = subtitleText;
        this.iconText = iconText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
