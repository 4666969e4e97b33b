package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Holds a FlexboxLayout root and a FlexboxLayout chips container.
 */
public final class FlexChipsBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final FlexboxLayout rootView;

    @NonNull
    public final FlexboxLayout chipsContainer;

    /**
     * Both arguments have the same type, so the compiler cannot catch them being swapped.
     */
    public FlexChipsBinding(@NonNull FlexboxLayout rootView, @NonNull FlexboxLayout chipsContainer) {
        this.rootView = rootView;
        this.chipsContainer = chipsContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
