/*
 * Carries one location entity as Gson maps it from JSON: city ids and names, the entity's name,
 * type, id and coordinates, delivery subzone details, a restaurant count, saved addresses and a
 * nested CityDetails. Every field has a getter, and most also have setters. The class relies on
 * its implicit no-argument constructor, so fields missing from the JSON keep their initial values.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.android.locationkit.data.UserAddress;

import java.io.Serializable;
import java.util.ArrayList;

public class ZomatoLocationEntity implements Serializable {

    public int getDeliverySubzoneId() {
        return this.deliverySubzoneId;
    }

    public String getDeliverySubzoneName() {
        return this.deliverySubzoneName;
    }

    public int getRestaurantCount() {
        return this.restaurantCount;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this entity; it is
     * null until JSON or setUserAddresses supplies one.
     */
    public ArrayList<UserAddress> getUserAddresses() {
        return this.userAddresses;
    }

    /**
     * Keeps the caller's list by reference instead of copying it.
     */
    public void setUserAddresses(ArrayList<UserAddress> uaa) {
        this.userAddresses = uaa;
    }

    public void setCityDetails(CityDetails cd) {
        this.cd = cd;
    }


    public CityDetails getCityDetails() {
        return this.cd;
    }

    public String getEntityName() {
        return this.entityName;
    }

    public String getRealCityName() {
        return this.realCityName;
    }
    /**
     * These four fields have no initializers, and only the address list has a setter, so the other
     * three come only from JSON and otherwise stay 0 or null.
     */
    @SerializedName("delivery_subzone_id")
    @Expose
    private int deliverySubzoneId;
    @SerializedName("delivery_subzone_name")
    @Expose
    private String deliverySubzoneName;
     @SerializedName("restaurant_count")
    @Expose
    public int restaurantCount;
    @SerializedName("address_obj")
    @Expose
    private ArrayList<UserAddress> userAddresses;

    public void setCityName(String cn) {
        this.cityName = cn;
    }

    public void setCityId(int ci) {
        this.cityId = ci;
    }

    public void setRealCityName(String rcn) {
        this.realCityName = rcn;
    }

    public void setEntityName(String en) {
        this.entityName = en;
    }

    public void setEntityType(String et) {
        this.entityType = et;
    }

    public void setEntityId(int ei) {
        this.entityId = ei;
    }

    public void setEntityLatitude(double entityLatitude) {
        this.entityLatitude = entityLatitude;
    }

    public void setEntityLongitude(double entityLongitude) {
        this.entityLongitude = entityLongitude;
    }

    public String getCityName() {
        return this.cityName;
    }

    public int getCityId() {
        return this.cityId;
    }

    public int getEntityId() {
        return this.entityId;
    }

    public String getEntityType() {
        return this.entityType;
    }

    public double getEntityLatitude() {
        return this.entityLatitude;
    }

    public double getEntityLongitude() {
        return this.entityLongitude;
    }
    @SerializedName("city_name")
    @Expose
    public String cityName = "";
    @SerializedName("city_id")
    @Expose
    public int cityId = 0;
    @SerializedName("real_city_name")
    @Expose
    public String realCityName = "";
    @SerializedName("entity_name")
    @Expose
    public String entityName = "";
    @SerializedName("entity_type")
    @Expose
    public String entityType = "";
    @SerializedName("entity_id")
    @Expose
    public int entityId = 0;
    /**
     * Both coordinates default to 0.0, which is also a valid position, so a zero value alone does
     * not show that the JSON lacked them.
     */
    @SerializedName("entity_latitude")
    @Expose
    public double entityLatitude = 0.0;
    @SerializedName("entity_longitude")
    @Expose
    public double entityLongitude = 0.0;
    /**
     * Starts as a new CityDetails so getCityDetails returns an object when the JSON has no city
     * key; setCityDetails can still replace it with any value, including null.
     */
    @SerializedName("city")
    @Expose
    public CityDetails cd = new CityDetails();
}
