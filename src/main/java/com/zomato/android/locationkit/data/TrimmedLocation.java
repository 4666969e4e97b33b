/*
 * A plain Gson model: each private field maps to a snake_case JSON key through @SerializedName and
 * is read and written only through a getter and setter, with no checks or conversion. Primitive
 * fields read back as 0, 0.0 or false when their key is absent, while boxed ones stay null, so
 * "unset" can be told apart only for the boxed ones. Every field is marked @Expose, so all of them
 * are kept when Gson is set to handle exposed fields only. With Java serialization, a non-null
 * City, Place or IconData must be Serializable too.
 */
package com.zomato.android.locationkit.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.IconData;

import java.io.Serializable;

/**
 * The subset of a ZomatoLocation that is written to preferences as the cached location and read
 * back through ZomatoLocation.fromTrimmedLocation.
 */
public class TrimmedLocation implements Serializable {

    /**
     * Boxed, so a missing "city_id" stays null rather than becoming 0.
     */
    @Expose
    @SerializedName("city_id")
    private Integer cityId;

    @Expose
    @SerializedName("location_id")
    private Integer locationId;

    /**
     * A nested JSON object parsed into its own City type.
     */
    @Expose
    @SerializedName("city")
    private City city;

    @Expose
    @SerializedName("delivery_subzone_alias_id")
    private Integer deliverySubzoneAliasId;

    /**
     * Primitive: an absent "entity_id" reads as 0, the same as an id of 0.
     */
    @Expose
    @SerializedName("entity_id")
    private int entityId;

    @Expose
    @SerializedName("entity_name")
    private String entityName;

    @Expose
    @SerializedName("entity_name_alias")
    private String entityNameAlias;

    @Expose
    @SerializedName("entity_title")
    private String entityTitle;

    @Expose
    @SerializedName("entity_subtitle")
    private String entitySubtitle;

    @Expose
    @SerializedName("entity_type")
    private String entityType;

    @Expose
    @SerializedName("location_type")
    private String locationType;

    /**
     * Primitive, so an absent coordinate reads as 0.0, which is itself a valid latitude or
     * longitude.
     */
    @Expose
    @SerializedName("entity_latitude")
    private double entityLatitude;

    @Expose
    @SerializedName("entity_longitude")
    private double entityLongitude;

    /**
     * This and the other boxed coordinate pairs may each be null on their own, so a reader should
     * check both halves of a pair.
     */
    @Expose
    @SerializedName("user_defined_latitude")
    private Double userDefinedLatitude;

    @Expose
    @SerializedName("user_defined_longitude")
    private Double userDefinedLongitude;

    @Expose
    @SerializedName("location_latitude")
    private Double locationLatitude;

    @Expose
    @SerializedName("location_longitude")
    private Double locationLongitude;

    /**
     * Primitive: 0 when "address_id" is absent.
     */
    @Expose
    @SerializedName("address_id")
    private int addressId;

    /**
     * The Place whose placeParams supply the place keys for location-based requests.
     */
    @Expose
    @SerializedName("place")
    private Place place;

    @Expose
    @SerializedName("display_title")
    private String displayTitle;

    @Expose
    @SerializedName("display_subtitle")
    private String displaySubtitle;

    @Expose
    @SerializedName("location_alias")
    private String locationAlias;

    @Expose
    @SerializedName("icon")
    private IconData icon;

    /**
     * Kept as the received string, beside a separate display text in distanceText.
     */
    @Expose
    @SerializedName("distance")
    private String distance;

    @Expose
    @SerializedName("distance_text")
    private String distanceText;

    @Expose
    @SerializedName("lat")
    private Double lat;

    @Expose
    @SerializedName("lon")
    private Double lon;

    /**
     * Boxed, so it has three states: true, false, and null when absent.
     */
    @Expose
    @SerializedName("should_refresh")
    private Boolean shouldRefresh;

    /**
     * Returns the boxed value; unboxing a null result into an int throws NullPointerException.
     */
    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public Integer getDeliverySubzoneAliasId() {
        return deliverySubzoneAliasId;
    }

