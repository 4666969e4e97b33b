/*
 * Holds one location read by Gson from the server's JSON, together with nested prompt, footer and
 * GPS snapping types, and turns it back into request parameters. A location enters through
 * deserialization or through fromTrimmedLocation, which copies a fixed subset of fields onto a
 * fresh instance. It leaves as request parameters through getLocationParams, which turns values
 * into strings, or getLocationParamsRaw, which keeps their types; both build the same keys under
 * the same null rules. copyWithoutId makes a shallow clone that shares every nested object and
 * list with its source. GPSSnappingConfig keeps lists of SnappingConfig per screen, and its two
 * static helpers pick one entry from a list by accuracy or by service area.
 */
package com.zomato.android.locationkit.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.ZLatLng;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.TagData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.uitracking.TrackingData;
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData;
import com.zomato.ui.lib.data.map.MapData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The user's selected location as the server describes it: the entity it belongs to, its
 * coordinates and place, and the prompt and snapping configs that come with it.
 */
public class ZomatoLocation implements Serializable, Cloneable {

    /**
     * Boxed Integer, so a JSON without "city_id" leaves null here and getLocationParams can leave
     * the key out. The primitive entityId and addressId read as 0 when absent, so both are always
     * sent.
     */
    @Expose
    @SerializedName("city_id")
    private Integer cityId;

    @Expose
    @SerializedName("location_id")
    private Integer locationId;

    @Expose
    @SerializedName("city")
    private City city;

    @Expose
    @SerializedName("delivery_subzone_alias_id")
    private Integer deliverySubzoneAliasId;

    /**
     * Primitive int: a JSON without "entity_id" leaves 0 here, and getLocationParams still sends
     * "entity_id" as "0".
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
     * Primitive coordinates that default to 0.0. getLatitude and getLongitude return these, and
     * the parameter builders send them as "lat" and "lon" whenever lat or lon is null.
     */
    @Expose
    @SerializedName("entity_latitude")
    private double entityLatitude;

    @Expose
    @SerializedName("entity_longitude")
    private double entityLongitude;

    /**
     * The parameter builders send these only as a pair: if either user-defined coordinate is null,
     * neither key is put.
     */
    @Expose
    @SerializedName("user_defined_latitude")
    private Double userDefinedLatitude;

    @Expose
    @SerializedName("user_defined_longitude")
    private Double userDefinedLongitude;

    /**
     * Read and written only through accessors and fromTrimmedLocation; neither parameter builder
     * sends these.
     */
    @Expose
    @SerializedName("location_latitude")
    private Double locationLatitude;

    @Expose
    @SerializedName("location_longitude")
    private Double locationLongitude;

    /**
     * copyWithoutId sets this to 0. It is always sent as "address_id", so a copy sends "0".
     */
    @Expose
    @SerializedName("address_id")
    private int addressId;

    /**
     * Source of "place_id", "place_type", "place_name" and "cell_id". Each is sent only when place
     * is non-null and that value is non-null.
     */
    @Expose
    @SerializedName("place")
    private Place place;

    /**
     * Kept through accessors only; fromTrimmedLocation does not copy it and neither parameter
     * builder sends it.
     */
    @Expose
    @SerializedName("address_template")
    private AddressTemplate addressTemplate;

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
     * Both distance values are kept as text exactly as the JSON gives them. No method in this
     * class parses or sends them.
     */
    @Expose
    @SerializedName("distance")
    private String distance;

    @Expose
    @SerializedName("distance_text")
    private String distanceText;

    /**
     * Override for the "lat" and "lon" parameters: when non-null it wins over entityLatitude or
     * entityLongitude. For example, lat 12.5 with entityLatitude 12.4 sends "12.5", and a null lat
     * sends "12.4". lat and lon are checked independently, so one coordinate can come from these
     * fields and the other from the entity fields.
     */
    @Expose
    @SerializedName("lat")
    private Double lat;

    @Expose
    @SerializedName("lon")
    private Double lon;

    /**
     * Boxed, so null when the JSON omits it, which is distinct from false; fromTrimmedLocation
     * carries it over as is.
     */
    @Expose
    @SerializedName("should_refresh")
    private Boolean shouldRefresh;

