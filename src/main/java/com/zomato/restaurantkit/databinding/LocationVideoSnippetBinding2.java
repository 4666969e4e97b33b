package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm.LocationVideoSnippetVM;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.databinding.VideoControlsBaseBinding;

/**
 * Holds the views of a location video snippet for a LocationVideoSnippetVM; headerRow is an
 * included binding for the video controls.
 */
public abstract class LocationVideoSnippetBinding2 extends ViewDataBinding {

    @NonNull
    public final ZIconFontTextView iconView;

    public LocationVideoSnippetVM viewModel;

    @NonNull
    public final VideoControlsBaseBinding headerRow;

    @NonNull
    public final RoundedImageView thumbnailImage;

    @NonNull
    public final ZTextView titleText;

    @NonNull
    public final ZTextView subtitleText;

    @NonNull
    public final ZTextView durationText;

    @NonNull
    public final ZTextView viewCountText;

    public LocationVideoSnippetBinding2(Object _bindingComponent, View _root, ZIconFontTextView iconView, VideoControlsBaseBinding headerRow, RoundedImageView thumbnailImage, ZTextView titleText, ZTextView subtitleText, ZTextView durationText, ZTextView viewCountText) {
        // 4 is the number of observable slots that subclasses can register with
        // updateRegistration.
        super(_bindingComponent, _root, 4);
        this.iconView = iconView;
        this.headerRow = headerRow;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.viewCountText = viewCountText;
    }
}
