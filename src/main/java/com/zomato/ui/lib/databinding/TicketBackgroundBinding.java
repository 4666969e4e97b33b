/*
 * Holds the views of a layout with an action button, an image inside a FrameLayout container, a
 * title and a subtitle. The generated subclass sets them once, and callers read them directly.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class TicketBackgroundBinding extends ViewDataBinding {
    @NonNull
    public final ZButton actionButton;
    @NonNull
    public final ZRoundedImageView image;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final ZTextView title;
    @NonNull
    public final ZTextView subtitle;
    public TicketBackgroundBinding(Object obj, View view, ZButton zButton, ZRoundedImageView zRoundedImageView, FrameLayout frameLayout, ZTextView zTextView, ZTextView zTextView2) {
        // Passes 0 as the count of observed local fields, so no field listeners are set up.
        super(obj, view, 0);
        this.actionButton = zButton;
        this.image = zRoundedImageView;
        this.imageContainer = frameLayout;
        this.title = zTextView;
        this.subtitle = zTextView2;
    }
}