    /**
     * This field and the two after it have getters but no setters, and fromTrimmedLocation does
     * not copy them, so they are null on a rebuilt location.
     */
    @Expose
    @SerializedName("bottom_tag_2")
    private TagData bottomTag2;

    @Expose
    @SerializedName("click_action")
    private ActionItemData clickAction;

    @Expose
    @SerializedName("tracking_data")
    private List<TrackingData> trackingDataList;

    public TagData getBottomTag2() {
        return bottomTag2;
    }

    public ActionItemData getClickAction() {
        return clickAction;
    }

    public List<TrackingData> getTrackingDataList() {
        return trackingDataList;
    }

    /**
     * A shallow copy of this location that is no saved address (addressId 0), e.g. to start a new
     * address from it.
     */
    public ZomatoLocation copyWithoutId() {
        // Object.clone copies each field value as is. city, place, icon, the lists and the
        // transient latLng are therefore shared with this object, not duplicated, and a change
        // inside a nested object shows through both.
        try {
            ZomatoLocation copy = (ZomatoLocation) super.clone();
            // Only the address id changes; every other field keeps the source's value, including
            // mapFlow and actionType.
            copy.addressId = 0;
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so clone does not throw here. The checked exception
            // is rethrown as an unchecked error only because the compiler requires it to be
            // handled.
            throw new AssertionError(e);
        }
    }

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

    public double getEntityLatitude() {
        return entityLatitude;
    }

    public void setEntityLatitude(double entityLatitude) {
        this.entityLatitude = entityLatitude;
    }

    public double getEntityLongitude() {
        return entityLongitude;
    }

    public void setEntityLongitude(double entityLongitude) {
        this.entityLongitude = entityLongitude;
    }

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

    public AddressTemplate getAddressTemplate() {
        return addressTemplate;
    }

