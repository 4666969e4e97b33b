/*
 * Models a location suggestion and its delivery terms as read by Gson, with wrapper types for two
 * list response shapes. Yes/no flags are stored as 0/1 integers and exposed through boolean
 * getters and setters, so only 1 counts as true. Coordinates are held as strings written by the
 * double setters. equals treats two locations as the same when parameter and entity id match, and
 * clone gives the copy its own extra-delivery-charge object while sharing the other references.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.android.locationkit.data.Place;

import java.io.Serializable;
import java.util.ArrayList;

public class ZLocation implements Serializable, Cloneable {

    @Expose
    @SerializedName("city_id")
    public int cityId;

    @Expose
    @SerializedName("entity_id")
    public int entityId;

    @Expose
    @SerializedName("entity_type")
    public String entityType;

    @Expose
    @SerializedName("full_name")
    private String fullName;

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("place")
    private Place place;

    @Expose
    @SerializedName("title")
    public String title;

    /**
     * Carries no Gson annotations, unlike its neighbours; it changes only through setSubzoneName.
     */
    private String subzoneName = "";

    /**
     * Also unannotated; defaults to false and changes only through setRepresentsCurrentLocation.
     */
    private boolean representsCurrentLocation = false;

    @Expose
    @SerializedName("type")
    private String type = "";
    @Expose
    @SerializedName("name")
    private String name = "";
    @Expose
    @SerializedName("description")
    private String description = "";
    @Expose
    @SerializedName("source")
    private String source = "";

    /**
     * Stored as 0/1; isRestaurantDelivers returns true only for 1, and setRestaurantDelivers
     * writes 1 or 0.
     */
    @Expose
    @SerializedName("is_delivery_location_for_restaurant")
    private int restaurantDelivers = 0;

    /**
     * Same 0/1 rule, read through isRecentPlaceSuggestion.
     */
    @Expose
    @SerializedName("is_recent_place_suggestion")
    private int recentPlaceSuggestion = 0;

    @Expose
    @SerializedName("parameter")
    public String parameter = "";

    /**
     * Default string "0.0"; setLatitude replaces it with String.valueOf of the double, so 12.5
     * becomes "12.5".
     */
    @Expose
    @SerializedName("latitude")
    public String latitude = "0.0";

    @Expose
    @SerializedName("longitude")
    public String longitude = "0.0";

    @Expose
    @SerializedName("min_order")
    public double minOrder = 0;

    /**
     * Only 1 counts in acceptsBelowMinOrder; setAcceptBelowMinOrder writes 1 or 0.
     */
    @Expose
    @SerializedName("accept_below_min_order")
    public int acceptBelowMinOrder = 0;

    @Expose
    @SerializedName("extra_charge_min_order")
    public double extraChargeMinOrder = 0.0;

    @Expose
    @SerializedName("min_delivery_amount")
    private double minDeliveryAmount = 0;

    @Expose
    @SerializedName("extra_delivery_charge_amount")
    private double extraDeliveryChargeAmount = 0.0;

    @Expose
    @SerializedName("always_apply_delivery_charges")
    private int alwaysApplyDeliveryCharges = 0;

    /**
     * Starts as a fresh object rather than null, so clone normally has one to copy.
     */
    @Expose
    @SerializedName("extra_delivery_charge")
    private ExtraDeliveryChargeBelowMinObject extraDeliveryChargeBelowMin = new ExtraDeliveryChargeBelowMinObject();

    public boolean acceptsBelowMinOrder() {
        return acceptBelowMinOrder == 1;
    }

    /**
     * Object.clone copies fields one by one, so without the extra step the copy and the original
     * would share one extra-charge object, and a change to one would show in the other. Place, the
     * strings and the other references stay shared.
     */
    @Override
    public Object clone() {
        try {
            Object clone = super.clone();
            ZLocation zLocation = (ZLocation) clone;
            if (zLocation.getExtraDeliveryChargeBelowMin() != null) {
                zLocation.setExtraDeliveryChargeBelowMin((ExtraDeliveryChargeBelowMinObject) zLocation.getExtraDeliveryChargeBelowMin().clone());
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return new Object();
    }

    /**
     * Identity is parameter plus entity id only: two locations with parameter "x" and entity id 5
     * are equal even if their names and titles differ. This object's parameter must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ZLocation) && getParameter().equals(((ZLocation) obj).getParameter()) && (getEntityId() == ((ZLocation) obj).getEntityId());
    }

    /**
     * Matches a response whose location_suggestions key holds the list; the empty starting list
     * means a missing key leaves it empty rather than null.
     */
    public static class OuterContainer implements Serializable {

        @Expose
        @SerializedName("location_suggestions")
        public ArrayList<ZLocation> locations;

        public OuterContainer() {
            locations = new ArrayList<>();
        }

        public ArrayList<ZLocation> getLocations() {
            return locations;
        }

        public void setLocations(ArrayList<ZLocation> locations) {
            this.locations = locations;
        }
    }

    /**
     * The JSON locations key fills locationContainers, not locations; the unannotated locations
     * list is filled only by setLocations.
     */
    public static class OrderOuterContainer implements Serializable {
        public ArrayList<ZLocation> locations;
        @Expose
        @SerializedName("locations")
        public ArrayList<ZLocation.OrderContainer> locationContainers;

        public OrderOuterContainer() {
            locationContainers = new ArrayList<>();
        }

        public ArrayList<OrderContainer> getLocationContainers() {
            return locationContainers;
        }

        public ArrayList<ZLocation> getLocations() {
            return locations;
        }

        public void setLocationContainers(ArrayList<OrderContainer> locationContainers) {
            this.locationContainers = locationContainers;
        }

        public void setLocations(ArrayList<ZLocation> locations) {
            this.locations = locations;
        }
    }

    /**
     * Wraps one location under the key location; the constructor starts it with an empty
     * ZLocation. clone copies only the wrapper, so the copy points at the same ZLocation.
     */
    public static class OrderContainer implements Serializable, Cloneable {

        @Expose
        @SerializedName("location")
        public ZLocation location;

        public OrderContainer() {
            location = new ZLocation();
        }

        public ZLocation getLocation() {
            return location;
        }

        public void setLocation(ZLocation location) {
            this.location = location;
        }

        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return new Object();
        }
    }

    public int getCityId() {
        return cityId;
    }

    public int getEntityId() {
        return entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return id;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public Place getPlace() {
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubzoneName() {
        return subzoneName;
    }

    public void setSubzoneName(String subzoneName) {
        this.subzoneName = subzoneName;
    }

    public double getMinDeliveryAmount() {
        return minDeliveryAmount;
    }

    // Always reports 0; the stored coordinate strings are not parsed here.
    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    public void setLatitude(double latitude) {
        this.latitude = String.valueOf(latitude);
    }

    public void setLongitude(double longitude) {
        this.longitude = String.valueOf(longitude);
    }

    /**
     * Every flag setter in this class writes exactly 1 or 0, matching the == 1 checks in the
     * getters.
     */
    public void setAlwaysApplyDeliveryCharges(boolean alwaysApplyDeliveryCharges) {
        if (alwaysApplyDeliveryCharges) {
            this.alwaysApplyDeliveryCharges = 1;
        } else {
            this.alwaysApplyDeliveryCharges = 0;
        }
    }

    public boolean isAlwaysApplyDeliveryCharges() {
        return alwaysApplyDeliveryCharges == 1;
    }

    public boolean isRestaurantDelivers() {
        return restaurantDelivers == 1;
    }

    public void setRestaurantDelivers(boolean restaurantDelivers) {
        if (restaurantDelivers) {
            this.restaurantDelivers = 1;
        } else {
            this.restaurantDelivers = 0;
        }
    }

    public void setMinDeliveryAmount(double minDeliveryAmount) {
        this.minDeliveryAmount = minDeliveryAmount;
    }

    public void setAcceptBelowMinOrder(boolean acceptBelowMinOrder) {
        if (acceptBelowMinOrder) {
            this.acceptBelowMinOrder = 1;
        } else {
            this.acceptBelowMinOrder = 0;
        }
    }

    public void setRecentPlaceSuggestion(boolean recentPlaceSuggestion) {
        if (recentPlaceSuggestion) {
            this.recentPlaceSuggestion = 1;
        } else {
            this.recentPlaceSuggestion = 0;
        }
    }

    public boolean isRecentPlaceSuggestion() {
        return this.recentPlaceSuggestion == 1;
    }

    public double getExtraChargeMinOrder() {
        return extraChargeMinOrder;
    }

    public void setExtraChargeMinOrder(double extraChargeMinOrder) {
        this.extraChargeMinOrder = extraChargeMinOrder;
    }

    public double getMinOrder() {
        return minOrder;
    }

    public void setMinOrder(double minOrder) {
        this.minOrder = minOrder;
    }

    public double getExtraDeliveryChargeAmount() {
        return extraDeliveryChargeAmount;
    }

    public void setExtraDeliveryChargeAmount(double extraDeliveryChargeAmount) {
        this.extraDeliveryChargeAmount = extraDeliveryChargeAmount;
    }

    public ExtraDeliveryChargeBelowMinObject getExtraDeliveryChargeBelowMin() {
        return extraDeliveryChargeBelowMin;
    }

    public void setExtraDeliveryChargeBelowMin(ExtraDeliveryChargeBelowMinObject extraDeliveryChargeBelowMin) {
        this.extraDeliveryChargeBelowMin = extraDeliveryChargeBelowMin;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public boolean representsCurrentLocation() {
        return representsCurrentLocation;
    }

    public void setRepresentsCurrentLocation(boolean representsCurrentLocation) {
        this.representsCurrentLocation = representsCurrentLocation;
    }
}
