/*
 * Declares the views of a section header row (a button, an image, a title, a subtitle, a separator
 * and a container) and the view model field that a concrete binding fills through setViewModel.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public abstract class SectionHeaderBinding extends ViewDataBinding {
    public static final int defaultId = 0;

    @NonNull
    public final ZButton button;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ZImageView imageView;

    @NonNull
    public final NitroZSeparator separator;

    @NonNull
    public final ZTextView subtitleView;

    @NonNull
    public final ZTextView titleView;

    /**
     * Not assigned in this class; only the constructor arguments and setViewModel feed the
     * binding.
     */
    public SectionHeaderRvVM mViewModel;

    public SectionHeaderBinding(Object obj, View view, ZButton zButton, ZImageView zImageView, LinearLayout linearLayout, ZTextView zTextView, NitroZSeparator nitroZSeparator, ZTextView zTextView2) {
        // The 1 reserves a single observable listener slot for the concrete binding.
        super(obj, view, 1);
        this.button = zButton;
        this.imageView = zImageView;
        this.container = linearLayout;
        this.titleView = zTextView;
        this.separator = nitroZSeparator;
        this.subtitleView = zTextView2;
    }

    public abstract void setViewModel(SectionHeaderRvVM sectionHeaderRvVM);
}
