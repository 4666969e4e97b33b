/*
 * Wraps a ConstraintLayout root for an icon, title and subtitle layout. The constructor accepts
 * all four views but keeps only the root. The icon and text views are therefore not reachable
 * through this binding and have to be found from getRoot().
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class IconTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public IconTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZIconFontTextView icon,
            @NonNull ZTextView titleText,
            @NonNull ZTextView subtitleText) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
