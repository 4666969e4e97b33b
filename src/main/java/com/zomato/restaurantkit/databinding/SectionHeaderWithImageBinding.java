/*
 * Abstract binding for a section header that pairs a RoundedImageView with a NitroTextView and
 * carries a SectionHeaderWithImageVM field. Subclasses supply the binding logic.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm.SectionHeaderWithImageVM;

public abstract class SectionHeaderWithImageBinding extends ViewDataBinding {

    public SectionHeaderWithImageVM viewModel;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final NitroTextView text;

    public SectionHeaderWithImageBinding(Object obj, View view, RoundedImageView roundedImageView, NitroTextView nitroTextView) {
        // One local field slot is reserved for observing the view model.
        super(obj, view, 1);
        this.image = roundedImageView;
        this.text = nitroTextView;
    }
}