    public void setAddressTemplate(AddressTemplate addressTemplate) {
        this.addressTemplate = addressTemplate;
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

    public Boolean getShouldRefresh() {
        return shouldRefresh;
    }

    public void setShouldRefresh(Boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
    }

    /**
     * None of the fields from here to pois is copied by fromTrimmedLocation or sent by either
     * parameter builder. They exist only through Gson and their accessors.
     */
    @Expose
    @SerializedName("poi_id")
    private Integer poiId;

    @Expose
    @SerializedName("sharing_context")
    private String sharingContext;

    @Expose
    @SerializedName("query_params")
    private String queryParams;

    @Expose
    @SerializedName("map_config")
    private MapConfig mapConfig;

    @Expose
    @SerializedName("gps_snapping_config")
    private GPSSnappingConfig gpsSnappingConfig;

    @Expose
    @SerializedName("location_prompt")
    private LocationPrompt locationPrompt;

    /**
     * getPois returns this same list object, not a copy, so adding to or removing from it changes
     * this location and any copyWithoutId clone that shares it.
     */
    @Expose
    @SerializedName("pois")
    private List<POIData> pois;

    public Integer getPoiId() {
        return poiId;
    }

    public List<POIData> getPois() {
        return pois;
    }

    public void setPois(List<POIData> pois) {
        this.pois = pois;
    }

    public void setPoiId(Integer poiId) {
        this.poiId = poiId;
    }

    public String getSharingContext() {
        return sharingContext;
    }

    public void setSharingContext(String sharingContext) {
        this.sharingContext = sharingContext;
    }

    public String getQueryParams() {
        return queryParams;
    }

    public void setQueryParams(String queryParams) {
        this.queryParams = queryParams;
    }

    public MapConfig getMapConfig() {
        return mapConfig;
    }

    public void setMapConfig(MapConfig mapConfig) {
        this.mapConfig = mapConfig;
    }

    public GPSSnappingConfig getGpsSnappingConfig() {
        return gpsSnappingConfig;
    }

    public void setGpsSnappingConfig(GPSSnappingConfig gpsSnappingConfig) {
        this.gpsSnappingConfig = gpsSnappingConfig;
    }

    public LocationPrompt getLocationPrompt() {
        return locationPrompt;
    }

    public void setLocationPrompt(LocationPrompt locationPrompt) {
        this.locationPrompt = locationPrompt;
    }

    /**
     * Carried as an int, not a boolean. getIsOrderLocation and isOrderLocation both return it
     * unchanged.
     */
    @Expose
    @SerializedName("is_order_location")
    private int isOrderLocation;

    @Expose
    @SerializedName("is_google_search_enabled")
    private boolean googleSearchEnabled;

    /**
     * Set on the device, not read from JSON.
     */
    private transient ZLatLng latLng;

    /**
     * Starts as true in every instance built through the no-argument constructor, including those
     * from fromTrimmedLocation. copyWithoutId copies the source's value instead. It has no JSON
     * annotations.
     */
    private boolean mapFlow = true;

    /**
     * Has no JSON annotations and is not copied by fromTrimmedLocation, so it stays null until
     * setActionType is called or a clone inherits it.
     */
    private String actionType;

    public int getIsOrderLocation() {
        return isOrderLocation;
    }

    public void setIsOrderLocation(int isOrderLocation) {
        this.isOrderLocation = isOrderLocation;
    }

    /**
     * Returns the same int as getIsOrderLocation despite the boolean-style name, so callers must
     * compare it as a number.
     */
    public int isOrderLocation() {
        return isOrderLocation;
    }

    public boolean isGoogleSearchEnabled() {
        return googleSearchEnabled;
    }

    public void setGoogleSearchEnabled(boolean googleSearchEnabled) {
        this.googleSearchEnabled = googleSearchEnabled;
    }

    public ZLatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(ZLatLng latLng) {
        this.latLng = latLng;
    }

    public boolean getMapFlow() {
        return mapFlow;
    }

    public void setMapFlow(boolean mapFlow) {
        this.mapFlow = mapFlow;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /**
     * Returns entityLatitude only and ignores lat, userDefinedLatitude and locationLatitude. It
     * can therefore differ from the "lat" parameter built below whenever lat is set.
     */
    public double getLatitude() {
        return entityLatitude;
    }

    /**
     * Same rule as getLatitude, using entityLongitude.
     */
    public double getLongitude() {
        return entityLongitude;
    }

    /**
     * A new map on every call, so callers may add to it; only the values that are set are put.
     */
    public HashMap<String, String> getLocationParams() {
        // Values go through String.valueOf, so an entityId of 42 becomes "42" and a Double
        // latitude of 12.97 becomes "12.97".
        HashMap<String, String> params = new HashMap<>();
        // Always put, even when entityId is 0.
        params.put("entity_id", String.valueOf(entityId));
        if (entityType != null) {
            params.put("entity_type", entityType);
        }
        // Always put; it is "0" after copyWithoutId or when the JSON had no "address_id".
        params.put("address_id", String.valueOf(addressId));
        if (locationId != null) {
            params.put("location_id", String.valueOf(locationId));
        }
        if (cityId != null) {
            params.put("city_id", String.valueOf(cityId));
        }
        // Each place value is checked on its own, so a place that has only an id sends just
        // "place_id".
        if (place != null) {
            if (place.getPlaceId() != null) {
                params.put("place_id", place.getPlaceId());
            }
            if (place.getPlaceType() != null) {
                params.put("place_type", place.getPlaceType());
            }
            if (place.getPlaceName() != null) {
                params.put("place_name", place.getPlaceName());
            }
            if (place.getPlaceCellId() != null) {
                params.put("cell_id", place.getPlaceCellId());
            }
        }
        // Both or none: a lone user-defined latitude without a longitude is dropped.
        if (userDefinedLatitude != null && userDefinedLongitude != null) {
            params.put("user_defined_latitude", String.valueOf(userDefinedLatitude));
            params.put("user_defined_longitude", String.valueOf(userDefinedLongitude));
        }
        // The conditional mixes Double and double, and it unboxes lat only when lat is non-null. A
        // null lat therefore falls back to entityLatitude without a NullPointerException. For
        // example, lat null with entityLatitude 28.6 sends "28.6".
        params.put("lat", String.valueOf(lat != null ? lat : entityLatitude));
        params.put("lon", String.valueOf(lon != null ? lon : entityLongitude));
        return params;
    }

    /**
     * The same keys as getLocationParams, with the values kept in their own types (numbers stay
     * numbers), for request bodies that send the location as a JSON object.
     */
    public HashMap<String, Object> getLocationParamsRaw() {
        // Same keys and conditions as getLocationParams. Primitives are autoboxed, so entityId
        // goes in as an Integer and the coordinates as Double, not as text.
        HashMap<String, Object> params = new HashMap<>();
        params.put("entity_id", entityId);
        if (entityType != null) {
            params.put("entity_type", entityType);
        }
        params.put("address_id", addressId);
        if (locationId != null) {
            params.put("location_id", locationId);
        }
        if (cityId != null) {
            params.put("city_id", cityId);
        }
        if (place != null) {
            if (place.getPlaceId() != null) {
                params.put("place_id", place.getPlaceId());
            }
            if (place.getPlaceType() != null) {
                params.put("place_type", place.getPlaceType());
            }
            if (place.getPlaceName() != null) {
                params.put("place_name", place.getPlaceName());
            }
            if (place.getPlaceCellId() != null) {
                params.put("cell_id", place.getPlaceCellId());
            }
        }
        if (userDefinedLatitude != null && userDefinedLongitude != null) {
            params.put("user_defined_latitude", userDefinedLatitude);
            params.put("user_defined_longitude", userDefinedLongitude);
        }
        // The conditional yields a primitive double that is boxed again, so "lat" here is always a
        // Double: taken from lat when set, otherwise from entityLatitude.
        params.put("lat", lat != null ? lat : entityLatitude);
        params.put("lon", lon != null ? lon : entityLongitude);
        return params;
    }

    /**
     * Rebuilds a location from its cached form; fields the cache does not keep stay at their
     * defaults.
     */
    public static ZomatoLocation fromTrimmedLocation(TrimmedLocation trimmedLocation) {
        // Fields not set below keep what the constructor gives them: mapFlow true, and null or
        // zero for addressTemplate, bottomTag2, clickAction, trackingDataList, poiId,
        // sharingContext, queryParams, mapConfig, gpsSnappingConfig, locationPrompt, pois, latLng
        // and actionType. A null argument fails with a NullPointerException at the first getter.
        ZomatoLocation location = new ZomatoLocation();
        location.setCityId(trimmedLocation.getCityId());
        location.setLocationId(trimmedLocation.getLocationId());
        location.setCity(trimmedLocation.getCity());
        location.setDeliverySubzoneAliasId(trimmedLocation.getDeliverySubzoneAliasId());
        location.setEntityId(trimmedLocation.getEntityId());
        location.setEntityName(trimmedLocation.getEntityName());
        location.setEntityNameAlias(trimmedLocation.getEntityNameAlias());
        location.setEntityTitle(trimmedLocation.getEntityTitle());
        location.setEntitySubtitle(trimmedLocation.getEntitySubtitle());
        location.setEntityType(trimmedLocation.getEntityType());
        location.setLocationType(trimmedLocation.getLocationType());
        location.setEntityLatitude(trimmedLocation.getEntityLatitude());
        location.setEntityLongitude(trimmedLocation.getEntityLongitude());
        location.setUserDefinedLatitude(trimmedLocation.getUserDefinedLatitude());
        location.setUserDefinedLongitude(trimmedLocation.getUserDefinedLongitude());
        location.setLocationLatitude(trimmedLocation.getLocationLatitude());
        location.setLocationLongitude(trimmedLocation.getLocationLongitude());
        location.setAddressId(trimmedLocation.getAddressId());
        // The Place reference itself is stored, so this location and the trimmed one share the
        // same Place object.
        location.setPlace(trimmedLocation.getPlace());
        location.setDisplayTitle(trimmedLocation.getDisplayTitle());
        location.setDisplaySubtitle(trimmedLocation.getDisplaySubtitle());
        location.setLocationAlias(trimmedLocation.getLocationAlias());
        location.setIcon(trimmedLocation.getIcon());
        location.setDistance(trimmedLocation.getDistance());
        location.setDistanceText(trimmedLocation.getDistanceText());
        location.setLat(trimmedLocation.getLat());
        location.setLon(trimmedLocation.getLon());
        location.setShouldRefresh(trimmedLocation.getShouldRefresh());
        location.setIsOrderLocation(trimmedLocation.isOrderLocation());
        location.setGoogleSearchEnabled(trimmedLocation.isGoogleSearchEnabled());
        return location;
    }

    /**
     * Holds only a version string from "map_config". No setter is declared, so within this class
     * only deserialization fills it.
     */
    public static class MapConfig implements Serializable {

        @Expose
        @SerializedName("version")
        private String mapConfigVersion;

        public String getMapConfigVersion() {
            return mapConfigVersion;
        }
    }

    /**
     * A prompt shown over the location screen, for example when GPS is off or the location looks
     * wrong.
     */
    public static class LocationPrompt implements Serializable {

        @Expose
        @SerializedName("type")
        private String type;

        @Expose
        @SerializedName("alignment")
        private String alignment;

        @Expose
        @SerializedName("title")
        private TextData title;

        @Expose
        @SerializedName("subtitle")
        private TextData subtitle;

        @Expose
        @SerializedName("primary_button")
        private ButtonData primaryButton;

        @Expose
        @SerializedName("secondary_button")
        private ButtonData secondaryButton;

        /**
         * Plain-text labels kept alongside the ButtonData fields above. The class neither links
         * nor checks the two forms against each other.
         */
        @Expose
        @SerializedName("primary_button_text")
        private String primaryButtonText;

        @Expose
        @SerializedName("secondary_button_text")
        private String secondaryButtonText;

        @Expose
        @SerializedName("url")
        private String url;

        @Expose
        @SerializedName("orientation")
        private String orientation;

        @Expose
        @SerializedName("header_orientation")
        private String headerOrientation;

        @Expose
        @SerializedName("bg_color")
        private ColorData bgColor;

        @Expose
        @SerializedName("header_bg_color")
        private ColorData headerBgColor;

        /**
         * Boxed, so null when the JSON has no "taps_to_dismiss", which is distinct from 0.
         */
        @Expose
        @SerializedName("taps_to_dismiss")
        private Integer tapsToDismiss;

        @Expose
        @SerializedName("dismiss_action")
        private ActionItemData dismissAction;

        @Expose
        @SerializedName("impression_action")
        private ActionItemData impressionAction;

        @Expose
        @SerializedName("generic_snippet_data")
        private GenericBottomSheetData genericSnippetData;

        @Expose
        @SerializedName("footer_data")
        private PromptFooterData footerData;

        @Expose
        @SerializedName("map")
        private MapData map;

        /**
         * Tracking entries for the prompt itself, separate from the location-level tracking_data
         * list.
         */
        @Expose
        @SerializedName("tracking_data")
        private List<TrackingData> trackingDataList;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAlignment() {
            return alignment;
        }

        public void setAlignment(String alignment) {
            this.alignment = alignment;
        }

        public TextData getTitle() {
            return title;
        }

        public void setTitle(TextData title) {
            this.title = title;
        }

        public TextData getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(TextData subtitle) {
            this.subtitle = subtitle;
        }

        public ButtonData getPrimaryButton() {
            return primaryButton;
        }

        public void setPrimaryButton(ButtonData primaryButton) {
            this.primaryButton = primaryButton;
        }

        public ButtonData getSecondaryButton() {
            return secondaryButton;
        }

        public void setSecondaryButton(ButtonData secondaryButton) {
            this.secondaryButton = secondaryButton;
        }

        public String getPrimaryButtonText() {
            return primaryButtonText;
        }

        public void setPrimaryButtonText(String primaryButtonText) {
            this.primaryButtonText = primaryButtonText;
        }

        public String getSecondaryButtonText() {
            return secondaryButtonText;
        }

        public void setSecondaryButtonText(String secondaryButtonText) {
            this.secondaryButtonText = secondaryButtonText;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public String getHeaderOrientation() {
            return headerOrientation;
        }

        public void setHeaderOrientation(String headerOrientation) {
            this.headerOrientation = headerOrientation;
        }

        public ColorData getBgColor() {
            return bgColor;
        }

        public void setBgColor(ColorData bgColor) {
            this.bgColor = bgColor;
        }

        public ColorData getHeaderBgColor() {
            return headerBgColor;
        }

        public void setHeaderBgColor(ColorData headerBgColor) {
            this.headerBgColor = headerBgColor;
        }

        public Integer getTapsToDismiss() {
            return tapsToDismiss;
        }

        public void setTapsToDismiss(Integer tapsToDismiss) {
            this.tapsToDismiss = tapsToDismiss;
        }

        public ActionItemData getDismissAction() {
            return dismissAction;
        }

        public void setDismissAction(ActionItemData dismissAction) {
            this.dismissAction = dismissAction;
        }

        public ActionItemData getImpressionAction() {
            return impressionAction;
        }

        public void setImpressionAction(ActionItemData impressionAction) {
            this.impressionAction = impressionAction;
        }

        public GenericBottomSheetData getGenericSnippetData() {
            return genericSnippetData;
        }

        public void setGenericSnippetData(GenericBottomSheetData genericSnippetData) {
            this.genericSnippetData = genericSnippetData;
        }

        public PromptFooterData getFooterData() {
            return footerData;
        }

        public void setFooterData(PromptFooterData footerData) {
            this.footerData = footerData;
        }

        public MapData getMap() {
            return map;
        }

        public void setMap(MapData map) {
            this.map = map;
        }

        public List<TrackingData> getTrackingDataList() {
            return trackingDataList;
        }

        public void setTrackingDataList(List<TrackingData> trackingDataList) {
            this.trackingDataList = trackingDataList;
        }
    }

    /**
     * Footer of a LocationPrompt, made of a title, a top-right button and a list of rows.
     * showDivider is a Boolean, so it is null rather than false when the JSON omits it.
     */
    public static class PromptFooterData implements Serializable {

        @Expose
        @SerializedName("title")
        private TextData title;

        @Expose
        @SerializedName("top_right_button")
        private ButtonData topRightButton;

        @Expose
        @SerializedName("items")
        private List<PromptFooterItemData> items;

        @Expose
        @SerializedName("show_divider")
        private Boolean showDivider;

        public TextData getTitle() {
            return title;
        }

        public void setTitle(TextData title) {
            this.title = title;
        }

        public ButtonData getTopRightButton() {
            return topRightButton;
        }

        public void setTopRightButton(ButtonData topRightButton) {
            this.topRightButton = topRightButton;
        }

        public List<PromptFooterItemData> getItems() {
            return items;
        }

        public void setItems(List<PromptFooterItemData> items) {
            this.items = items;
        }

        public Boolean getShowDivider() {
            return showDivider;
        }

        public void setShowDivider(Boolean showDivider) {
            this.showDivider = showDivider;
        }
    }

    public static class PromptFooterItemData implements Serializable {

        /**
         * Read from the JSON key "image", though the field and its accessors are named icon.
         */
        @Expose
        @SerializedName("image")
        private IconData icon;

        @Expose
        @SerializedName("title")
        private TextData title;

        @Expose
        @SerializedName("subtitle")
        private TextData subtitle;

        @Expose
        @SerializedName("click_action")
        private ActionItemData clickAction;

        @Expose
        @SerializedName("tracking_data")
        private List<TrackingData> trackingDataList;

        public IconData getIcon() {
            return icon;
        }

        public void setIcon(IconData icon) {
            this.icon = icon;
        }

        public TextData getTitle() {
            return title;
        }

        public void setTitle(TextData title) {
            this.title = title;
        }

        public TextData getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(TextData subtitle) {
            this.subtitle = subtitle;
        }

        public ActionItemData getClickAction() {
            return clickAction;
        }

        public void setClickAction(ActionItemData clickAction) {
            this.clickAction = clickAction;
        }

        public List<TrackingData> getTrackingDataList() {
            return trackingDataList;
        }

        public void setTrackingDataList(List<TrackingData> trackingDataList) {
            this.trackingDataList = trackingDataList;
        }
    }

    /**
     * GPS snapping settings for one service area: the accuracy in metres that is good enough and
     * the update interval in milliseconds.
     */
    public static class SnappingConfig implements Serializable {

        /**
         * Boxed Integer that findSnappingConfig compares with an int. Entries where it is null
         * never match there.
         */
        @Expose
        @SerializedName("service_area")
        private Integer serviceArea;

        /**
         * A null value here makes getSnappingConfig accept this config for any reading.
         */
        @Expose
        @SerializedName("accuracy")
        private Double accuracy;

        /**
         * Boxed Long; neither static helper below reads it.
         */
        @Expose
        @SerializedName("time")
        private Long time;

        public Integer getServiceArea() {
            return serviceArea;
        }

        public void setServiceArea(Integer serviceArea) {
            this.serviceArea = serviceArea;
        }

        public Double getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(Double accuracy) {
            this.accuracy = accuracy;
        }

        public Long getTime() {
            return time;
        }

        public void setTime(Long time) {
            this.time = time;
        }
    }

    /**
     * Three lists of SnappingConfig read from "home", "cart" and "add_address". The static helpers
     * take any such list, so a caller picks the list first, for example
     * getSnappingConfig(accuracy, config.getCartConfig()).
     */
    public static class GPSSnappingConfig implements Serializable {

        @Expose
        @SerializedName("home")
        private List<SnappingConfig> homeConfig;

        @Expose
        @SerializedName("cart")
        private List<SnappingConfig> cartConfig;

        @Expose
        @SerializedName("add_address")
        private List<SnappingConfig> addAddressConfig;

        public List<SnappingConfig> getHomeConfig() {
            return homeConfig;
        }

        public void setHomeConfig(List<SnappingConfig> homeConfig) {
            this.homeConfig = homeConfig;
        }

        public List<SnappingConfig> getCartConfig() {
            return cartConfig;
        }

        public void setCartConfig(List<SnappingConfig> cartConfig) {
            this.cartConfig = cartConfig;
        }

        public List<SnappingConfig> getAddAddressConfig() {
            return addAddressConfig;
        }

        public void setAddAddressConfig(List<SnappingConfig> addAddressConfig) {
            this.addAddressConfig = addAddressConfig;
        }

        /**
         * The first config whose accuracy accepts the given accuracy in metres; a config without
         * an accuracy accepts any. Null when there are no configs or none fits.
         */
        public static SnappingConfig getSnappingConfig(int accuracy, List<SnappingConfig> configs) {
            // A null list yields null. An empty list skips the loop and also yields null.
            if (configs == null) {
                return null;
            }
            // Walks the list in order and returns the first fit, so order matters. With accuracies
            // [20.0, 50.0] and a reading of 30, the 20.0 entry fails because 20.0 < 30, and the
            // 50.0 entry is returned. With [50.0, 20.0], a reading of 10 returns the 50.0 entry
            // even though 20.0 also fits.
            for (SnappingConfig config : configs) {
                // The int reading is widened to double for the comparison. getAccuracy is unboxed
                // only after its null test, so a null accuracy does not throw. Null list entries
                // are skipped.
                if (config != null && (config.getAccuracy() == null || config.getAccuracy() >= accuracy)) {
                    return config;
                }
            }
            return null;
        }

        /**
         * The config for the given service area, or null when none is set for it.
         */
        public static SnappingConfig findSnappingConfig(int serviceArea, List<SnappingConfig> configs) {
            // A null list yields null; an empty list, or one with no entry for the area, also ends
            // in null below.
            if (configs == null) {
                return null;
            }
            // When several entries share one service area, the first in list order wins and later
            // ones are never reached.
            for (SnappingConfig config : configs) {
                // getServiceArea is an Integer compared with an int parameter, so it is unboxed
                // and compared by value, not by reference; the null test before it stops the
                // unboxing from throwing. For example, serviceArea 3 matches an entry whose
                // service area is 3.
                if (config != null && config.getServiceArea() != null && config.getServiceArea() == serviceArea) {
                    return config;
                }
            }
            return null;
        }
    }
}
