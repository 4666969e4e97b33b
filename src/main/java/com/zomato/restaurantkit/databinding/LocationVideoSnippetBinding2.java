/*
 * Declares the views of a location video snippet and the view-model slot that a concrete subclass
 * binds.
 */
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
 * Holds the views of a location video snippet for a LocationVideoSnippetVM; videoControls is an
 * included binding for the video controls.
 */
public abstract class LocationVideoSnippetBinding2 extends ViewDataBinding {

    @NonNull
    public final ZIconFontTextView favoriteIcon;

    /**
     * Public and non-final, so it stays null until something assigns a view model.
     */
    public LocationVideoSnippetVM mViewModel;

    @NonNull
    public final VideoControlsBaseBinding videoControls;

    @NonNull
    public final RoundedImageView imageView;

    @NonNull
    public final ZTextView localityText;

    @NonNull
    public final ZTextView nameText;

    @NonNull
    public final ZTextView subtitleText;

    @NonNull
    public final ZTextView titleText;

    public LocationVideoSnippetBinding2(Object _bindingComponent, View _root, ZIconFontTextView favoriteIcon, VideoControlsBaseBinding videoControls, RoundedImageView imageView, ZTextView localityText, ZTextView nameText, ZTextView subtitleText, ZTextView titleText) {
        // Reserves 4 observable local field slots for the subclass's registrations.
        super(_bindingComponent, _root, 4);
        this.favoriteIcon = favoriteIcon;
        // The video controls come in as an already created nested binding, not a plain view.
        this.videoControls = videoControls;
        this.imageView = imageView;
        this.localityText = localityText;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
