/*
 * Abstract binding for a search result row. It exposes the row layout, the title and subtitle text
 * views, a back icon and three image views, plus a nullable FaqSectionViewModel that is set
 * through the abstract setViewModel; one observable slot is reserved.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.screens.search.recyclerview.viewmodel.FaqSectionViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class SearchResultItemBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @NonNull
    public final ZIconFontTextView backIcon;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ZTextView titleView;
    @NonNull
    public final ImageView trailingImage;
    @NonNull
    public final ZTextView subtitleView;
    @Nullable
    public FaqSectionViewModel viewModel;
    @NonNull
    public final ImageView rightImage;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * A subclass must pass views in exactly this argument order, which differs from the field
     * order: the second view argument becomes titleView, the third becomes itemLayout, and the
     * last three images fill leftImage, rightImage and trailingImage in that order.
     */
    public SearchResultItemBinding(Object obj,
                                   View view,
                                   ZIconFontTextView backIcon,
                                   ZTextView titileText,
                                   RelativeLayout itemLayout,
                                   ZTextView subtitleText,
                                   ImageView leftIcon,
                                   ImageView rightIcon,
                                   ImageView trailingIcon) {
        super(obj, view, 1);
        this.backIcon = backIcon;
        this.titleView = titileText;
        this.itemLayout = itemLayout;
        this.subtitleView = subtitleText;
        this.leftImage = leftIcon;
        this.rightImage = rightIcon;
        this.trailingImage = trailingIcon;
    }

    public abstract void setViewModel(@Nullable FaqSectionViewModel faqSectionViewModel);
}
