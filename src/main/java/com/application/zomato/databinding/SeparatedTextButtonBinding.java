/*
 * Declares an abstract binding for a text button row framed by top and bottom separators with a
 * right arrow icon; it carries a SectionFooterViewModel field but no setter for it.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.restaurantkit.newRestaurant.viewmodel.SectionFooterViewModel;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public abstract class SeparatedTextButtonBinding extends ViewDataBinding {
    @NonNull
    public final NitroZSeparator bottomSeparator;
    @NonNull
    public final IconFont rightArrow;
    @NonNull
    public final ZTextButton textButton;
    @NonNull
    public final NitroZSeparator topSeparator;
    public SectionFooterViewModel viewModel;

    public SeparatedTextButtonBinding(Object obj, View view, IconFont iconFont, NitroZSeparator topSeparator, ZTextButton textButton, NitroZSeparator bottomSeparator) {
        super(obj, view, 1);
        // The icon comes first in the argument list, ahead of the separators and the button, so
        // callers must pass it in that position.
        this.rightArrow = iconFont;
        this.topSeparator = topSeparator;
        this.textButton = textButton;
        this.bottomSeparator = bottomSeparator;
    }
}
