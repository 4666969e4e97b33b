/*
 * Gson model for one recommendation card: banner and zone ids, a featured flag, corner label text
 * and colour, a deep link, image URLs, a rating, titles, a subzone name and a tracking flag.
 * getJumboPayload turns these fields, plus values from the caller and a RecommendationsContainer,
 * into an ordered string map for an ad event. Container reads one entry from the "recommendation"
 * key.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.userModals.UserRating;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class Recommendation implements Serializable {

    /**
     * adsBZone and bannerId default to 0, and getJumboPayload treats 0 as no value and sends ""
     * for it.
     */
    @Expose
    @SerializedName("ads_bzone")
    public int adsBZone = 0;

    @Expose
    @SerializedName("banner_id")
    public int bannerId = 0;

    @Expose
    @SerializedName("corner_label_background_color")
    public String cornerLabelBackgroundColor;

    @Expose
    @SerializedName("corner_label_text")
    public String cornerLabelText;

    @Expose
    @SerializedName("deeplink")
    public String deepLink;

    /**
     * An int flag; isFeatured reports true only when it equals 1.
     */
    @Expose
    @SerializedName("featured")
    public int featured = 0;

    @Expose
    @SerializedName("image_logo_url")
    public String imageLogoUrl;

    @Expose
    @SerializedName("image_url")
    public String imageUrl;

    @Expose
    @SerializedName("rating")
    public UserRating rating;

    @Expose
    @SerializedName("recommendation_id")
    public String recommendationId;

    @Expose
    @SerializedName("subtitle")
    public String subTitle;

    @Expose
    @SerializedName("subzone_name")
    public String subzoneName;

    @Expose
    @SerializedName("title")
    public String title;

    /**
     * Read from the "track_flag" key and false when the key is absent; shouldTrackBanner returns
     * it as is.
     */
    @Expose
    @SerializedName("track_flag")
    public boolean track_banner = false;

    public int getAdsBZone() {
        return adsBZone;
    }

    public String getCornerLabelBackgroundColor() {
        return cornerLabelBackgroundColor;
    }

    public String getCornerLabelText() {
        return cornerLabelText;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getImageLogoUrl() {
        return imageLogoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Builds a twelve-entry map whose LinkedHashMap keeps the keys in the order they are put,
     * starting with banner_id, bzone, ad_position and action. For example, bannerId 0, adsBZone 45
     * and adPosition 3 give banner_id "", bzone "45" and ad_position "3". A null mContainer makes
     * both location entries "", and a null rating makes the rating entry "".
     */
    public Map<String, String> getJumboPayload(int adPosition, String action, boolean showOpenUrl, RecommendationsContainer mContainer) {
        // Sized for exactly the twelve keys put below.
        Map<String, String> adPayload = new LinkedHashMap<>(12);
        adPayload.put("banner_id", bannerId == 0 ? "" : String.valueOf(bannerId));
        adPayload.put("bzone", adsBZone == 0 ? "" : String.valueOf(adsBZone));
        adPayload.put("ad_position", String.valueOf(adPosition));
        adPayload.put("action", action);
        // display_page and version are fixed strings, so every payload from this method names the
        // same page and version.
        adPayload.put("display_page", "home");
        adPayload.put("version", "2");
        // The null checks on mContainer let a caller with no container still get a full payload
        // with empty location fields.
        adPayload.put("location_id", mContainer != null ? mContainer.getLocationId() : "");
        adPayload.put("location_type", mContainer != null ? mContainer.getLocationType() : "");
        adPayload.put("rating", rating != null ? rating.getAggregateRating() : "");

        // hard-coded values
        adPayload.put("isNewAd", "0");
        adPayload.put("slider_position", "1");
        adPayload.put("slider_sequence", "1");

        return adPayload;
    }

    public String getRecommendationId() {
        return recommendationId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubzoneName() {
        return subzoneName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Any value other than exactly 1, including 0 or a missing key, counts as not featured.
     */
    public boolean isFeatured() {
        return (featured == 1);
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean shouldTrackBanner() {
        return track_banner;
    }

    /**
     * Wrapper matching a JSON object whose single "recommendation" key holds one Recommendation.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("recommendation")
        public Recommendation recommendation;

        public Recommendation getRecommendation() {
            return recommendation;
        }
    }
}