    public void setDeliverySubzoneAliasId(Integer deliverySubzoneAliasId) {
        this.deliverySubzoneAliasId = deliverySubzoneAliasId;
    }

    /**
     * 0 whenever the JSON had no "entity_id".
     */
    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityNameAlias() {
        return entityNameAlias;
    }

    public void setEntityNameAlias(String entityNameAlias) {
        this.entityNameAlias = entityNameAlias;
    }

    public String getEntityTitle() {
        return entityTitle;
    }

    public void setEntityTitle(String entityTitle) {
        this.entityTitle = entityTitle;
    }

    public String getEntitySubtitle() {
        return entitySubtitle;
    }

    public void setEntitySubtitle(String entitySubtitle) {
        this.entitySubtitle = entitySubtitle;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    /**
     * 0.0 when absent, so a caller cannot tell a missing coordinate from zero.
     */
    public double getEntityLatitude() {
        return entityLatitude;
    }

    /**
     * No range check: any double is stored, including values outside ±90.
     */
    public void setEntityLatitude(double entityLatitude) {
        this.entityLatitude = entityLatitude;
    }

    public double getEntityLongitude() {
        return entityLongitude;
    }

    public void setEntityLongitude(double entityLongitude) {
        this.entityLongitude = entityLongitude;
    }

    /**
     * May be null even when getUserDefinedLongitude is not.
     */
    public Double getUserDefinedLatitude() {
        return userDefinedLatitude;
    }

    public void setUserDefinedLatitude(Double userDefinedLatitude) {
        this.userDefinedLatitude = userDefinedLatitude;
    }

    public Double getUserDefinedLongitude() {
        return userDefinedLongitude;
    }

    public void setUserDefinedLongitude(Double userDefinedLongitude) {
        this.userDefinedLongitude = userDefinedLongitude;
    }

    public Double getLocationLatitude() {
        return locationLatitude;
    }

    public void setLocationLatitude(Double locationLatitude) {
        this.locationLatitude = locationLatitude;
    }

    public Double getLocationLongitude() {
        return locationLongitude;
    }

    public void setLocationLongitude(Double locationLongitude) {
        this.locationLongitude = locationLongitude;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public Place getPlace() {
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getDisplaySubtitle() {
        return displaySubtitle;
    }

    public void setDisplaySubtitle(String displaySubtitle) {
        this.displaySubtitle = displaySubtitle;
    }

    public String getLocationAlias() {
        return locationAlias;
    }

    public void setLocationAlias(String locationAlias) {
        this.locationAlias = locationAlias;
    }

    public IconData getIcon() {
        return icon;
    }

    public void setIcon(IconData icon) {
        this.icon = icon;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistanceText() {
        return distanceText;
    }

    public void setDistanceText(String distanceText) {
        this.distanceText = distanceText;
    }

    /**
     * Nothing in this class relates this pair to the entity, location or user-defined coordinates.
     */
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    /**
     * May return null, so a caller using it directly as a condition throws NullPointerException
     * when the key was absent.
     */
    public Boolean getShouldRefresh() {
        return shouldRefresh;
    }

    public void setShouldRefresh(Boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
    }

    /**
     * Held as an int, so the JSON must carry a number here; Gson rejects a true or false value for
     * an int field.
     */
    @Expose
    @SerializedName("is_order_location")
    private int orderLocation;

    /**
     * Primitive, so an absent key reads as false.
     */
    @Expose
    @SerializedName("is_google_search_enabled")
    private boolean googleSearchEnabled;

    /**
     * Returns the raw int rather than a boolean, and 0 when the key was absent.
     */
    public int isOrderLocation() {
        return orderLocation;
    }

    /**
     * Stores any int; nothing here limits it to 0 or 1.
     */
    public void setOrderLocation(int orderLocation) {
        this.orderLocation = orderLocation;
    }

    public boolean isGoogleSearchEnabled() {
        return googleSearchEnabled;
    }

    public void setGoogleSearchEnabled(boolean googleSearchEnabled) {
        this.googleSearchEnabled = googleSearchEnabled;
    }
}
