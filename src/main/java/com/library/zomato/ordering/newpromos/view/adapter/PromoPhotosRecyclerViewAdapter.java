/*
 * Shows a row of promo images. Each PromoPhotoData is tagged type 1, so the adapter creates a
 * fixed-size PhotoViewHolder for it and loads the item's image URL into it. The item list is
 * supplied once, at construction.
 */
package com.library.zomato.ordering.newpromos.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.zimageloader.ZImageLoader;

import java.util.List;

public final class PromoPhotosRecyclerViewAdapter extends SexyAdapter {

    public PromoPhotosRecyclerViewAdapter(final List<CustomRecyclerViewData> items) {
        setItems(items);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final RecyclerView recyclerView, final int viewType) {
        switch (viewType) {
            case 1:
                return new PhotoViewHolder(inflateView(recyclerView, R.layout.item_promo_image));
        }
        // Only type 1 is handled; any other type produces no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final CustomRecyclerViewData data = (CustomRecyclerViewData) items.get(position);
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                // The image data must be non-null, because its URL is read without a check.
                final PromoPhotoData photoData = (PromoPhotoData) data;
                ZImageLoader.loadImageWithConfig(
                        ((PhotoViewHolder) holder).imageView, photoData.getImageData().getUrl(), null);
                break;
        }
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ZRoundedImageView imageView;

        public PhotoViewHolder(@NonNull final View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
            // Width is the display width divided by 2.2 and height is that width divided by 1.8,
            // each truncated; a 1080-pixel display gives 490 by 272.
            int width = (int) (ViewUtils.getDisplayWidth() / 2.2);
            imageView.getLayoutParams().height = (int) (width / 1.8);
            imageView.getLayoutParams().width = width;
            // Asks for a new layout pass so the changed params take effect.
            imageView.requestLayout();
        }
    }

    public static class PromoPhotoData extends CustomRecyclerViewData {

        private final ImageData imageData;

        public PromoPhotoData(final ImageData imageData) {
            this.imageData = imageData;
            // Type 1 is the value both createViewHolder and onBindViewHolder switch on to pick the
            // photo row.
            setType(1);
        }

        public ImageData getImageData() {
            return imageData;
        }
    }
}
