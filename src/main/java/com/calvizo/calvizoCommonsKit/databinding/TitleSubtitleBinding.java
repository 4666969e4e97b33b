/*
 * Holds a title and a subtitle ZTextView under a ConstraintLayout root, both set once by the
 * constructor.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.atom.ZTextView;

public final class TitleSubtitleBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ZTextView subtitleText;

    @NonNull
    public final ZTextView titleText;

    /**
     * The title is passed before the subtitle. As both are ZTextView, a swap compiles and puts
     * each view in the other's field.
     */
    public TitleSubtitleBinding(@NonNull ConstraintLayout rootView, @NonNull ZTextView titleText, @NonNull ZTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
