/*
 * Holds an event name and a mutable map of named properties for an event. The constructor seeds
 * the map with the current latitude, longitude and city id. addProperties and putProperty then add
 * entries or overwrite them, so a later value under the same key wins. The nested
 * ProfilePropertiesMap is a chainable map builder in which each setter writes one fixed key and
 * returns the same map.
 */
package com.library.zomato.commonskit.commons;

import java.util.HashMap;

/**
 * Easily build CleverTap events
 */
public final class CleverTapEvent {

    public String eventName;
    /**
     * Keys are property names. Values are boxed numbers, booleans or strings from the methods
     * here, or whatever addProperties copies in.
     */
    public HashMap<String, Object> properties;

    public CleverTapEvent(String eventName, double currentLat, double currentLon, int cityID) {
        this.eventName = eventName;
        if (this.properties == null) {
            this.properties = new HashMap<>();
        }
        // The doubles and the int are autoboxed, so a city id of 12 is stored as Integer 12.
        this.properties.put("Current_Latitude", currentLat);
        this.properties.put("Current_Longitude", currentLon);
        this.properties.put("City_ID", cityID);
    }

    /**
     * Merges the given map into the properties. A null map adds nothing, and keys already present,
     * such as City_ID from the constructor, are replaced by the incoming values.
     */
    public final void addProperties(HashMap propertiesMap) {
        if (this.properties == null) {
            this.properties = new HashMap<>();
        }
        if (propertiesMap != null) {
            this.properties.putAll(propertiesMap);
        }
    }

    public final void putProperty(Object value, String key) {
        if (properties == null)
            properties = new HashMap<>();
        // Takes the value before the key. A null value is stored as an empty string, so
        // putProperty(null, "Name") leaves "Name" mapped to "" rather than null.
        properties.put(key, value == null ? "" : value);
    }

    /**
     * Each setter calls put and returns this, so calls chain, as in new
     * ProfilePropertiesMap().name(n).orders(3). Unlike putProperty, a null string argument is
     * stored as null.
     */
    public static class ProfilePropertiesMap
            extends HashMap<String, Object> {

        public ProfilePropertiesMap name(String value) {
            this.put("Name", value);
            return this;
        }

        public ProfilePropertiesMap email(String value) {
            this.put("Email", value);
            return this;
        }

        /**
         * Both identity overloads write the same Identity key, so whichever runs last decides
         * whether it holds an Integer user id or a String phone number.
         */
        public ProfilePropertiesMap identity(int userId) {
            this.put("Identity", userId);
            return this;
        }

        public ProfilePropertiesMap identity(String phoneNumber) {
            this.put("Identity", phoneNumber);
            return this;
        }

        public ProfilePropertiesMap phone(String phoneNumber) {
            this.put("Phone", phoneNumber);
            return this;
        }

        public ProfilePropertiesMap placeId(String placeId) {
            this.put("Place_ID", placeId);
            return this;
        }

        public ProfilePropertiesMap orders(int orderCount) {
            this.put("Orders", orderCount);
            return this;
        }

        public ProfilePropertiesMap isGoldMember(boolean isGoldMember) {
            this.put("Is_Gold_Member", isGoldMember);
            return this;
        }

        public ProfilePropertiesMap isTreatsMember(boolean isTreatsMember) {
            this.put("Is_Treats_Member", isTreatsMember);
            return this;
        }

        public ProfilePropertiesMap isPiggyBankMember(boolean isPiggyBankMember) {
            this.put("Is_PiggyBank_Member", isPiggyBankMember);
            return this;
        }

        public ProfilePropertiesMap pbWalletBalance(int pbWalletBalance) {
            this.put("PB_Wallet_Balance", pbWalletBalance);
            return this;
        }

        public ProfilePropertiesMap acquisitionSource(String acquisitionSource) {
            this.put("Acquisition_Source", acquisitionSource);
            return this;
        }

        public ProfilePropertiesMap acquisition_Date(String acquisition_Date) {
            this.put("Acquisition_Date", acquisition_Date);
            return this;
        }

        public ProfilePropertiesMap photo(String photo) {
            this.put("Photo", photo);
            return this;
        }

        public ProfilePropertiesMap userId(int userId) {
            this.put("UserID", userId);
            return this;
        }

        public ProfilePropertiesMap cityId(int cityID) {
            this.put("City_ID", cityID);
            return this;
        }

        public ProfilePropertiesMap currentLat(double latitude) {
            this.put("Current_Latitude", latitude);
            return this;
        }

        public ProfilePropertiesMap currentLon(double longitude) {
            this.put("Current_Longitude", longitude);
            return this;
        }

        public ProfilePropertiesMap pushPermission(boolean pushPermissionGranted) {
            this.put("MSG-Push", pushPermissionGranted);
            return this;
        }

        public ProfilePropertiesMap whatsAppConsentGranted(boolean whatsAppConsentGranted) {
            this.put("MSG-whatsapp", whatsAppConsentGranted);
            return this;
        }
    }
}
