/*
 * Holds a ZigzagView root and a second ZigzagView, zigzagBottom; the constructor stores both, and
 * getRoot returns the root.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zomato.ui.lib.molecules.ZigzagView;

public final class ZigzagBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ZigzagView rootView;

    @NonNull
    public final ZigzagView zigzagBottom;

    /**
     * Both arguments share a type, so passing them in the wrong order compiles.
     */
    public ZigzagBinding(@NonNull ZigzagView rootView, @NonNull ZigzagView zigzagBottom) {
        this.rootView = rootView;
        this.zigzagBottom = zigzagBottom;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
