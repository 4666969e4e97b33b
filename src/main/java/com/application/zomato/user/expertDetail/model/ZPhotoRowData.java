/*
 * Holds a list of photo details and a photo count as one feed row of view type 505, which
 * ExpertViewHolderFactory turns into a ZPhotoRowViewHolder.
 */
package com.application.zomato.user.expertDetail.model;

import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.List;

public class ZPhotoRowData implements FeedRecyclerViewData
{
    public static final int TYPE = 505;
    public static final String ID = "-3";

    public List<ZPhotoDetails> photoDetails;
    /**
     * Kept apart from photoDetails; the constructor never checks it against the list's size.
     */
    public int photoCount;

    public ZPhotoRowData(List<ZPhotoDetails> photoDetails , int photoCount)
    {
        this.photoDetails = photoDetails;
        this.photoCount = photoCount;
    }

    @Override
    public String getId()
    {
        return null;
    }

    @Override
    public int getType()
    {
        return TYPE;
    }

}
