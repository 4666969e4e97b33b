/*
 * Abstract data-binding base for a restaurant section header. It holds an image, title and
 * subtitle text views, a button and a RestaurantSectionHeaderViewModel that concrete subclasses
 * store and bind through setViewModel.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantSectionHeaderViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class RestaurantSectionHeaderBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final ZRoundedImageView imageView;

    @NonNull
    public final ZTextView subtitleView;

    @NonNull
    public final ZButton button;

    @NonNull
    public final ZTextView textView;

    /**
     * Stays null until setViewModel is called on the concrete subclass.
     */
    public RestaurantSectionHeaderViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The argument order differs from the field layout: root comes first, bindingComponent last,
     * and textView2 becomes subtitleView.
     */
    public RestaurantSectionHeaderBindingBase(View root, ZButton button, ZRoundedImageView imageView, ZTextView textView, ZTextView textView2, Object bindingComponent) {
        // One local observable slot is reserved for the view model.
        super(bindingComponent, root, 1);
        this.button = button;
        this.textView = textView;
        this.imageView = imageView;
        this.subtitleView = textView2;
    }

    public abstract void setViewModel(RestaurantSectionHeaderViewModel viewModel);
}
