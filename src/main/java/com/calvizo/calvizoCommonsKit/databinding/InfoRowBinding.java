/*
 * Holds an info row's views under a ConstraintLayout root: two LinearLayout containers, an icon,
 * and four ZTextView fields for title, subtitle, value and label. Only the constructor fills them.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.atom.ZTextView;

public final class InfoRowBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ZTextView labelText;

    @NonNull
    public final ZTextView valueText;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ZTextView titleText;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final ZTextView subtitleText;

    /**
     * After the info container, the four texts arrive as title, subtitle, value, label, then come
     * the icon and the footer container. Same-typed texts or containers can be swapped without a
     * compile error.
     */
    public InfoRowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout infoContainer, @NonNull ZTextView titleText, @NonNull ZTextView subtitleText, @NonNull ZTextView valueText, @NonNull ZTextView labelText, @NonNull ImageView iconImage, @NonNull LinearLayout footerContainer) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.infoContainer = infoContainer;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.footerContainer = footerContainer;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
