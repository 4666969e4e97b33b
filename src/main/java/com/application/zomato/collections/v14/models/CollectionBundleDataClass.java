package com.application.zomato.collections.v14.models;

import com.zomato.android.locationkit.data.ZomatoLocation;

import java.io.Serializable;

/**
 * What opens a collection: its id or share hash, where it was opened from and the place it is
 * shown for. Entity fields left null fall back to the ones on location.
 */
public class CollectionBundleDataClass implements Serializable {
    public String source;
    public String collectionId;
    public String ucShareHash;
    public String deeplinkQuery;
    public Integer cityId;
    public Integer entityId;
    public String entityType;
    public String entityString;
    public int userId;
    public ZomatoLocation location;
    public Boolean isAd;
    public Integer moreInfo;
    public Integer collectionCount;
    public String bannerId;
    public String slotId;
    public String adsTrackingSource;
    public boolean showShareButton = true;

    public void setSource(String source) {
        this.source = source;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setUcShareHash(String ucShareHash) {
        this.ucShareHash = ucShareHash;
    }

    public void setDeeplinkQuery(String deeplinkQuery) {
        this.deeplinkQuery = deeplinkQuery;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setEntityId(Integer entityId) {
        this.entityId = entityId;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }
}
