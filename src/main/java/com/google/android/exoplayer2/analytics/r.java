package com.google.android.exoplayer2.analytics;

import android.os.Bundle;

import com.zomato.restaurantkit.newRestaurant.adapters.CarouselPagerAdapter;
import com.zomato.ui.android.restaurantCarousel.CarouselInfo;
import com.zomato.ui.android.restaurantCarousel.CarouselInteractionListener;
import com.zomato.ui.android.restaurantCarousel.CarouselViewEntity;

import java.util.ArrayList;

/** Wraps a {@link v} event and opens the selected carousel photo on page selection. */
public final class r implements CarouselPagerAdapter.PageSelectListener {
    public final Object a;
    public final Object b;
    public final Object c;

    public r(Object carouselInfo, Object pagerAdapter, Object listener) {
        this.a = carouselInfo;
        this.b = pagerAdapter;
        this.c = listener;
    }

    @Override
    public final void onPhotoClicked(int position) {
        CarouselInfo carouselInfo = (CarouselInfo) this.a;
        CarouselPagerAdapter carouselPagerAdapter = (CarouselPagerAdapter) this.b;
        CarouselInteractionListener photoListener = (CarouselInteractionListener) this.c;
        if (carouselInfo.photoClicksDisabled) {
            return;
        }
        ArrayList photoIds = new ArrayList();
        ArrayList<CarouselViewEntity> list = carouselPagerAdapter.items;
        if (list != null) {
            // Media entries before the selected page do not count towards the photo position.
            int adjustedPosition = position;
            for (int index = 0; index < list.size(); index++) {
                if (list.get(index) == null || list.get(index).getType() == null) {
                    break;
                } else if (list.get(index).getType().equals("media")) {
                    if (index < position) {
                        adjustedPosition--;
                    }
                } else if (list.get(index).getPhoto() != null) {
                    photoIds.add(list.get(index).getPhoto().getId());
                }
            }
            position = adjustedPosition;
        }
        if (position < 0) {
            position = 0;
        }
        Bundle bundle = new Bundle();
        bundle.putString("source", carouselInfo.source);
        bundle.putBoolean("fromShowPhotos", true);
        bundle.putInt("restaurant_id", carouselInfo.restaurantId);
        bundle.putString("restaurant_name", carouselInfo.restaurantName);
        bundle.putSerializable("photo_id_array", photoIds);
        bundle.putInt("position", position);
        bundle.putInt("total_photo_count", carouselInfo.totalPhotoCount);
        bundle.putInt("res_id", carouselInfo.restaurantId);
        photoListener.onPhotoClicked(bundle);
    }

}
