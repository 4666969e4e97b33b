/*
 * Holds one search suggestion as Gson maps it from JSON through the SerializedName keys, with
 * Expose marking each mapped field. OuterContainer and Container follow the response nesting,
 * where each entry in the suggestions list wraps one suggestion object. getSuggestions unwraps
 * that list and setSuggestions wraps it again. getLocationEntity copies the city and entity fields
 * into a new location object. All three types are Serializable.
 */
package com.application.zomato.search.nitrosearchsuggestions.model.data.model;

import com.application.zomato.data.ImageData;
import com.application.zomato.data.Tag;
import com.application.zomato.data.ZomatoLocationEntity;
import com.application.zomato.search.trending.model.data.DisplayTagModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchSuggestion implements Serializable {

    public int getCityId() {
        return cityId;
    }

    public int getCuisineId() {
        // Returns the field spelled cuisinId, which Gson fills from the JSON key cuisine_id.
        return cuisinId;
    }

    public void setCuisineId(int cuisinId) {
        this.cuisinId = cuisinId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSuggestionType(String type) {
        this.suggestionType = type;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setSuggestionId(String id) {
        this.suggestionId = id;
    }

    public void setResId(int id) {
        this.resId = id;
    }

    public void setImageData(ImageData imageData) {
        this.imageData = imageData;
    }

    public ImageData getImageData() {
        return this.imageData;
    }

    public static class OuterContainer implements Serializable {
        @Expose
        @SerializedName("suggestions")
        public ArrayList<Container> searchSuggestions;

        public ArrayList<SearchSuggestion> getSuggestions() {
            ArrayList<SearchSuggestion> res = new ArrayList<>();
            // Builds a new list on each call, so edits to the result leave searchSuggestions
            // unchanged. An explicit null for suggestions in the JSON gives an empty list here. A
            // Container holding a null suggestion adds a null element.
            if (searchSuggestions != null) {
                for (Container search : searchSuggestions) {
                    res.add(search.getSuggestion());
                }
            }
            return res;
        }

        public void setSuggestions(ArrayList<SearchSuggestion> suggestions) {
            // Replaces the list instead of appending to it, which drops any earlier entries, and
            // gives each suggestion its own new Container. A null argument throws in the loop
            // after the field has already been reset to an empty list.
            searchSuggestions = new ArrayList<>();
            for (SearchSuggestion search : suggestions) {
                Container container = new Container();
                container.setSuggestion(search);
                searchSuggestions.add(container);
            }
        }

        public OuterContainer(){
            // Starting with an empty list means callers see no entries rather than null when the
            // JSON has no suggestions key.
            searchSuggestions = new ArrayList<>();

        }

    }

    public static class Container implements Serializable{
        @Expose
        @SerializedName("suggestion")
        public SearchSuggestion suggestion;

        public SearchSuggestion getSuggestion() {
            return suggestion;
        }

        public void setSuggestion(SearchSuggestion suggestion) {
            this.suggestion = suggestion;
        }

        public Container(){
            // Starts with a blank suggestion whose strings default to empty and whose numbers
            // default to zero. Parsing the suggestion key or calling setSuggestion replaces it.
            suggestion = new SearchSuggestion();
        }

    }
    /**
     * The "" defaults on this field and the other string fields keep them non-null when the JSON
     * omits the key. Gson leaves a field untouched when its key is absent, but an explicit JSON
     * null still overwrites the default.
     */
    @Expose
    @SerializedName("suggestion")
    public String suggestion = "";

    @Expose
    @SerializedName("subtext")
    public String subtext = "";

    @Expose
    @SerializedName("query_id")
    private String queryId;
    @Expose
    @SerializedName("city_id")
    public int cityId;

    @Expose
    @SerializedName("entity_name")
    public String entityName;

    @Expose
    @SerializedName("entity_type")
    public String entityType;

    @Expose
    @SerializedName("entity_id")
    public int entityId;

    /**
     * This is a boxed Double, so a missing coordinate stays null instead of 0.0, and
     * getLocationEntity passes it on unchanged.
     */
    @Expose
    @SerializedName("entity_latitude")
    public Double entityLatitude;

    @Expose
    @SerializedName("entity_longitude")
    public Double entityLongitude;

    @Expose
    @SerializedName("query_type")
    private String queryType;

    public String getEntityName() {
        return entityName;
    }

    public String getEntityType() {
        return entityType;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public Double getEntityLatitude() {
        return entityLatitude;
    }

    public Double getEntityLongitude() {
        return entityLongitude;
    }

    public String getQueryType() {
        return queryType;
    }

    @Expose
    @SerializedName("suggestion_id")
    public String suggestionId = "";

    @Expose
    @SerializedName("res_id")
    public int resId;

    @Expose
    @SerializedName("suggestion_type")
    public String suggestionType = "";

    @Expose
    @SerializedName("icon")
    public String icon = "";

    @Expose
    @SerializedName("tag")
    private Tag tag;

    @Expose
    @SerializedName("cuisine_id")
    public int cuisinId;

    @Expose
    @SerializedName("image_data")
    private ImageData imageData;

    public String getSuggestion() {
        return suggestion;
    }

    public String getSubtext() {
        return subtext;
    }

    public String getSuggestionId() {
        return suggestionId;
    }

    public int getResId() {
        return resId;
    }

    public String getSuggestionType() {
        return suggestionType;
    }

    public Tag getTag() {
        return tag;
    }

    /**
     * Defaults to false when the JSON omits should_open_o2.
     */
    @Expose
    @SerializedName("should_open_o2")
    public boolean shouldOpenO2 = false;

    @Expose
    @SerializedName("display_tag")
    private DisplayTagModel displayTagModel;

    public DisplayTagModel getDisplayTagModel() {
        return displayTagModel;
    }

    public boolean isShouldOpenO2() {
        return shouldOpenO2;
    }

    public String getQueryId() {
        return queryId;
    }

    public ZomatoLocationEntity getLocationEntity(){
        // Builds a new object on every call from the current city id, entity id, name, type and
        // coordinates, so later changes to this suggestion do not reach an object already
        // returned. If the entity keys are absent, the ids come through as 0 and the name, type
        // and coordinates as null.
        ZomatoLocationEntity res = new ZomatoLocationEntity();
        res.setCityId(getCityId());
        res.setEntityId(getEntityId());
        res.setEntityName(getEntityName());
        res.setEntityType(getEntityType());
        res.setEntityLatitude(getEntityLatitude());
        res.setEntityLongitude(getEntityLongitude());
        return res;
    }

    @Expose
    @SerializedName("subzone_id")
    public int subZoneId;

    public int getSubZoneId() {
        return subZoneId;
    }

    public void setSubZoneId(int subZoneId) {
        this.subZoneId = subZoneId;
    }

    /**
     * Unlike the other string fields, this one has no "" default, so it is null when the JSON has
     * no deeplink key.
     */
    @SerializedName("deeplink")
    @Expose
    public String deeplink;

    public String getDeeplink() {
        return this.deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }
}
