package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.screens.search.recyclerview.viewmodel.GoldImageBannerViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Base for the gold image banner item: the banner image and its two texts, in the generated
 * (alphabetical) argument order. One observed slot is kept for the GoldImageBannerViewModel.
 */
public abstract class ItemGoldImageBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZTextView titleText;
    public GoldImageBannerViewModel viewModel;

    public ItemGoldImageBaseBinding(Object _bindingComponent, View _root, ImageView bannerImage, ZTextView subtitleText, ZTextView titleText) {
        super(_bindingComponent, _root, 1);
        this.bannerImage = bannerImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setGoldBannerViewModel(GoldImageBannerViewModel goldImageBannerViewModel);
}
