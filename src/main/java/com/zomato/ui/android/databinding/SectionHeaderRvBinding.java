/*
 * Adds one public SectionHeaderRvVM field to SectionHeaderBinding and passes the header views
 * straight to it; nothing here sets or reads the field.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

/**
 * A section header binding that keeps its view model in viewModel.
 */
public abstract class SectionHeaderRvBinding extends SectionHeaderBinding {

    /**
     * Assigning it directly starts no rebind.
     */
    public SectionHeaderRvVM viewModel;

    public SectionHeaderRvBinding(Object bindingComponent, View root, ZButton button, ZImageView imageView, LinearLayout container,
                                  ZTextView titleView, NitroZSeparator separator, ZTextView subtitleView) {
        // The argument order must match SectionHeaderBinding's constructor; the two ZTextViews
        // would still compile if swapped.
        super(bindingComponent, root, button, imageView, container, titleView, separator, subtitleView);
    }
}
