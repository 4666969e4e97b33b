/*
 * Receives the outcome of the customised photo load that CarouselPagerAdapter.bindItem starts for
 * one page holder. Both outcomes hide the progress bar and, at position 0, tell the host view
 * model that the first image is done. Any exception in either handler falls back to the adapter's
 * plain bindPhoto with the same URL and position, and that exception is logged.
 */
package com.zomato.restaurantkit.newRestaurant.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.restaurantkit.newRestaurant.utils.ImageLoadListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.RestaurantPhotosViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class CarouselImageLoadCallback implements ImageLoadListener {

    public final CarouselPagerAdapter adapter;
    public final CarouselPagerAdapter.PhotoViewHolder holder;
    public final int position;
    public final String url;

    public CarouselImageLoadCallback(CarouselPagerAdapter adapter, CarouselPagerAdapter.PhotoViewHolder holder, int position, String url) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.url = url;
    }

    @Override
    public final void onLoadFailed(Exception e) {
        try {
            holder.progressBar.setVisibility(View.GONE);
            // The adapter's host must be a RestaurantPhotosViewModel, or the cast throws and the
            // fallback runs; a null host throws only at position 0, when the view model is called.
            RestaurantPhotosViewModel viewModel = (RestaurantPhotosViewModel) this.adapter.host;
            if (position == 0) {
                viewModel.onFirstImageLoaded(true);
            }
            // The load error is logged only when the handling above succeeds; otherwise the catch
            // logs its own exception instead.
            ExceptionLogger.logException(e);
        } catch (Exception ex) {
            adapter.bindPhoto(holder, url, position, adapter.showProgress);
            ExceptionLogger.logMessage("Customisation carousel throws " +
                    "exception from custom onLoadFailed");
            ExceptionLogger.logException(ex);
        }
    }

    @Override
    public final void onResourceReady(Drawable drawable) {
        try {
            holder.progressBar.setVisibility(View.GONE);
            DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
            builder.setCrossFadeEnabled(true);
            DrawableCrossFadeFactory factory = builder.build();
            // The delivered drawable becomes the placeholder of a fresh Glide load of the same
            // URL, so the full image cross-fades in over it across 700 ms.
            RequestBuilder<Drawable> request = Glide.with(holder.image.getContext()).load(url).placeholder(drawable);
            TransitionOptions options = DrawableTransitionOptions.with(factory);
            options = DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(700).build());
            request.transition(options).into(holder.image);
            RestaurantPhotosViewModel viewModel = (RestaurantPhotosViewModel) this.adapter.host;
            if (position == 0) {
                viewModel.onFirstImageLoaded(true);
            }
        } catch (Exception ex) {
            adapter.bindPhoto(holder, url, position, adapter.showProgress);
            ExceptionLogger.logMessage("Customisation carousel throws " +
                    "exception from custom onResourceReady");
            ExceptionLogger.logException(ex);
        }
    }
}
