package com.zomato.zdatakit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An app to hand the user over to: its package and the uri to open in it.
 */
public class IntentData implements Serializable {

    @SerializedName("package")
    @Expose
    private String packageName;

    @SerializedName("uri")
    @Expose
    private String uri;

    public String getPackageName() {
        return packageName;
    }

    public String getUri() {
        return uri;
    }
}
