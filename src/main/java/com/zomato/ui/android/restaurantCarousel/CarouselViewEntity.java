package com.zomato.ui.android.restaurantCarousel;

import com.zomato.ui.atomiclib.data.overflowindicator.CustomIndicatorTypeProvider;
import com.zomato.ui.lib.data.video.NetworkVideoData;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.io.Serializable;

/**
 * One page of a restaurant's photo carousel: a photo ("clickable_photo") or a video ("media").
 * tracked is set once the page's impression is sent.
 */
public class CarouselViewEntity implements Serializable, CustomIndicatorTypeProvider {

    private final String type;
    private final NetworkVideoData video;
    private final ZPhotoDetails photo;
    private boolean tracked;

    public CarouselViewEntity(String type) {
        this(type, null, null);
    }

    public CarouselViewEntity(String type, NetworkVideoData video, ZPhotoDetails photo) {
        this.type = type;
        this.video = video;
        this.photo = photo;
    }

    public String getType() {
        return type;
    }

    public NetworkVideoData getVideo() {
        return video;
    }

    public ZPhotoDetails getPhoto() {
        return photo;
    }

    /**
     * The page indicator type: 1 for a video page, 0 (the default dot) for anything else, as in
     * MediaSnippetType1Data.
     */
    @Override
    public int getCustomIndicatorType() {
        return video != null ? 1 : 0;
    }

    public boolean isTracked() {
        return tracked;
    }

    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }
}
