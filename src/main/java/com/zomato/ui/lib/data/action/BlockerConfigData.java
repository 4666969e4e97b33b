package com.zomato.ui.lib.data.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * How often a blocker may show: once shown, the blocker with this id stays hidden for ttl
 * milliseconds.
 */
public class BlockerConfigData implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("ttl")
    @Expose
    private Long ttl;

    @SerializedName("type")
    @Expose
    private String type;

    public String getId() {
        return id;
    }

    public Long getTtl() {
        return ttl;
    }

    public String getType() {
        return type;
    }
}
