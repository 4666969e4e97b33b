/*
 * Custom frame layout that shows a restaurant snippet through data binding. Each constructor
 * inflates the layout and binds a RestaurantSnippetViewModel, and the attribute form also fills
 * that view model from XML attributes. Most setters write one view model field and then call
 * bindViewModel, and the getters read the same fields back. setSnippetData swaps in the caller's
 * view model, which later setters then change in place.
 */
package com.zomato.ui.android.nitro.snippets.restaurant;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zomato.android.zcommons.zStories.ZStoryClickDispatcher;
import com.zomato.library.mediakit.photos.album.StripStyleable;
import com.zomato.ui.android.databinding.NitroRestaurantSnippetBinding;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.zdatakit.userModals.UserRating;

public class NitroRestaurantSnippet extends FrameLayout {

    public NitroRestaurantSnippetBinding binding;
    /**
     * Each constructor replaces this initial view model with a new one before inflating.
     */
    public RestaurantSnippetViewModel viewModel = new RestaurantSnippetViewModel();

    public NitroRestaurantSnippet(Context context) {
        super(context);
        this.viewModel = new RestaurantSnippetViewModel();
        // Inflation has to come before any bindViewModel call, because binding stays null until
        // then.
        inflateLayout(context);
    }

    public NitroRestaurantSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewModel = new RestaurantSnippetViewModel();
        inflateLayout(context);
        // Attributes are read by index from StripStyleable.restaurantAttrs, and snippetType falls
        // back to 1 when unset. The recycle in finally releases the array even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StripStyleable.restaurantAttrs, 0, 0);
        try {
            viewModel.name = typedArray.getString(1);
            viewModel.address = typedArray.getString(0);
            viewModel.reviewsCount = typedArray.getString(4);
            viewModel.photosCount = typedArray.getString(2);
            viewModel.snippetType = typedArray.getInt(5, 1);
            bindViewModel();
        } finally {
            typedArray.recycle();
        }
    }

    private void setRestaurantSnippetType(final int type) {
        viewModel.snippetType = type;
        bindViewModel();
    }

    public final void inflateLayout(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflates with attachToRoot set to true, so the inflated layout becomes a child of this
        // view.
        binding = NitroRestaurantSnippetBinding.inflate(layoutInflater, this, true);
        binding.setViewModel(viewModel);
        // Taps on the container go to a ZStoryClickDispatcher built with this view.
        binding.containerLayout.setOnClickListener(new ZStoryClickDispatcher(this, 21));
    }

    public final void bindViewModel() {
        binding.setViewModel(viewModel);
        // Applies the binding now instead of on the next frame, so the views match the view model
        // by the time a setter returns.
        binding.executePendingBindings();
    }

    /* NOT BEING USED */
    public void setNitroRestaurantSnippetListener(final OnRestaurantSnippetClickListener clickListener) {

    }

    public String getRestaurantName() {
        return viewModel.name;
    }

    public String getRestaurantAddress() {
        return viewModel.address;
    }

    public String getRestaurantReviews() {
        return viewModel.reviewsCount;
    }

    public UserRating getRestaurantRating() {
        return viewModel.rating;
    }

    public String getRestaurantPhotos() {
        return viewModel.photosCount;
    }

    public void setRestaurantSnippetData(final RestaurantSnippetData data) {
        viewModel.setResSnippetData(data);
        bindViewModel();
    }

    public void setRestaurantName(final String name) {
        viewModel.name = name;
        bindViewModel();
    }

    public void setRestaurantReviews(final String reviews) {
        viewModel.reviewsCount = reviews;
        bindViewModel();
    }

    public void setRestaurantRating(final UserRating rating) {
        viewModel.rating = rating;
        bindViewModel();
    }

    public void setRestaurantPhotos(final String photos) {
        viewModel.photosCount = photos;
        bindViewModel();
    }

    public void setRestaurantAddress(final String address) {
        viewModel.address = address;
        bindViewModel();
    }

    public void setRestaurantLoyaltyImg(final String url) {
        viewModel.loyaltyImg = url;
        bindViewModel();
    }

    public void setRestaurantLogoUrl(final String url) {
        RestaurantSnippetViewModel snippetViewModel = viewModel;
        snippetViewModel.logoUrl = url;
        // The logo field's binding id is notified in addition to the full rebind below.
        snippetViewModel.notifyPropertyChanged(456);
        bindViewModel();
    }

    public void setWishlistClickListener(final RestaurantSnippetViewModel.WishlistListener wishListener) {

        // Returns without effect when setSnippetData has set the view model to null.
        if (viewModel == null)
            return;

        viewModel.wishlistListener = wishListener;
        // Only notifies the binding id and runs no pending bindings, so the new listener reaches
        // the views on the binding's next pass.
        viewModel.notifyPropertyChanged(714);
    }

    public void setPhotosClickListener(final View.OnClickListener listener) {
        viewModel.photosClickListener = listener;
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
    }

    public void setOverflowButtonClickListener(final View.OnClickListener listener) {
        // Acts on the icon view directly rather than through the view model. A null listener also
        // hides the icon, and a non-null one shows it.
        binding.iconView.setOnClickListener(listener);
        binding.iconView.setVisibility((listener != null) ? VISIBLE : GONE);
    }

    public void setAddBackground(final boolean addBackground) {
        viewModel.addBackground = addBackground;
        bindViewModel();
    }

    public void setSnippetData(final RestaurantSnippetViewModel viewModel) {
        // The caller's object is kept by reference, so later setters and getters act on that same
        // object.
        this.viewModel = viewModel;
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
    }

    public interface OnRestaurantSnippetClickListener {
        void onClick();
    }
}
