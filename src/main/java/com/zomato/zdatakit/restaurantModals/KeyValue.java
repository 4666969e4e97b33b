/*
 * Holds one key and value parsed by Gson. The Utils map builders turn lists of these into maps,
 * skipping null entries and null keys, and a later duplicate key overwrites an earlier one's
 * value.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One key-value pair, as the ads and tracking metadata lists arrive.
 */
public class KeyValue implements Serializable {

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("value")
    @Expose
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
