/*
 * A serializable on-device review draft that holds the restaurant id, text, rating, photos and tag
 * maps. Equality and hashing use only the restaurant id and the experience, so a stored draft is
 * found by that pair whatever its text holds. copy() gives an independent snapshot of the draft's
 * collections for editing. Every other member is a plain getter or setter with no checks.
 */
package com.zomato.library.mediakit.model;

import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData;
import com.zomato.ui.atomiclib.data.ColorData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A review kept on the device before it is posted: one per restaurant and experience. Kept in
 * Java: callers pass maps whose key and value nullness differ (Map of Integer to String).
 */
public class Draft implements Serializable {
    /**
     * Kept as a long, though the five-argument constructor takes an int.
     */
    private long resid;
    private int revId;
    private long timestamp;
    private String name;
    private String reviewUniqueKey;
    private String text;
    private float rating;
    private String locality;
    private String ratingColor;
    private ColorData ratingColorData;
    private int restaurantCityId;
    private ArrayList<SelectedPhoto> selectedPhotos;
    private Map<Integer, String> tagReviewMap;
    private Map<Integer, String> tagWithUserMap;
    private String resThumbUrl;
    private HashMap<String, ArrayList<ReviewTagItemData>> reviewTags;
    private String experience;
    private String friendly;

    /**
     * Leaves the timestamp at 0 and every reference field null.
     */
    public Draft() {
    }

    public Draft(String name, int resId, String friendly, float rating, String text) {
        this.name = name;
        this.resid = resId;
        this.friendly = friendly;
        this.rating = rating;
        this.text = text;
        // Stamps the draft with its creation time in epoch milliseconds.
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * A snapshot of this draft: later changes to this draft or its lists and maps do not reach it.
     */
    public Draft copy() {
        // The snapshot is one level deep. The ratingColorData object and the SelectedPhoto and
        // ReviewTagItemData objects are shared with the original, so mutating one of them shows in
        // both drafts.
        Draft draft = new Draft();
        draft.resid = resid;
        draft.revId = revId;
        draft.timestamp = timestamp;
        draft.name = name;
        draft.reviewUniqueKey = reviewUniqueKey;
        draft.text = text;
        draft.rating = rating;
        draft.locality = locality;
        draft.ratingColor = ratingColor;
        draft.ratingColorData = ratingColorData;
        draft.restaurantCityId = restaurantCityId;
        // A null list stays null instead of becoming an empty list, so callers can still tell
        // "never set" from "empty".
        draft.selectedPhotos = selectedPhotos == null ? null : new ArrayList<>(selectedPhotos);
        draft.tagReviewMap = tagReviewMap == null ? null : new HashMap<>(tagReviewMap);
        draft.tagWithUserMap = tagWithUserMap == null ? null : new HashMap<>(tagWithUserMap);
        draft.resThumbUrl = resThumbUrl;
        // Each inner list is copied too, so adding a tag to one experience's list in the copy
        // leaves the original's list unchanged. A null inner list stays null under its key.
        if (reviewTags != null) {
            draft.reviewTags = new HashMap<>();
            for (Map.Entry<String, ArrayList<ReviewTagItemData>> entry : reviewTags.entrySet()) {
                draft.reviewTags.put(entry.getKey(), entry.getValue() == null ? null : new ArrayList<>(entry.getValue()));
            }
        }
        draft.experience = experience;
        draft.friendly = friendly;
        return draft;
    }

    /**
     * Drafts are stored per restaurant and experience, so those two decide equality; the
     * experience is compared ignoring case.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Draft)) {
            return false;
        }
        Draft other = (Draft) o;
        // Ids must match exactly. Text, rating and photos play no part, so two drafts with
        // different text for restaurant 5 and experience "Dining" are equal.
        if (resid != other.resid) {
            return false;
        }
        // A null experience equals only another null experience. For example, "Dining" equals
        // "dining" but not null.
        return experience == null ? other.experience == null : experience.equalsIgnoreCase(other.experience);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the way Long.hashCode does: the high 32 bits are XORed
        // into the low 32 bits.
        int result = (int) (resid ^ (resid >>> 32));
        // Lower-casing keeps the hash consistent with the case-insensitive equals, so "Dining" and
        // "dining" land in the same bucket.
        return 31 * result + (experience == null ? 0 : experience.toLowerCase().hashCode());
    }

    public long getResid() {
        return resid;
    }

    /**
     * The resid and the experience decide equals and hashCode. Changing either while the draft is
     * a key in a hash map or set makes it unreachable there.
     */
    public void setResid(long resid) {
        this.resid = resid;
    }

    public int getRevId() {
        return revId;
    }

    public void setRevId(int revId) {
        this.revId = revId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReviewUniqueKey() {
        return reviewUniqueKey;
    }

    public void setReviewUniqueKey(String reviewUniqueKey) {
        this.reviewUniqueKey = reviewUniqueKey;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getRatingColor() {
        return ratingColor;
    }

    public void setRatingColor(String ratingColor) {
        this.ratingColor = ratingColor;
    }

    public ColorData getRatingColorData() {
        return ratingColorData;
    }

    public void setRatingColorData(ColorData ratingColorData) {
        this.ratingColorData = ratingColorData;
    }

    public int getRestaurantCityId() {
        return restaurantCityId;
    }

    public void setRestaurantCityId(int restaurantCityId) {
        this.restaurantCityId = restaurantCityId;
    }

    public ArrayList<SelectedPhoto> getSelectedPhotos() {
        return selectedPhotos;
    }

    public void setSelectedPhotos(ArrayList<SelectedPhoto> selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
    }

    public Map<Integer, String> getTagReviewMap() {
        return tagReviewMap;
    }

    public void setTagReviewMap(Map<Integer, String> tagReviewMap) {
        this.tagReviewMap = tagReviewMap;
    }

    public Map<Integer, String> getTagWithUserMap() {
        return tagWithUserMap;
    }

    public void setTagWithUserMap(Map<Integer, String> tagWithUserMap) {
        this.tagWithUserMap = tagWithUserMap;
    }

    public String getResThumbUrl() {
        return resThumbUrl;
    }

    public void setResThumbUrl(String resThumbUrl) {
        this.resThumbUrl = resThumbUrl;
    }

    public HashMap<String, ArrayList<ReviewTagItemData>> getReviewTags() {
        return reviewTags;
    }

    public void setReviewTags(HashMap<String, ArrayList<ReviewTagItemData>> reviewTags) {
        this.reviewTags = reviewTags;
    }

    public String getExperience() {
        return experience;
    }

    /**
     * This is the second equality key, so the note on setResid applies here too.
     */
    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getFriendly() {
        return friendly;
    }

    public void setFriendly(String friendly) {
        this.friendly = friendly;
    }
}
