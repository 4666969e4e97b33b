package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds the views of a checkable item row: a check box, a frame holding a check image, and a
 * label.
 */
public final class CheckableItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final FrameLayout checkFrame;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final ZTextView labelText;

    /**
     * rootLayout is accepted but not stored; only the first five arguments end up in fields.
     */
    public CheckableItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox, @NonNull FrameLayout checkFrame, @NonNull ImageView checkImage, @NonNull ZTextView labelText, @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.checkFrame = checkFrame;
        this.checkImage = checkImage;
        this.labelText = labelText;
    }

    /**
     * Returns the LinearLayout passed first to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
