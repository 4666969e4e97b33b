/*
 * Gson model for a subzone with an id, a name and a verbose name. Container wraps a response
 * status, a message and the list of subzones parsed from a "subzones" key.
 */
package com.zomato.zdatakit.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Subzone implements Serializable {

    /**
     * Name and verbose name default to empty strings, so their getters return "" when the JSON
     * omits those keys; id has no default and stays null.
     */
    @SerializedName("name")
    public String name = "";

    @SerializedName("name_verbose")
    public String nameVerbose = "";

    @SerializedName("id")
    public String id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameVerbose() {
        return nameVerbose;
    }

    /**
     * getSubzones returns null when the response has no "subzones" key.
     */
    public static class Container implements Serializable {

        @SerializedName("status")
        public String status;

        @SerializedName("message")
        public String message;

        @SerializedName("subzones")
        public List<Subzone> subzones;

        public String getStatus() {
            return status;
        }

        public List<Subzone> getSubzones() {
            return subzones;
        }
    }

}
