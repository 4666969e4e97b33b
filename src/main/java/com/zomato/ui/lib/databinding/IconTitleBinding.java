/*
 * Holds the four views of an icon, title, subtitle and bottom button layout as final fields. The
 * generated subclass fills them once, and callers read them after inflation.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class IconTitleBinding extends ViewDataBinding {
    @NonNull
    public final ZButton btnBottom;
    @NonNull
    public final ZRoundedImageView icon;
    @NonNull
    public final ZTextView title;
    @NonNull
    public final ZTextView subtitle;
    /**
     * Passes 0 to the superclass as the count of observed local fields, so no field listeners are
     * set up.
     */
    public IconTitleBinding(View view, ZButton zButton, ZRoundedImageView zRoundedImageView, ZTextView zTextView, ZTextView zTextView2, Object obj) {
        super(obj, view, 0);
        this.btnBottom = zButton;
        this.icon = zRoundedImageView;
        this.title = zTextView;
        this.subtitle = zTextView2;
    }
}
