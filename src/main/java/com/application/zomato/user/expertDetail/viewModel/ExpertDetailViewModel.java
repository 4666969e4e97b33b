/*
 * Item view model for one photo row. setItem stores the row and notifies bound views, and the
 * photoClickListener thumbnail binder passes a thumbnail position, together with the stored row,
 * to the FeedItemListener given at construction.
 */
package com.application.zomato.user.expertDetail.viewModel;

import com.application.zomato.user.expertDetail.model.ZPhotoRowData;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedItemListener;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;
import com.zomato.zdatakit.interfaces.ThumbnailBinder;

public final class ExpertDetailViewModel extends ItemViewModel {
    public FeedItemListener listener;
    public ZPhotoRowData photoRow;
    /**
     * bindImage loads no image. It calls onItemUpdated with the position and the current photoRow,
     * and does nothing when listener is null.
     */
    public ThumbnailBinder photoClickListener = new ThumbnailBinder() {
        @Override
        public final void bindImage(int position, RoundedImageView roundedImageView) {
            ExpertDetailViewModel expertDetailViewModel = ExpertDetailViewModel.this;
            FeedItemListener feedItemListener = expertDetailViewModel.listener;
            if (feedItemListener != null) {
                feedItemListener.onItemUpdated(position, expertDetailViewModel.photoRow);
            }
        }
    };

    public ExpertDetailViewModel(FeedItemListener feedItemListener) {
        this.listener = feedItemListener;
    }

    @Override
    public final void setItem(Object item) {
        // item must be a ZPhotoRowData, or the cast throws ClassCastException. notifyChange lets
        // bound views re-read photoRow.
        this.photoRow = (ZPhotoRowData) item;
        notifyChange();
    }
}
