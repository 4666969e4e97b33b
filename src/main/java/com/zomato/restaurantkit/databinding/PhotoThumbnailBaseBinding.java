/*
 * Abstract base for photo thumbnail bindings that keeps a RoundedImageView, its FrameLayout
 * container and the current RestaurantPhotoViewModel. Its only abstract method, setViewModel, is
 * left to a subclass. The value 1 passed to the superclass is the number of local fields the
 * binding can observe.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantPhotoViewModel;

public abstract class PhotoThumbnailBaseBinding extends ViewDataBinding {
    public static final int VIEW_TYPE_DEFAULT = 0;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RoundedImageView image;
    public RestaurantPhotoViewModel viewModel;

    public PhotoThumbnailBaseBinding(Object obj, View view, RoundedImageView roundedImageView, FrameLayout frameLayout) {
        super(obj, view, 1);
        this.image = roundedImageView;
        this.container = frameLayout;
    }

    public abstract void setViewModel(RestaurantPhotoViewModel restaurantPhotoViewModel);
}
