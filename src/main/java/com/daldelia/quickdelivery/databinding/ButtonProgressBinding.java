/*
 * Holds direct references to a button, a progress bar, a content LinearLayout and a message text
 * under one LinearLayout root, so callers reach them without repeated view lookups. There is no
 * bind or inflate method; the constructor stores each argument as given.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ButtonProgressBinding implements ViewBinding {

    /**
     * getRoot returns this field, not contentLayout, even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ZButton actionButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ZTextView messageText;

    public ButtonProgressBinding(@NonNull LinearLayout rootView,
            @NonNull ZButton actionButton,
            @NonNull ProgressBar progressBar,
            @NonNull LinearLayout contentLayout,
            @NonNull ZTextView messageText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
