/*
 * Describes where a restaurant is: address, locality, city, country and city ids, a map URL, and
 * coordinates. The coordinates are kept as strings, not numbers. The first two constructors set
 * empty or "0" defaults so a location built in code, or parsed from JSON that lacks those keys,
 * has no null address, locality, city or coordinates. The full constructor sets only what it is
 * given.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RestaurantLocation implements Serializable {

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * Latitude and longitude are strings; callers that need numbers must parse them. The no-arg
     * constructors default both to "0".
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;

    @Expose
    @SerializedName("locality")
    private String locality;

    /**
     * Primitive ints, so a missing key gives 0 in every constructor path.
     */
    @Expose
    @SerializedName("country_id")
    private int countryID;

    @Expose
    @SerializedName("longitude")
    private String longitude;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("city_id")
    private int cityId;

    @Expose
    @SerializedName("locality_verbose")
    private String localityVerbose;

    /**
     * Has a getter but no setter, so only the full constructor or Gson sets it.
     */
    @Expose
    @SerializedName("map_url")
    private String mapImageUrlWithoutSize;

    /**
     * Gson runs this constructor before applying JSON keys, so any key missing from the response
     * keeps these defaults. Name, localityVerbose and the map URL still start as null.
     */
    public RestaurantLocation() {
        this.address = "";
        this.latitude = "0";
        this.longitude = "0";
        this.locality = "";
        this.countryID = 0;
        this.city = "";
        this.cityId = 0;
    }

    /**
     * Same defaults as the no-arg constructor, plus the given name.
     */
    public RestaurantLocation(String rNanme) {
        this.name = rNanme;
        this.address = "";
        this.latitude = "0";
        this.longitude = "0";
        this.locality = "";
        this.countryID = 0;
        this.city = "";
        this.cityId = 0;
    }

    /**
     * Does not apply the "0" or empty defaults. Null arguments stay null, and countryID and cityId
     * stay 0 because no parameter sets them.
     */
    public RestaurantLocation(String locality, String name, String latitude, String longitude, String address, String city, String mapImageUrlWithoutSize, String localityVerbose) {
        this.locality = locality;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.localityVerbose = localityVerbose;
        this.city = city;
        this.mapImageUrlWithoutSize = mapImageUrlWithoutSize;
    }

    public String getAddress() {
        return this.address;
    }

    public String getCity() {
        return this.city;
    }

    public int getCityId() {
        return this.cityId;
    }

    public int getCountryID() {
        return this.countryID;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLocality() {
        return this.locality;
    }

    public String getLocalityVerbose() {
        return this.localityVerbose;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getMapImageUrlWithoutSize() {
        return this.mapImageUrlWithoutSize;
    }

    /**
     * Name and city have no setters, so they change only through a constructor or JSON.
     */
    public String getName() {
        return this.name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setLocalityVerbose(String localityVerbose) {
        this.localityVerbose = localityVerbose;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

}
